package listener

/**
 * 列表条目点击回调
 */
fun interface ItemClickListener {
    /**
     * @param position 点击的位置
     * @param viewId 被点击的视图 id
     */
    fun itemOnListener(position: Int, viewId: Int)
}
