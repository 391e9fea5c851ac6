/*
 * Implements DragModule but supports only drag. Both drag setters write the same itemDragListener
 * field, so the last call wins and null clears it. Every swipe, toggle-view long-click and touch
 * setter discards its argument, so those listeners are never kept.
 */
package app.actions

import android.view.View
import app.listener.DragModule
import app.listener.ItemDragListener
import app.listener.ItemSwipeListener

/**
 * 拖动/滑动事件处理帮助类
 */
class DragSwipeHelper : DragModule {

    /**
     * The field is public and mutable, so it can also be assigned directly without going through
     * either setter.
     */
    var itemDragListener: ItemDragListener? = null

    /**
     * 设置拖动事件监听器
     *
     * @param listener 拖动事件监听器
     */
    override fun setOnItemDragListener(listener: ItemDragListener?) {
        this.itemDragListener = listener
    }

    /**
     * 设置拖动事件监听器
     *
     * @param listener 拖动事件监听器
     */
    fun setMOnItemDragListener(listener: ItemDragListener?) {
        this.itemDragListener = listener
    }

    /**
     * 设置滑动事件监听器（不做处理）
     *
     * @param listener 滑动事件监听器
     */
    override fun setOnItemSwipeListener(listener: ItemSwipeListener?) {
    }

    /**
     * 设置滑动事件监听器（不做处理）
     *
     * @param listener 滑动事件监听器
     */
    fun setMOnItemSwipeListener(listener: ItemSwipeListener?) {
    }

    /**
     * 设置拖拽视图长按事件（不做处理）
     */
    fun setMOnToggleViewLongClickListener(listener: View.OnLongClickListener?) {
    }

    /**
     * 设置拖拽视图触摸事件（不做处理）
     */
    fun setMOnToggleViewTouchListener(listener: View.OnTouchListener?) {
    }
}
