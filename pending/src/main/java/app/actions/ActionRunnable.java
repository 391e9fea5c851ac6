package app.actions;

import com.qb.camera.databinding.ActivityEditPictureBinding;
import com.qb.camera.module.camera.ui.EditPictureActivity;

import u2.Callback;
import kotlin.jvm.internal.Intrinsics;

/**
 * One runnable type serves two unrelated actions, chosen by kind; target must match the kind or
 * the cast in run throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    // 0: notify the host's callback; otherwise hide the edit picture overlays
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                EditPreviewHost host = (EditPreviewHost) target;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Callback callback = host.callback;
                if (callback != null) {
                    callback.call();
                }
                break;
            default:
                EditPictureActivity activity = (EditPictureActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A finishing activity is skipped so its views are not touched after teardown
                // starts.
                if (activity.isFinishing()) {
                    return;
                }
                ((ActivityEditPictureBinding) activity.getBinding()).progressLayout.setVisibility(8);
                ((ActivityEditPictureBinding) activity.getBinding()).tipLayout.setVisibility(8);
                break;
        }
    }
}
