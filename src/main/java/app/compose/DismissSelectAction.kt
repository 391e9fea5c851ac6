/*
 * Closes a FeatureSelectView as a no-argument function: any close listener is told first, and then
 * the view is hidden with GONE.
 */
package app.compose

import android.view.View
import com.qb.camera.module.compose.ui.FeatureSelectView

class DismissSelectAction(
    private val view: FeatureSelectView
) : () -> Unit {

    override fun invoke() {
        view.closeListener?.onClick()
        view.visibility = View.GONE
    }
}
