/*
 * Shows one cut-out figure on the compose canvas and reports its geometry through
 * ComposeImageView. applyTransform is the one place that sets size, position and rotation, and it
 * keeps bitmapWidth/bitmapHeight, the layout params and the center pivot in step. flip mirrors the
 * figure through scaleX around that same pivot. getCurrentBitmap, the center getters and
 * getFinalXY are all derived from these values, so they only mean something after applyTransform
 * has run.
 */
package com.qb.camera.module.compose.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.appcompat.widget.AppCompatImageView
import app.compose.ComposeImageView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * 合成画布上的一个人物（抠图结果），可拖动、缩放、旋转、翻转和删除。
 * 位置 x/y 为未旋转时左上角相对画布的坐标，旋转与翻转都以中心为轴。
 */
class FigureImageView(context: Context) : AppCompatImageView(context), ComposeImageView {

    /** 当前在屏幕上的宽高（像素） */
    @JvmField
    var bitmapWidth = 0

    @JvmField
    var bitmapHeight = 0

    /** 高宽比，缩放时保持不变 */
    @JvmField
    var scaleRatio = 1f

    /**
     * Kept so getCurrentBitmap can rescale the original image rather than the displayed drawable.
     */
    private var sourceBitmap: Bitmap? = null
    private var flipped = false
    private var editing = false

    init {
        scaleType = ScaleType.FIT_XY
    }

    override fun setImageBitmap(bm: Bitmap?) {
        sourceBitmap = bm
        super.setImageBitmap(bm)
    }

    fun isFlipped(): Boolean = flipped

    /** 水平翻转 */
    fun flip() {
        flipped = !flipped
        // Mirrors around pivotX, which applyTransform sets to the horizontal center, so the figure
        // flips in place.
        scaleX = if (flipped) -1f else 1f
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    override fun isEditing(): Boolean = editing

    override fun getCurrentX(): Float = x

    override fun getCurrentY(): Float = y

    override fun getCurrentRotation(): Float = rotation

    override fun getBitmapWidth(): Int = bitmapWidth

    override fun getBitmapHeight(): Int = bitmapHeight

    override fun getCenterX(): Float = x + bitmapWidth / 2f

    override fun getCenterY(): Float = y + bitmapHeight / 2f

    /**
     * 当前屏幕尺寸的人物图（未旋转、未翻转）
     */
    override fun getCurrentBitmap(): Bitmap {
        // Clamped to at least 1 because Bitmap creation rejects zero sizes, as before the first
        // applyTransform.
        val width = max(1, bitmapWidth)
        val height = max(1, bitmapHeight)
        // With no image set, a blank transparent ARGB_8888 bitmap of the same size is returned;
        // the flip is never applied here.
        val source = sourceBitmap ?: return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        return Bitmap.createScaledBitmap(source, width, height, true)
    }

    /**
     * 旋转后外接矩形的左上角（画布坐标）
     */
    override fun getFinalXY(): PointF {
        val radians = Math.toRadians(rotation.toDouble())
        val cos = abs(cos(radians))
        val sin = abs(sin(radians))
        // Example: a 100x50 figure at 90 degrees gives cos 0 and sin 1, so the box is 50x100 and
        // its top-left is the center minus (25, 50).
        val boundWidth = bitmapWidth * cos + bitmapHeight * sin
        val boundHeight = bitmapWidth * sin + bitmapHeight * cos
        return PointF((getCenterX() - boundWidth / 2).toFloat(), (getCenterY() - boundHeight / 2).toFloat())
    }

    /**
     * 设置位置（左上角）、显示宽高与旋转角度
     */
    override fun applyTransform(
        translateX: Float,
        translateY: Float,
        bitmapWidth: Int,
        bitmapHeight: Int,
        rotation: Float
    ) {
        this.bitmapWidth = bitmapWidth
        this.bitmapHeight = bitmapHeight
        layoutParams?.let {
            it.width = bitmapWidth
            it.height = bitmapHeight
            // Reassigning the params makes the view request a layout at the new size; while
            // layoutParams is null only the fields change.
            layoutParams = it
        }
        // The pivot is set to the center so that rotation and the scaleX flip keep the center
        // fixed, matching getCenterX/getCenterY.
        pivotX = bitmapWidth / 2f
        pivotY = bitmapHeight / 2f
        x = translateX
        y = translateY
        this.rotation = rotation
    }
}
