/*
 * Banner adapter whose pages are drawable resource ids; each is shown in the bannerIv image of
 * layout_pay_banner, which every view type uses.
 */
package com.qb.camera.module.home.adapter

import android.widget.ImageView
import com.yimo.a.qbxj.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 选择支付页顶部轮播: 每页一张会员权益图
 */
class PayBannerAdapter : BaseBannerAdapter<Int>() {
    override fun bindData(holder: BaseViewHolder<Int>, data: Int, position: Int, pageSize: Int) {
        holder.itemView.findViewById<ImageView>(R.id.bannerIv)?.setImageResource(data)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.layout_pay_banner
}
