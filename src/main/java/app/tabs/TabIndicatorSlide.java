package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

/**
 * Moves the indicator with eased edges so it stretches toward the destination tab before shrinking
 * onto it.
 */
public final class TabIndicatorSlide extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, @NonNull Drawable indicator) {
        RectF startBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);
        float leftFraction;
        float rightFraction;
        // The leading edge follows sine (fast start) and the trailing edge 1 - cos (slow start);
        // which edge leads depends on travel direction. At offset = 0.5 the leading edge is about 71%
        // of the way and the trailing edge about 29%.
        if (startBounds.left < endBounds.left) {
            leftFraction = (float) (1.0d - Math.cos((offset * Math.PI) / 2.0d));
            rightFraction = (float) Math.sin((offset * Math.PI) / 2.0d);
        } else {
            leftFraction = (float) Math.sin((offset * Math.PI) / 2.0d);
            rightFraction = (float) (1.0d - Math.cos((offset * Math.PI) / 2.0d));
        }

        // Only left and right are interpolated; top and bottom keep the drawable's current values.
        indicator.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction),
                indicator.getBounds().bottom);
    }
}
