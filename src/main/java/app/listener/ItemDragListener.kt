package app.listener

/**
 * 列表条目拖动回调
 */
interface ItemDragListener
