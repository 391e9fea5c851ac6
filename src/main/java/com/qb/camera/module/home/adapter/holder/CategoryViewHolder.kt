/*
 * Caches a home row's template layout so the adapter can bind it.
 */
package com.qb.camera.module.home.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qb.camera.module.home.ui.HomeMasterplateLayout
import com.yimo.a.qbxj.R

class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * The !! throws at construction if the row has no view with this id.
     */
    val masterplateLayout = view.findViewById<HomeMasterplateLayout>(R.id.layoutHomeMasterplate)!!
}
