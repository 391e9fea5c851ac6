/*
 * Runs after a staggered-grid layout. It sets host.autoLoad to true when the items the grid shows
 * completely do not reach the last item, and never sets it false.
 */
package app.task

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.EditPreviewHost

/**
 * 瀑布流列表布局完成后检查: 不满一屏时打开自动加载
 */
class LayoutCheckTask(
    private val layoutManager: StaggeredGridLayoutManager,
    private val host: EditPreviewHost
) : Runnable {
    override fun run() {
        val positions = IntArray(layoutManager.spanCount)
        layoutManager.findLastCompletelyVisibleItemPositions(positions)
        // The highest fully visible position plus one: spans reporting 4 and 5 give 6. No visible
        // item reports -1, which gives 0.
        val last = (positions.maxOrNull() ?: -1) + 1
        if (last != host.adapter.itemCount) {
            host.autoLoad = true
        }
    }
}
