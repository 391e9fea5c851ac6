/*
 * Loads an image center-cropped, with rounded corners whose radius is given in dp.
 */
package image

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import display.DpUtils
import com.bumptech.glide.Glide

/**
 * 圆角图片加载
 */
object ImageUtils {

    /**
     * 居中裁剪并按radius(dp)切圆角
     */
    @JvmStatic
    fun loadRoundedImage(url: String?, imageView: ImageView, radius: Float) {
        // Truncated to px and raised to at least 1 because RoundedCorners rejects 0: 0.3 dp at
        // density 2 gives 0.6, which truncates to 0 and is used as 1.
        val radiusPx = DpUtils.dp2px(radius).toInt().coerceAtLeast(1)
        Glide.with(imageView.context)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(radiusPx))
            .into(imageView)
    }
}
