package androidx.camera.core.internal

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.lib.camerax.CameraImageEngine

/**
 * 应用自己的类(非 CameraX): 拍照预览用 Glide 加载图片, 单例为 a_2.c
 */
class a_2 : CameraImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        @JvmField
        val c = a_2()
    }
}
