package app.compose

import android.view.View
import com.qb.camera.module.compose.ui.ComposePictureActivity

class HideOverlaysAction(
    private val activity: ComposePictureActivity
) : () -> Unit {

    /**
     * Hides the crop text and progress bar before checkQuotaAndSegment, same steps as
     * HideOverlaysAndRefreshAction.
     */
    override fun invoke() {
        ComposePictureActivity.getComposeBinding(activity).cropText.visibility = View.GONE
        ComposePictureActivity.getComposeBinding(activity).progressBar.visibility = View.GONE
        activity.checkQuotaAndSegment()
    }
}
