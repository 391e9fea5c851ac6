package app.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表条目拖动回调
 */
interface ItemDragListener {
    fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int)

    fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int)

    fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int)
}
