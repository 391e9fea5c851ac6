/*
 * Glide target that stores a loaded bitmap as the layout's foregroundBitmap and shows it in
 * foregroundView. Clearing the load does nothing, so both keep the last bitmap.
 */
package app.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qb.camera.module.compose.ui.ComposeEditableLayout

/**
 * 前景图片加载目标实现类
 */
class ForegroundBitmapTarget(
    val layout: ComposeEditableLayout
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        layout.foregroundBitmap = resource
        layout.foregroundView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
