/*
 * Sets up a home row's quick-link list once, when the holder is created, as a horizontal strip
 * with fixed item spacing, so binding only has to supply items.
 */
package com.qb.camera.module.home.adapter.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.camera.widget.RVItemDecoration
import com.yimo.a.qbxj.R

class QuickLinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val quickLinkList: RecyclerView = view.findViewById(R.id.rvQuickLink)!!

    init {
        // Horizontal list that never scrolls vertically
        quickLinkList.layoutManager = object : LinearLayoutManager(view.context, HORIZONTAL, false) {
            // Vertical drags are left to the outer home list.
            override fun canScrollVertically() = false
        }
        // getDimension returns pixels as a float, and toInt truncates them, so 10.5 px becomes 10.
        val horizontal = view.context.resources.getDimension(R.dimen.dp_10).toInt()
        quickLinkList.addItemDecoration(RVItemDecoration(horizontal))
    }
}
