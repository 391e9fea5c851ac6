/*
 * Manages the load-more footer of a BaseQuickAdapter and decides when to ask loadMoreListener for
 * the next page. The assignments here give loadState three codes: 1 waits for a trigger, 2 marks a
 * load in progress and 4 marks a failure. Scroll positions reach tryPreload, which calls
 * triggerLoad near the end of the list. The caller then reports back through resetLoadMoreState or
 * loadMoreFailed, and showLoading retries. Every path first checks canLoadMore, which stays false
 * until setOnLoadMoreListener has run refreshLoadMoreState and set loadMoreReady.
 */
package app.actions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.CommonUtils
import app.listener.LoadMoreListener
import app.listener.LoadMoreSupport
import app.task.LayoutCheckTask
import app.task.LinearLayoutCheckTask
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 加载更多帮助类
 *
 * @param adapter 适配器
 */
class EditPreviewHost(val adapter: BaseQuickAdapter<*, *>) : LoadMoreSupport {
    /**
     * 加载更多监听器
     */
    var loadMoreListener: LoadMoreListener? = null

    /**
     * 是否加载中
     */
    var loading: Boolean = false

    /**
     * 加载更多是否就绪
     */
    var loadMoreReady: Boolean = false

    /**
     * 加载状态
     */
    var loadState: Int = 1

    /**
     * 是否自动加载更多
     */
    var autoLoad: Boolean = true

    /**
     * 加载更多是否可用
     */
    var isLoadMoreEnabled: Boolean = true

    /**
     * 首次是否允许加载
     */
    var isLoadMoreAllowed: Boolean = true

    /**
     * 预加载数量
     */
    var preloadCount: Int = 1

    /**
     * 加载更多View
     */
    var loadMoreView = CommonUtils.defaultLoadMoreView

    /**
     * 设置加载更多监听器
     *
     * @param listener 加载更多监听器
     */
    override fun setOnLoadMoreListener(listener: LoadMoreListener?) {
        this.loadMoreListener = listener
        // Refreshing right after the assignment is what first sets loadMoreReady, and it can
        // insert the footer.
        refreshLoadMoreState()
    }

    /**
     * 预加载
     * 滑动到倒数preCount个item时触发加载更多
     */
    fun tryPreload(position: Int) {
        if (!isLoadMoreEnabled) {
            return
        }
        if (!canLoadMore()) {
            // 禁用预加载或者没有其他页面
            return
        }
        // Example: with 20 items and preloadCount 1, offset is 19, so only position 19 or later
        // can trigger a load. A larger preloadCount starts the load earlier.
        val offset: Int = adapter.itemCount - preloadCount
        if (position < offset) {
            return
        }
        // Only state 1 triggers a load, so scrolling never starts a new load during a running load
        // (2) or after a failure (4). A failed page waits for showLoading.
        if (loadState == 1) {
            if (loadState == 2) {
                // 正在加载中
                return
            }
            if (!autoLoad) {
                // 禁止自动加载更多
                return
            }
            triggerLoad()
        }
    }

    /**
     * 关闭自动加载，并延迟检查列表布局
     */
    fun startLoadMoreDelayed() {
        // Returns at once while isLoadMoreAllowed is true. Only after that flag is cleared does
        // this turn autoLoad off and schedule the layout check.
        if (isLoadMoreAllowed) {
            return
        }
        autoLoad = false
        val recyclerView: RecyclerView = adapter.recyclerViewOrNull ?: return
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutManager == null) {
            // LayoutManager 不能为空
            return
        }
        // layoutManager必须是 LinearLayoutManager 、 GridLayoutManager 、StaggeredGridLayoutManager
        if (layoutManager is LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so it takes this branch. Any other
            // layout manager type schedules nothing.
            recyclerView.postDelayed(LinearLayoutCheckTask(this, layoutManager), 50L)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed(LayoutCheckTask(layoutManager, this), 50L)
        }
    }

    /**
     * 返回加载更多Footer位置
     */
    fun getFooterPosition(): Int {
        // Header and footer each count as at most one slot. Example: with a header, 10 data items
        // and a footer, the position is 1 + 10 + 1 = 12.
        val headerCount: Int = if (adapter.hasHeaderLayout()) 1 else 0
        val dataCount: Int = adapter.data.size
        val footerCount: Int = if (adapter.hasFooterLayout()) 1 else 0
        return headerCount + dataCount + footerCount
    }

    /**
     * 刷新加载更多状态
     * @see setOnLoadMoreListener
     */
    fun refreshLoadMoreState() {
        // loadMoreReady is the only thing that changes between the two samples. So only the first
        // call that has a listener and non-empty data notifies the adapter: it inserts the footer
        // and sets state 1. Later calls see equal samples and notify nothing.
        val hasLoadMore: Boolean = canLoadMore()
        loadMoreReady = true
        val canLoadMore: Boolean = canLoadMore()

        if (hasLoadMore) {
            if (!canLoadMore) {
                adapter.notifyItemRemoved(getFooterPosition())
            }
        } else {
            if (canLoadMore) {
                loadState = 1
                adapter.notifyItemInserted(getFooterPosition())
            }
        }
    }

    /**
     * 是否可以加载更多
     */
    fun canLoadMore(): Boolean {
        // Returns false until a listener is set and refreshLoadMoreState has run, and false for an
        // empty adapter. A failure (4) blocks only while loading is also true.
        if (loadMoreListener != null && loadMoreReady) {
            if (loadState == 4 && loading) return false
            val data: List<*> = adapter.data
            return data.isNotEmpty()
        }
        return false
    }

    /**
     * 触发加载更多
     */
    fun triggerLoad() {
        // State 2 is set before the listener is reached, so tryPreload ignores further scroll
        // positions while the page loads.
        loadState = 2
        // 没有 RecyclerView 时直接通知监听器
        val noRecyclerView: Boolean = adapter.recyclerViewOrNull?.post(ActionRunnable(this, 0)) == null
        if (noRecyclerView) {
            loadMoreListener?.onLoadMore()
        }
    }

    /**
     * 加载更多完成仍然还有未加载项
     */
    fun resetLoadMoreState() {
        if (!canLoadMore()) return
        // Returning to state 1 lets the next scroll near the end trigger again; then the footer
        // row is redrawn.
        loadState = 1
        adapter.notifyItemChanged(getFooterPosition())
        startLoadMoreDelayed()
    }

    /**
     * 加载失败
     */
    fun loadMoreFailed() {
        if (!canLoadMore()) return
        // Clearing loading stops canLoadMore from rejecting state 4, so showLoading can retry.
        loading = false
        loadState = 4
        adapter.notifyItemChanged(getFooterPosition())
    }

    /**
     * 显示加载中
     */
    fun showLoading() {
        // A second tap during a running load is ignored. The footer is redrawn before triggerLoad
        // sets state 2 again and notifies the listener.
        if (loadState == 2) return
        loadState = 2
        adapter.notifyItemChanged(getFooterPosition())
        triggerLoad()
    }
}
