/*
 * Receives each page of LocalMedia from the picture library's query, appends it to
 * ChoosePictureActivity's mediaList and advances pageNum by one for each non-empty page.
 */
package app.camera.callback

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.qb.camera.module.camera.ui.ChoosePictureActivity

class LocalMediaQueryListener(private val activity: ChoosePictureActivity) :
    OnQueryDataResultListener<LocalMedia>() {
    override fun onComplete(list: ArrayList<LocalMedia>?, isHasMore: Boolean) {
        // A null or empty page changes neither mediaList nor pageNum and leaves load-more enabled.
        if (list != null && list.isNotEmpty()) {
            // mediaList keeps duplicates; the adapter gets a copy de-duplicated by LocalMedia
            // equality, with first occurrences kept in order.
            activity.mediaList.addAll(list)
            activity.pageNum++
            val uniqueList = ArrayList(LinkedHashSet(activity.mediaList))
            // Replace the adapter's items with the de-duplicated list
            activity.adapter?.apply {
                setList(uniqueList)
            }
            // Only a page shorter than 59 items turns load-more off.
            if (list.size < 59) {
                activity.pictureBinding.pictureSrl.apply {
                    setEnableLoadMore(false)
                }
            }
        }
        // Runs for every result, empty or not, so the refresh and load-more indicators stop.
        activity.pictureBinding.pictureSrl.apply {
            finishRefresh()
            finishLoadMore()
        }
    }
}
