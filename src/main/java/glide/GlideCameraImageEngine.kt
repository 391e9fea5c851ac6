/*
 * Adapts Glide to the camera library's image engine interface. The shared instance is a JvmField,
 * so Java reads it as a static field.
 */
package glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.lib.camerax.CameraImageEngine

/**
 * 拍照预览用 Glide 加载图片
 */
class GlideCameraImageEngine : CameraImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        @JvmField
        val instance = GlideCameraImageEngine()
    }
}
