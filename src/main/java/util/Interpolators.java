package util;

import android.view.animation.Interpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * 插值工具：列表惯性滚动的插值器，以及 TabLayout 指示器动画用的线性插值
 */
public final class Interpolators {

    /** RecyclerView 惯性滚动使用的五次方减速插值 */
    public static final Interpolator scrollInterpolator = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    private Interpolators() {
    }

    public static int lerp(int startValue, int endValue, float fraction) {
        return AnimationUtils.lerp(startValue, endValue, fraction);
    }

    /** fraction 在 [startFraction, endFraction] 内时从 startValue 线性变化到 endValue，区间外取端值 */
    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return AnimationUtils.lerp(startValue, endValue, startFraction, endFraction, fraction);
    }
}
