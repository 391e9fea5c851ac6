/*
 * Load-more callback; as a fun interface, a Kotlin lambda can implement it.
 */
package app.listener

/**
 * 加载更多回调
 */
fun interface LoadMoreListener {
    fun onLoadMore()
}
