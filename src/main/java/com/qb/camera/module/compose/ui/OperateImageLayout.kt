/*
 * Draws the edit frame around the selected figure and turns its buttons into actions on that
 * figure. bindImageInfo picks the figure the buttons act on, and showOperate sizes, rotates and
 * places the frame from that figure's geometry. The scale handle's listener calls applyTransform
 * and then showOperate on each move, so the frame follows the figure. Close hands the figure to
 * editableLayout.removeFigure, and flip calls the figure's own flip. While helpVisible is true,
 * this layer intercepts touches and the next finger lift hides the help.
 */
package com.qb.camera.module.compose.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yimo.a.qbxj.R
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max

/**
 * 人物操作层（铺满合成画布）：选中人物外的操作框带删除、翻转、缩放旋转按钮；
 * 操作说明显示时压暗画布，点击任意处关闭说明。
 */
@SuppressLint("ViewConstructor")
class OperateImageLayout(
    context: Context,
    private val editableLayout: ComposeEditableLayout
) : FrameLayout(context) {

    /** 操作说明是否正在显示 */
    var helpVisible = false

    /** 操作框（layout_operate_image） */
    val operateView: View = LayoutInflater.from(context).inflate(R.layout.layout_operate_image, this, false)

    /** 操作说明（layout_edit_image_help），放在操作框内，随人物移动 */
    val helpView: View?

    /** 操作按钮的边长，按钮中心落在人物的角上 */
    private val handleSize: Int

    /**
     * The figure the buttons act on; it is set by bindImageInfo and not cleared here, and each
     * button does nothing while it is null.
     */
    private var figure: FigureImageView? = null

    init {
        addView(operateView)
        operateView.visibility = View.GONE
        // Inflated against operateView so its layout params suit that parent; index 0 puts it
        // below the buttons in drawing order.
        helpView = LayoutInflater.from(context).inflate(R.layout.layout_edit_image_help, operateView as ViewGroup, false)
        operateView.addView(helpView, 0)
        // The layout must contain imgScaleOp. Its width must be a fixed pixel size, since it
        // becomes handleSize and is added to the figure size.
        val scaleHandle = operateView.findViewById<View>(R.id.imgScaleOp)!!
        handleSize = scaleHandle.layoutParams.width
        operateView.findViewById<View>(R.id.imgCloseOp)?.setOnClickListener {
            figure?.let { editableLayout.removeFigure(it) }
        }
        operateView.findViewById<View>(R.id.imgFlipOp)?.setOnClickListener {
            figure?.flip()
        }
        scaleHandle.setOnTouchListener(ScaleTouchListener())
    }

    /**
     * 操作按钮作用于该人物
     */
    fun bindImageInfo(view: FigureImageView) {
        figure = view
    }

    /**
     * 操作框套在人物外：同中心、同角度，四角各放一个按钮
     */
    fun showOperate(figure: FigureImageView) {
        // Adding handleSize makes the frame reach half a button past each figure edge, so each
        // button's center lands on a corner. Example: a 200x300 figure with 60 px buttons gets a
        // 260x360 frame.
        val width = figure.getBitmapWidth() + handleSize
        val height = figure.getBitmapHeight() + handleSize
        val params = operateView.layoutParams
        // Params are reassigned only when the size changes, so moves that keep the size cause no
        // relayout.
        if (params.width != width || params.height != height) {
            params.width = width
            params.height = height
            operateView.layoutParams = params
        }
        // The frame uses the same center pivot and rotation as the figure, so the rotated frame
        // lines up with the rotated figure.
        operateView.pivotX = width / 2f
        operateView.pivotY = height / 2f
        operateView.rotation = figure.getCurrentRotation()
        operateView.x = figure.getCenterX() - width / 2f
        operateView.y = figure.getCenterY() - height / 2f
        operateView.visibility = View.VISIBLE
    }

    fun hideOperate() {
        operateView.visibility = View.GONE
    }

    /**
     * 关闭操作说明
     */
    fun hideHelp() {
        helpVisible = false
        helpView?.apply {
            findViewById<View>(R.id.tvCloseOp)?.visibility = View.GONE
            findViewById<View>(R.id.tvScaleOp)?.visibility = View.GONE
            findViewById<View>(R.id.tvFlipOp)?.visibility = View.GONE
            findViewById<View>(R.id.tvCenter)?.visibility = View.GONE
        }
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the help is showing, touches stop here instead of reaching the buttons; otherwise
        // children get them as usual.
        return helpVisible
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!helpVisible) {
            // Returning false lets touches on empty areas fall through to the views below this
            // full-canvas layer.
            return false
        }
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // The help closes on finger lift, after the whole tap has been consumed.
            hideHelp()
        }
        return true
    }

    /**
     * 拖动缩放按钮：到人物中心的距离决定大小（保持宽高比），绕中心的角度决定旋转
     */
    private inner class ScaleTouchListener : OnTouchListener {
        /**
         * Gesture state captured on ACTION_DOWN; each move is computed against it, not against the
         * previous move.
         */
        private var startDistance = 0f
        private var startAngle = 0f
        private var startWidth = 0
        private var startRotation = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val target = figure ?: return false
            val location = IntArray(2)
            // Raw screen coordinates minus the canvas's screen position give a point in canvas
            // coordinates, the same space as the figure's x/y, so dx/dy are the finger's offset
            // from the figure center.
            editableLayout.getLocationOnScreen(location)
            val centerX = target.getCenterX()
            val centerY = target.getCenterY()
            val dx = event.rawX - location[0] - centerX
            val dy = event.rawY - location[1] - centerY
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // parent here is this layout's parent; it is asked not to intercept, so the
                    // drag stays with the handle.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    startDistance = hypot(dx, dy)
                    startAngle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
                    startWidth = target.getBitmapWidth()
                    startRotation = target.getCurrentRotation()
                }
                // startDistance is 0 when the press was exactly on the center, which would divide
                // by zero, so such drags are ignored.
                MotionEvent.ACTION_MOVE -> if (startDistance > 0f) {
                    // Width scales with the distance from the center and never drops below
                    // handleSize. Example: a start width of 200, a start distance of 150 and a
                    // distance now of 300 give a width of 400; a scaleRatio of 1.5 then gives a
                    // height of 600.
                    val width = max(handleSize, (startWidth * hypot(dx, dy) / startDistance).toInt())
                    val height = max(1, (width * target.scaleRatio).toInt())
                    val angle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
                    // The new top-left is the unchanged center minus half the new size, so the
                    // figure grows around its center. Rotation adds the angle swept since the
                    // press: starting at 45 degrees and now at 135 adds 90. Kotlin's % keeps the
                    // sign, so results lie between -360 and 360.
                    target.applyTransform(
                        centerX - width / 2f,
                        centerY - height / 2f,
                        width,
                        height,
                        (startRotation + angle - startAngle) % 360
                    )
                    showOperate(target)
                }
            }
            // Always true so the handle keeps receiving the rest of the gesture.
            return true
        }
    }
}
