package app.actions

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 为适配器提供加载更多帮助类的接口
 */
interface MultiItemProvider {
    /**
     * 为适配器创建加载更多帮助类
     */
    fun createLoadMoreHost(adapter: BaseQuickAdapter<*, *>): EditPreviewHost
}
