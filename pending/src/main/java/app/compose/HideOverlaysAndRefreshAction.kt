package app.compose

import android.view.View
import com.qb.camera.module.compose.ui.ComposePictureActivity

class HideOverlaysAndRefreshAction(
    private val activity: ComposePictureActivity
) : () -> Unit {

    /**
     * Identical steps to HideOverlaysAction: hide crop text and progress bar, then
     * checkQuotaAndSegment.
     */
    override fun invoke() {
        ComposePictureActivity.getComposeBinding(activity).cropText.visibility = View.GONE
        ComposePictureActivity.getComposeBinding(activity).progressBar.visibility = View.GONE
        activity.checkQuotaAndSegment()
    }
}
