// Stand-in for com.zhpan.indicator.IndicatorView of zhpan's ViewPagerIndicator library (not served here):
// a small view that draws one dot per page and marks the current page.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 3f * density
    private val gap = 6f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Both dot colours are fixed in this stub, while the library's IndicatorView lets them be set
     * with setSliderColor.
     */
    private val normalColor: Int = Color.parseColor("#80FFFFFF")
    private val checkedColor: Int = Color.WHITE

    private var pageSize = 0
    private var currentPosition = 0

    /** 页数 */
    fun setPageSize(pageSize: Int): IndicatorView {
        this.pageSize = pageSize
        if (currentPosition >= pageSize) currentPosition = 0
        requestLayout()
        invalidate()
        return this
    }

    /** 选中第 position 页 */
    fun onPageSelected(position: Int) {
        currentPosition = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f else pageSize * radius * 2 + (pageSize - 1) * gap
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((radius * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageSize <= 1) return
        val total = pageSize * radius * 2 + (pageSize - 1) * gap
        var x = (width - total) / 2f + radius
        val y = height / 2f
        for (i in 0 until pageSize) {
            paint.color = if (i == currentPosition) checkedColor else normalColor
            canvas.drawCircle(x, y, radius, paint)
            x += radius * 2 + gap
        }
    }
}
