/*
 * Declares what an editable picture view exposes so its transform can be read and set. Read access
 * covers position, final position, centre, rotation, bitmap size and the bitmap itself.
 * applyTransform sets translation, size and rotation in one call, and isEditing reports the edit
 * state.
 */
package app.compose

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * 可变换图片视图的接口
 */
interface ComposeImageView {

    fun getFinalXY(): PointF

    fun getCurrentX(): Float

    fun getCurrentY(): Float

    fun getCurrentRotation(): Float

    fun getBitmapWidth(): Int

    fun getBitmapHeight(): Int

    fun getCurrentBitmap(): Bitmap

    fun getCenterX(): Float

    fun getCenterY(): Float

    /**
     * 按给定参数更新变换
     */
    fun applyTransform(
        translateX: Float,
        translateY: Float,
        bitmapWidth: Int,
        bitmapHeight: Int,
        rotation: Float
    )

    fun isEditing(): Boolean
}
