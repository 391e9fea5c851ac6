package app.compose

import android.view.View
import com.qb.camera.module.compose.ui.ComposePictureActivity

class HideOverlaysAndRefreshAction(
    private val activity: ComposePictureActivity
) : () -> Unit {

    /**
     * Identical steps to HideOverlaysAction: hide error panel and blur overlay, then
     * checkQuotaAndSegment.
     */
    override fun invoke() {
        ComposePictureActivity.getComposeBinding(activity).loadError.visibility = View.GONE
        ComposePictureActivity.getComposeBinding(activity).blurView.visibility = View.GONE
        activity.checkQuotaAndSegment()
    }
}
