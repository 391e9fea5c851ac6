// Stand-in for com.github.mmin18.widget.RealtimeBlurView (mmin18's RealtimeBlurView, not served here; the real
// view blurs what lies behind it with RenderScript): a plain view that covers what lies behind it with a
// translucent overlay colour.
package com.github.mmin18.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Fixed; the library reads realtimeOverlayColor from the layout attributes.
     */
    private val overlayColor: Int = Color.parseColor("#AAFFFFFF")

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(overlayColor)
    }
}
