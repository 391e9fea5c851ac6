package app.listener

/**
 * 列表条目侧滑回调
 */
interface ItemSwipeListener
