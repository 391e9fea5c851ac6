/*
 * Closes a FeatureSelectView by notifying its close listener, if one is set, before setting it
 * GONE.
 */
package app.feature

import android.view.View
import com.qb.camera.widget.FeatureSelectView

class FeatureSelectHider(private val view: FeatureSelectView) : () -> Unit {
    override fun invoke() {
        view.closeListener?.onCloseClick(view)
        view.visibility = View.GONE
    }
}
