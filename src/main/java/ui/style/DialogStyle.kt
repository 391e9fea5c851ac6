/*
 * Mutable set of dialog drawing settings, exposed as plain JVM fields for Java callers. topRadius
 * and bottomRadius take cornerRadius's value when the object is built, so changing cornerRadius
 * later leaves them as they were. A stroke width of 0 falls back to half the corner radius; for
 * example, an 8 dp radius gives 4 dp.
 */
package ui.style

import android.graphics.Color
import androidx.annotation.ColorInt
import display.DpUtils

class DialogStyle {
    @JvmField
    var mode = 0

    @ColorInt @JvmField var dividerColor= 0

    @ColorInt @JvmField var textColor = 0

    @JvmField var padding = 0

    /**
     * 边框大小 0代表跟随圆角一起变化
     */
    @JvmField var strokeWidth = 0f

    /**
     * 圆角,默认为8dp
     */
    @JvmField var cornerRadius = DpUtils.dp2px(8f)

    /**
     * 上部分的圆角值,默认使用[cornerRadius]
     */
    @JvmField var topRadius = cornerRadius

    /**
     * 底部分的圆角值，默认使用[cornerRadius]
     */
    @JvmField var bottomRadius = cornerRadius

    @ColorInt
    @JvmField var shadowColor = Color.parseColor("#8C18171C")

    @ColorInt
    @JvmField var borderColor = Color.parseColor("#8C6C6D72")

    @JvmField
    var lineCount = 0
    @JvmField
    var lineSpace = 0f

    /**
     * [strokeWidth] when it is positive, otherwise half of [cornerRadius]
     */
    fun resolveStrokeWidth(): Float = if (strokeWidth > 0) strokeWidth else cornerRadius / 2
}
