package app.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qb.camera.module.compose.ui.ComposeEditableLayout

/**
 * 背景图片加载目标实现类
 */
class BackgroundBitmapTarget(
    val layout: ComposeEditableLayout
) : CustomTarget<Bitmap>() {

    /**
     * Stores the bitmap in backgroundBitmap and shows it in backgroundView; clearing leaves both
     * untouched.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        layout.backgroundBitmap = resource
        layout.backgroundView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 不需要处理
    }
}
