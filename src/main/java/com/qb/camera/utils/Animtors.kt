/*
 * Shared animations; animate runs an endless breathing pulse on a view and stops it when the given
 * lifecycle is destroyed.
 */
package com.qb.camera.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * 常用动画
 */
object Animtors {

    /**
     * 引导按钮的呼吸缩放动画，一直循环，页面销毁时停止
     */
    fun animate(lifecycle: Lifecycle, view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        )
        // Each 1200ms cycle scales from 1 to 1.1 and back to 1, so each repeat starts where the
        // last one ended, with no jump.
        animator.duration = 1200
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Cancelled on ON_DESTROY so the infinite animator stops along with its screen.
                animator.cancel()
            }
        })
    }
}
