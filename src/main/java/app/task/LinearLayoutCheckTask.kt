/*
 * Runs after a linear layout. It sets host.autoLoad to true unless every item, from the first to
 * the last, is completely visible.
 */
package app.task

import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.EditPreviewHost

/**
 * 线性列表布局完成后检查: 铺满一屏时打开自动加载
 */
class LinearLayoutCheckTask(private val host: EditPreviewHost, private val layoutManager: LinearLayoutManager) : Runnable {

    override fun run() {
        // With 10 items, showing positions 0..9 fully leaves autoLoad unchanged; showing 0..7 sets
        // it.
        val isFullScreen = layoutManager.findLastCompletelyVisibleItemPosition() + 1 != host.adapter.itemCount ||
            layoutManager.findFirstCompletelyVisibleItemPosition() != 0
        if (isFullScreen) {
            host.autoLoad = true
        }
    }
}
