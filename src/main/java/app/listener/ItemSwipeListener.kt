package app.listener

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表条目侧滑回调
 */
interface ItemSwipeListener {
    fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int)

    fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int)

    fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int)

    fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean)
}
