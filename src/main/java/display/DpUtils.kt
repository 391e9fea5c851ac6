package display

import com.qb.camera.App

/**
 * dp与px换算
 */
object DpUtils {

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * App.getContext().resources.displayMetrics.density

    @JvmStatic
    fun px2dp(px: Float): Float = px / App.getContext().resources.displayMetrics.density
}
