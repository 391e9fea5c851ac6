/*
 * Builds a solid-color shape drawable with a border in code, for backgrounds that have no XML.
 */
package shape

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * 代码生成纯色形状背景
 */
object ShapeHelper {

    enum class ShapeType(val value: Int) {
        RECTANGLE(GradientDrawable.RECTANGLE)
    }

    /**
     * @param type 形状
     * @param fillColor 填充色
     * @param strokeColor 1dp 边框色
     */
    fun create(type: ShapeType, fillColor: Int, strokeColor: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = type.value
        drawable.setColor(fillColor)
        // The stroke width is the system density cut to whole pixels, at least 1, e.g. a density
        // of 2.75 gives 2px and 0.75 gives 1px.
        drawable.setStroke(Resources.getSystem().displayMetrics.density.toInt().coerceAtLeast(1), strokeColor)
        return drawable
    }
}
