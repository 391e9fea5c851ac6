/*
 * Forwards a template tap to the activity, but only once progressFinished is true. position
 * indexes featureView.contentList directly, so it must follow that list's order; an empty list
 * ignores the tap.
 */
package app.compose

import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.qb.camera.module.compose.ui.FeatureSelectView

class ChooseTemplateListener(
    val activity: ComposePictureActivity,
    val featureView: FeatureSelectView
) : FeatureSelectView.OnContentItemClickListener {

    override fun onContentItemClick(position: Int) {
        if (!activity.progressFinished) {
            return
        }

        val contentList = featureView.contentList
        if (contentList.isNotEmpty()) {
            val template = contentList[position]
            activity.chooseTemplate(template)
        }
    }
}
