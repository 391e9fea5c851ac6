package app.camera.callback

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.qb.camera.module.camera.ui.ChoosePictureActivity

class LocalMediaQueryListener(private val activity: ChoosePictureActivity) :
    OnQueryDataResultListener<LocalMedia>() {
    override fun onComplete(list: ArrayList<LocalMedia>?, isHasMore: Boolean) {
        // A null or empty page leaves the media list and page number untouched, but the refresh
        // layout is still finished below.
        if (list != null && list.isNotEmpty()) {
            activity.mediaList.addAll(list)
            activity.pageNum++
            val uniqueList = ArrayList(LinkedHashSet(activity.mediaList))
            // Replace the adapter's items with the de-duplicated list
            activity.adapter?.apply {
                // Items are de-duplicated by equals, keeping first-seen order, before they replace
                // the adapter contents.
                if (uniqueList !== b) {
                    b.clear()
                    if (uniqueList.isNotEmpty()) b.addAll(uniqueList)
                } else {
                    if (uniqueList.isNotEmpty()) {
                        val newData = ArrayList(uniqueList)
                        b.clear()
                        b.addAll(newData)
                    } else {
                        b.clear()
                    }
                }
                j?.let {
                    if (it.b != null) {
                        it.i()
                        it.d = 1
                    }
                }
                notifyDataSetChanged()
                j?.b()
            }
            // Only a page shorter than 59 items sets these two layout flags.
            if (list.size < 59) {
                activity.binding.refreshLayout.apply {
                    b0 = true
                    C = false
                }
            }
        }
        activity.binding.refreshLayout.apply {
            // Delay is 300 ms minus the time since E0, clamped to 0..300 (e.g. 120 ms elapsed
            // gives 180), then shifted left by 16.
            h((300 - (System.currentTimeMillis() - E0).toInt()).coerceIn(0, 300) shl 16, false)
            i((300 - (System.currentTimeMillis() - E0).toInt()).coerceIn(0, 300) shl 16, true, false)
        }
    }
}
