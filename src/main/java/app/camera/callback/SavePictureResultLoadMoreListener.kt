/*
 * Forwards the list's load-more event to the save-result activity by calling loadPictures(false).
 */
package app.camera.callback

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qb.camera.module.camera.ui.SavePictureResultActivity

/**
 * 保存结果页模板列表加载下一页
 */
class SavePictureResultLoadMoreListener(private val activity: SavePictureResultActivity) : OnLoadMoreListener {

    override fun onLoadMore() {
        activity.loadPictures(false)
    }
}
