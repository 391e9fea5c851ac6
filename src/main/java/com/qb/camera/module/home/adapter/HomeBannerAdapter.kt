/*
 * Fills each banner page from a HomeDataV2Entity. It binds the layout_home_banner view, sets the
 * title text, and loads the image with Glide, center-cropped to fill the image view.
 */
package com.qb.camera.module.home.adapter

import app.entity.HomeDataV2Entity
import com.yimo.a.qbxj.R
import com.qb.camera.databinding.LayoutHomeBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.bumptech.glide.Glide

class HomeBannerAdapter : BaseBannerAdapter<HomeDataV2Entity>() {
    override fun bindData(holder: BaseViewHolder<HomeDataV2Entity>, data: HomeDataV2Entity, position: Int, pageSize: Int) {
        // bind attaches the binding to the view that is already inflated instead of inflating a
        // new one.
        val binding = LayoutHomeBannerBinding.bind(holder.itemView)
        binding.bannerNameTv.text = data.title
        Glide.with(binding.bannerImg.context).load(data.image).centerCrop().into(binding.bannerImg)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_home_banner
    }
}
