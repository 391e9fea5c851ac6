/*
 * Reads the screen width and density from the application context and runs a looping scale
 * animation on buttons. setupButton keeps the running animator in the view's tag under the view's
 * own id, so a second call cancels the first animation before it starts another.
 */
package screen

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import com.qb.camera.App

/**
 * 屏幕尺寸与按钮动效
 */
object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(): Int = App.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun density(): Float = App.getContext().resources.displayMetrics.density

    /**
     * 按钮呼吸缩放动画(循环), 返回动画以便页面销毁时取消
     */
    @JvmStatic
    fun animateView(view: View): ObjectAnimator {
        // One cycle shrinks both axes to 92% and back, e.g. a 100px button dips to 92px at 500ms
        // and is back at 100px at 1000ms, repeating until cancelled.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.92f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.92f, 1f)
        )
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        return animator
    }

    /**
     * 引导按钮: 开始呼吸动画, 视图移出窗口时停止
     */
    @JvmStatic
    fun setupButton(view: View) {
        (view.getTag(view.id) as? ObjectAnimator)?.cancel()
        val animator = animateView(view)
        view.setTag(view.id, animator)
        // The listener removes itself on the first detach, so a view attached again later does not
        // restart the animation.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
