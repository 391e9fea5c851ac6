/*
 * A horizontal LinearLayoutManager whose smoothScrollToPosition scrolls until the target item's
 * start lines up with the list's start. Without it, scrolling would stop as soon as the item
 * became visible.
 */
package com.qb.camera.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表的LayoutManager: 平滑滚动时把目标项停在列表开头
 */
class TopLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is built for each call; state is not used.
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
