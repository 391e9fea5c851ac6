package com.qb.camera.module.home.adapter

import app.entity.HomeDataV2Entity
import com.yimo.a.qbxj.R
import com.yimo.a.qbxj.databinding.LayoutHomeBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import glide.GlideLoader

/**
 * Banner page binder. The page view is rebound through view binding on every bind, with no cached
 * binding.
 */
class HomeBannerAdapter : BaseBannerAdapter<HomeDataV2Entity>() {
    override fun b(holder: BaseViewHolder<HomeDataV2Entity>, data: HomeDataV2Entity, position: Int) {
        val binding = LayoutHomeBannerBinding.bind(holder.itemView)
        binding.bannerNameTv.text = data.title
        GlideLoader.with(binding.bannerImg.context).m().load(data.image).c().o().M().into(binding.bannerImg)
    }

    /**
     * The layout of every banner page.
     */
    override fun c(): Int {
        return R.layout.layout_home_banner
    }
}
