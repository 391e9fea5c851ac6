package app.compose

import android.view.View
import com.qb.camera.module.compose.ui.ComposePictureActivity

class HideOverlaysAction(
    private val activity: ComposePictureActivity
) : () -> Unit {

    /**
     * Hides the error panel and blur overlay before checkQuotaAndSegment, same steps as
     * HideOverlaysAndRefreshAction.
     */
    override fun invoke() {
        ComposePictureActivity.getComposeBinding(activity).loadError.visibility = View.GONE
        ComposePictureActivity.getComposeBinding(activity).blurView.visibility = View.GONE
        activity.checkQuotaAndSegment()
    }
}
