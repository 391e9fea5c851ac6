/*
 * Turns a bitmap delivered by Glide into a new, selected FigureImageView on the compose layout.
 * The image is scaled to 0.6 of the screen width and centred in the layout. It is inserted after
 * the earlier image views and registered in imageViews and operateLayout, and then the activity
 * refreshes its transform. The loading panel is hidden once the image arrives.
 */
package app.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import screen.ScreenUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import app.ui.UmengLogger
import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.qb.camera.module.compose.ui.FigureImageView

/**
 * 添加图像时的加载目标实现类
 */
class BitmapAddTarget(
    val activity: ComposePictureActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.showComposeHelp(true)
        UmengLogger.log("binding.layoutCompose before child count ${activity.binding.layoutCompose.childCount}")
        activity.binding.loadLl.visibility = View.GONE

        val layout = activity.binding.layoutCompose
        Log.i(layout.TAG, "addImageView ${resource.width} ${resource.height}")

        // 计算基础缩放比例，使图片宽度为屏幕宽度的 0.6 倍
        val baseScale = resource.width * 1.0f / (ScreenUtils.getScreenWidth() * 0.6f)
        val bitmapWidth = (resource.width / baseScale).toInt()
        val bitmapHeight = (resource.height / baseScale).toInt()

        val imageView = FigureImageView(layout.context)
        val params = FrameLayout.LayoutParams(bitmapWidth, bitmapHeight)
        params.gravity = Gravity.TOP or Gravity.START

        imageView.apply {
            // With top-start gravity, x and y are offsets from the layout's top-left corner, so
            // half the view size is subtracted from the layout centre.
            x = layout.layoutWidth * 0.5f - bitmapWidth * 0.5f
            y = layout.layoutHeight * 0.5f - bitmapHeight * 0.5f
            setImageBitmap(resource)
            this.bitmapWidth = bitmapWidth
            this.bitmapHeight = bitmapHeight
            // Height over width; for the example above this is 432 / 648 ≈ 0.667.
            this.scaleRatio = bitmapHeight * 1.0f / bitmapWidth
        }

        // Index imageViews.size + 1 puts the view after the child at index 0 and after all earlier
        // image views. addView throws if the layout has fewer children than that index.
        layout.addView(imageView, layout.imageViews.size + 1, params)
        layout.imageViews.add(imageView)
        layout.operateLayout.bindImageInfo(imageView)
        // The new view is last in imageViews, so it becomes the selection.
        layout.selectedIndex = layout.imageViews.size - 1
        activity.updateTransform(true)

        UmengLogger.log("binding.layoutCompose child count ${activity.binding.layoutCompose.childCount}")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 清除加载时的处理
        if (!activity.isFinishing) {
            // 清除该加载目标
            Glide.with(activity).clear(this)
        }
    }
}
