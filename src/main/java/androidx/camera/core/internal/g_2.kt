package androidx.camera.core.internal

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qb.camera.module.camera.ui.SavePictureResultActivity

/**
 * 应用自己的类(非 CameraX): 保存结果页模板列表加载下一页
 */
class g_2(private val activity: SavePictureResultActivity) : OnLoadMoreListener {

    override fun onLoadMore() {
        activity.loadPictures(false)
    }
}
