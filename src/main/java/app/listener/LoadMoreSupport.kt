/*
 * Lets a component take a nullable load-more callback.
 */
package app.listener

/**
 * 支持设置加载更多回调
 */
interface LoadMoreSupport {
    fun setOnLoadMoreListener(listener: LoadMoreListener?)
}
