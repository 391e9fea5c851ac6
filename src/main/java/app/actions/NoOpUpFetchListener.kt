package app.actions

import app.listener.UpFetchListener
import app.listener.UpFetchSupport

/**
 * 不处理上拉加载的空实现
 */
class NoOpUpFetchListener : UpFetchSupport {
    /**
     * 设置上拉加载监听器（不做处理）
     *
     * @param listener 上拉加载监听器
     */
    override fun setOnUpFetchListener(listener: UpFetchListener?) {
    }
}
