/*
 * Moves the tab indicator by fading rather than sliding. It takes the horizontal bounds of the
 * start tab for the first half of the offset and of the end tab for the second half, and keeps the
 * indicator's own top and bottom.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public final class TabIndicatorFade extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, @NonNull Drawable indicator) {
        RectF bounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, offset < 0.5f ? startTitle : endTitle);
        // Alpha runs 1 to 0 over offset in [0, 0.5) and 0 to 1 over [0.5, 1]; for example offset = 0.25
        // gives 0.5, which is 127 after scaling to 0..255.
        float alpha = offset < 0.5f ? AnimationUtils.lerp(1.0f, 0.0f, 0.0f, 0.5f, offset) : AnimationUtils.lerp(0.0f, 1.0f, 0.5f, 1.0f, offset);
        indicator.setBounds((int) bounds.left, indicator.getBounds().top, (int) bounds.right, indicator.getBounds().bottom);
        // Alpha is scaled to 0..255 and truncated; at offset 0.5 the indicator is fully
        // transparent.
        indicator.setAlpha((int) (alpha * 255.0f));
    }
}
