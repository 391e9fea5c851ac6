/*
 * Adds a left gap of space px before every item except the first.
 */
package com.qb.camera.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表的间距: 相邻两项之间留 space 像素
 */
class RVItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1) and position 0 both fail this check, so neither gets a gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
