/*
 * Lets a list take drag and swipe callbacks; each may be null.
 */
package app.listener

/**
 * 支持设置拖动与侧滑回调
 */
interface DragModule {
    fun setOnItemDragListener(listener: ItemDragListener?)

    fun setOnItemSwipeListener(listener: ItemSwipeListener?)
}
