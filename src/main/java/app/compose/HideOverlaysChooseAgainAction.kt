/*
 * Hides the error panel and the blur overlay, then calls chooseAgain. It differs from the other
 * two overlay actions only in this final call.
 */
package app.compose

import android.view.View
import com.qb.camera.module.compose.ui.ComposePictureActivity

class HideOverlaysChooseAgainAction(
    private val activity: ComposePictureActivity
) : () -> Unit {

    override fun invoke() {
        ComposePictureActivity.getComposeBinding(activity).loadError.visibility = View.GONE
        ComposePictureActivity.getComposeBinding(activity).blurView.visibility = View.GONE
        activity.chooseAgain()
    }
}
