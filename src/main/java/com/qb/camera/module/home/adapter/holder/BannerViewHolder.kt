/*
 * Holds the home list's banner row and exposes its pager, typed to HomeDataV2Entity items, so the
 * adapter can bind banner data.
 */
package com.qb.camera.module.home.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.entity.HomeDataV2Entity
import com.yimo.a.qbxj.R
import com.zhpan.bannerview.BannerViewPager

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * View type id 0 marks banner rows.
         */
        const val viewType: Int = 0
    }
    val bannerPager = view.findViewById<View>(R.id.banner_vp) as BannerViewPager<HomeDataV2Entity>

    init {
        val tvImageFeature = view.findViewById<TextView>(R.id.feature_name_tv)
    }
}
