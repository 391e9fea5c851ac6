/*
 * Works out where a TabLayout selection indicator sits and moves it between two tabs.
 * calculateIndicatorWidthForTab gives a tab's indicator rectangle. The rectangle is either the
 * whole tab, or a span as wide as the tab's visible children (at least 24dp) centred on the tab.
 * updateIndicatorForOffset computes the rectangles for the start and end tabs. It then
 * interpolates the left and right edges by the scroll offset and keeps the drawable's vertical
 * bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

/**
 * TabLayout 选中指示器的位置计算：默认在两个 tab 之间线性移动。
 * (Material 的同名类不对包外开放，这里是本应用自己的基类)
 */
public class TabIndicatorInterpolator {
    /** 指示器按内容宽度计算时的最小宽度 (dp) */
    private static final int MIN_INDICATOR_WIDTH = 24;

    /**
     * 指示器在 tab 上的范围：铺满 tab，或（非铺满时）居中于 tab 内容，且不窄于 24dp
     */
    static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            // A null tab gives an all-zero rectangle, so interpolation toward it moves toward x =
            // 0.
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            // If no child is visible, left stays at MAX_VALUE and right at MIN_VALUE, so the check
            // below yields width 0.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                left = Math.min(left, child.getLeft());
                right = Math.max(right, child.getRight());
            }
            int contentWidth = left <= right ? right - left : 0;
            // The dp minimum is converted to pixels; at density 3 it is 72px, so any narrower
            // content is widened to 72px.
            int minWidth = (int) (MIN_INDICATOR_WIDTH * tab.getResources().getDisplayMetrics().density);
            contentWidth = Math.max(contentWidth, minWidth);
            // Child bounds are relative to the tab and the tab's are relative to its parent, so
            // only the content width is kept. It is centred on the tab: a tab at 100..300 with
            // 80px of content gives 160..240.
            float centerX = (tab.getLeft() + tab.getRight()) / 2f;
            return new RectF(centerX - contentWidth / 2f, tab.getTop(), centerX + contentWidth / 2f, tab.getBottom());
        }
        // A full-width setting or a tab that is not a ViewGroup uses the tab's own bounds.
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * 滑动到 offset 时更新指示器左右边界（默认线性）
     */
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);
        // Linear mix of the edges: with offset 0.5, lefts 0 and 200 give 100. The (int) casts drop
        // fractions, and top and bottom stay as the drawable already has them.
        indicator.setBounds(
                AnimationUtils.lerp((int) startIndicator.left, (int) endIndicator.left, offset),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startIndicator.right, (int) endIndicator.right, offset),
                indicator.getBounds().bottom);
    }
}
