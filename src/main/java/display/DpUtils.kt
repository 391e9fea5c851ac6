/*
 * Converts dp to px with the App context's density, unrounded: 10 dp at density 3 is 30 px.
 */
package display

import com.qb.camera.App

/**
 * dp换算为px
 */
object DpUtils {

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * App.getContext().resources.displayMetrics.density
}
