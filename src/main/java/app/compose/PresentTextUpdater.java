/*
 * Holds only the activity whose binding and resources are read on each frame. The animator it is
 * attached to must yield a value that fits the present_text format, or String.format throws.
 */
package app.compose;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.qb.camera.module.compose.ui.ComposePictureActivity;
import com.yimo.a.qbxj.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rewrites the progress text on each animator frame, inserting the animated value into the
 * present_text format string.
 */
public final class PresentTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ComposePictureActivity activity;

    public PresentTextUpdater(final ComposePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final TextView progressText = activity.getBinding().loadProgressTv;
        // The format string is looked up again on every frame.
        final String string = activity.getString(R.string.present_text);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.present_text)");
        progressText.setText(String.format(string, valueAnimator.getAnimatedValue()));
    }
}
