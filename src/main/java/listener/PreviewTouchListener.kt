/*
 * Shows the original image while the preview is pressed, and restores the current result bitmap on
 * release.
 */
package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Glide
import com.qb.camera.databinding.ActivityEditPictureBinding
import com.qb.camera.module.camera.ui.EditPictureActivity

/**
 * 按住查看原图，松开恢复当前效果图
 */
class PreviewTouchListener(private val activity: EditPictureActivity) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val previewIv = (activity.binding as ActivityEditPictureBinding).previewIv
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Prefers the demo entity's URL and falls back to the compressed local image path.
                val original = activity.demoEntity?.imageUrl ?: activity.compressedImagePath
                Glide.with(activity).load(original).into(previewIv)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing first cancels any load still in flight, so it cannot overwrite the
                // restored bitmap.
                Glide.with(activity).clear(previewIv)
                previewIv.setImageBitmap(activity.currentBitmap)
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the up and cancel events coming to
        // this listener.
        return true
    }
}
