package androidx.camera.core

import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.EditPreviewHost

/**
 * 应用自己的类(非 CameraX): 列表未铺满一屏时不自动加载更多; 铺满后恢复自动加载
 */
class k0_2(private val host: EditPreviewHost, private val layoutManager: LinearLayoutManager, val kind: Int) : Runnable {

    override fun run() {
        val isFullScreen = layoutManager.findLastCompletelyVisibleItemPosition() + 1 != host.adapter.itemCount ||
            layoutManager.findFirstCompletelyVisibleItemPosition() != 0
        if (isFullScreen) {
            host.autoLoad = true
        }
    }
}
