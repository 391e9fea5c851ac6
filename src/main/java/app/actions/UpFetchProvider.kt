package app.actions

/**
 * 提供上拉加载实现的接口
 */
interface UpFetchProvider {
    /**
     * 获取上拉加载实现
     */
    fun getUpFetchListener(): NoOpUpFetchListener
}
