/*
 * Builds the home page list from a mixed list of entities: banners map to view type 0, quick links
 * to 1, and anything else to 2. onCreateViewHolder inflates a header, quick-link or category
 * layout for that type. onBindViewHolder casts the entry back to its entity and fills the matching
 * holder. The add methods only append to dataSet, so the caller must notify the adapter after
 * adding.
 */
package com.qb.camera.module.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.entity.HomeBannersEntity
import app.entity.HomeCategoriesEntity
import app.entity.HomeQuickLinksEntity
import com.qb.camera.module.home.adapter.holder.BannerViewHolder
import com.qb.camera.module.home.adapter.holder.CategoryViewHolder
import com.qb.camera.module.home.adapter.holder.QuickLinkViewHolder
import com.yimo.a.qbxj.R
import com.zhpan.bannerview.BannerViewPager

class MultiTypeAdapter(val dataSet: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Every other entry falls to type 2, and binding type 2 casts the entry to
        // HomeCategoriesEntity. So only these three entity types can be bound without a
        // ClassCastException.
        return when (dataSet[position]) {
            is HomeBannersEntity -> 0
            is HomeQuickLinksEntity -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.i("devlog", "onBindViewHolder pos: " + position)
        when (holder) {
            is BannerViewHolder -> {
                val data = dataSet[position] as HomeBannersEntity
                // Every bind builds a new banner adapter and calls create on the same pager again.
                // refreshData then pushes the entity's list into the pager.
                val bannerAdapter = HomeBannerAdapter()
                holder.bannerPager.setAdapter(bannerAdapter)
                holder.bannerPager.setAutoPlay(true)
                holder.bannerPager.setCanLoop(true)
                holder.bannerPager.setIndicatorVisibility(View.GONE)
                holder.bannerPager.create()
                holder.bannerPager.setOnPageClickListener(object: BannerViewPager.OnPageClickListener {
                    override fun onPageClick(clickedView: View?, position: Int) {
                        Log.i("devlog", "onPageClick: $position")
                    }
                })
                holder.bannerPager.refreshData(data.data)
            }
            is QuickLinkViewHolder -> {
                val data = dataSet[position] as HomeQuickLinksEntity
                // Every bind sets a fresh HomeQuickLinkAdapter built over the entity's list.
                val quickLinkAdapter = HomeQuickLinkAdapter(data.data)
                holder.quickLinkList.adapter = quickLinkAdapter
            }
            is CategoryViewHolder -> {
                val data = dataSet[position] as HomeCategoriesEntity
                holder.masterplateLayout.updateData(data.data)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.i("devlog", "onCreateViewHolder viewType: " + viewType)
        return when(viewType) {
            0 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_home_header, viewGroup, false)
                BannerViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_home_header_quicklink, viewGroup, false)
                QuickLinkViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_home_category, viewGroup, false)
                // The most recently created category holder is kept in categoryViewHolder so other
                // code can reach it. Creating another one replaces the reference.
                categoryViewHolder = CategoryViewHolder(view)
                return categoryViewHolder!!
            }
        }
    }

    var categoryViewHolder: CategoryViewHolder? = null

    /**
     * Each add appends to the end, so call order sets display order. For example, adding a banner,
     * then a feature, then a card gives view types 0, 1 and 2 at positions 0, 1 and 2.
     */
    fun addBannerItem(item: HomeBannersEntity) { dataSet.add(item) }

    fun addFeatureItem(item: HomeQuickLinksEntity) { dataSet.add(item) }

    fun addCardItem(item: HomeCategoriesEntity) { dataSet.add(item) }

    override fun getItemCount(): Int = dataSet.size
}
