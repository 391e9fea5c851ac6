package app.compose;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.qb.camera.databinding.ActivityComposePictureBinding;
import com.qb.camera.module.compose.ui.ComposePictureActivity;
import com.yimo.a.qbxj.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rewrites the crop text on each animator frame, inserting the animated value into the
 * present_text format string.
 */
public final class PresentTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ComposePictureActivity activity;

    public PresentTextUpdater(final ComposePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final ComposePictureActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final TextView cropText = ((ActivityComposePictureBinding) activity.getBinding()).loadProgressTv;
        final String string = activity.getString(R.string.present_text);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.present_text)");
        // The format string must take exactly one argument, the animator's current value; a
        // mismatch in the string resource throws at format time.
        cropText.setText(String.format(string, Arrays.copyOf(new Object[] { valueAnimator.getAnimatedValue() }, 1)));
    }
}
