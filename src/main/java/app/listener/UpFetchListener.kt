package app.listener

/**
 * 向上加载回调
 */
fun interface UpFetchListener {
    fun onUpFetch()
}
