/*
 * Holds shared interpolators; the private constructor keeps the class from being instantiated.
 */
package util;

import android.view.animation.Interpolator;

/**
 * 插值工具：列表惯性滚动的插值器
 */
public final class Interpolators {

    /** RecyclerView 惯性滚动使用的五次方减速插值 */
    public static final Interpolator scrollInterpolator = t -> {
        // Computes (t-1)^5 + 1: 0 maps to 0, 1 maps to 1, and 0.5 maps to about 0.97, so most of
        // the motion happens early.
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    private Interpolators() {
    }
}
