package util

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * 保存合成图时的一层人物：屏幕尺寸的图、旋转后外接框左上角、旋转角度、是否翻转
 */
data class ComposeLayer(
    val bitmap: Bitmap,
    val position: PointF,
    val rotation: Float,
    val flipped: Boolean,
    val width: Int,
    val height: Int
)
