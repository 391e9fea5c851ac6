/*
 * Pairs each shape with the matching GradientDrawable shape constant, read back through
 * getTypeValue.
 */
package app.ui

import android.graphics.drawable.GradientDrawable

/**
 * 背景形状, 取值同GradientDrawable
 */
enum class ShapeType(private val typeValue: Int) {
    RECTANGLE(GradientDrawable.RECTANGLE),
    OVAL(GradientDrawable.OVAL),
    LINE(GradientDrawable.LINE),
    RING(GradientDrawable.RING);

    fun getTypeValue(): Int = typeValue
}
