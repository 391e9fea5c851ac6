/*
 * Runs one of two deferred UI actions chosen by kind. For kind 0 it asks an EditPreviewHost for
 * its load-more listener and calls it, if one is set. For any other kind it hides the blur and
 * loading views of an EditPictureActivity. The target's type must match kind, because run casts it
 * without checking.
 */
package app.actions;

import android.view.View;

import com.qb.camera.databinding.ActivityEditPictureBinding;
import com.qb.camera.module.camera.ui.EditPictureActivity;

import app.listener.LoadMoreListener;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    // 0: notify the host's load-more listener; otherwise hide the edit picture overlays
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
                LoadMoreListener callback = host.getLoadMoreListener();
                if (callback != null) {
                    callback.onLoadMore();
                }
                break;
            default:
                EditPictureActivity activity = (EditPictureActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Skips the view changes once the activity is finishing, so a late run does not
                // touch its binding.
                if (activity.isFinishing()) {
                    return;
                }
                ((ActivityEditPictureBinding) activity.getBinding()).blurView.setVisibility(View.GONE);
                ((ActivityEditPictureBinding) activity.getBinding()).loadLl.setVisibility(View.GONE);
                break;
        }
    }
}
