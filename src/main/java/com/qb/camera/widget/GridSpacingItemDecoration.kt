/*
 * Gives grid items equal gaps between columns and between rows, with no gap on the outer edges.
 */
package com.qb.camera.widget

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距: 同一行相邻两项、相邻两行之间各留 spacingDp (dp)
 */
class GridSpacingItemDecoration(spacingDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * Converts dp to px, rounded to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5,
     * truncated to 8.
     */
    private val spacing = (spacingDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Layout managers other than a grid count as one column, so every item gets zero side
        // offsets.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // 每项分到的左右间距之和相同, 各列宽度一致
        outRect.left = column * spacing / spanCount
        // Example with spacing 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets
        // 10 and 10, and column 2 gets 20 and 0. Each gap between neighbours therefore sums to 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Only items past the first row get a top gap.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
