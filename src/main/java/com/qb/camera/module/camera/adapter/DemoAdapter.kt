/*
 * Shows each demo image through Glide and gives every item except the last a dp_4 end margin.
 */
package com.qb.camera.module.camera.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import com.bumptech.glide.Glide
import bean.DemoEntity

class DemoAdapter(data: ArrayList<DemoEntity>) :
    BaseQuickAdapter<DemoEntity, BaseViewHolder>(R.layout.adapter_demo_item, data) {


    override fun convert(holder: BaseViewHolder, item: DemoEntity) {
        val iv = holder.getView<ImageView>(R.id.demo_iv)
        val imageUrl = item.imageUrl
        Glide.with(iv.context).load(imageUrl).into(iv)

        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // With 3 items, positions 0 and 1 get the margin and position 2 gets none. Setting 0
        // explicitly stops a recycled view from keeping an earlier margin.
        if (holder.layoutPosition != data.size - 1) {
            layoutParams.marginEnd = holder.itemView.context.getResources()
                .getDimension(R.dimen.dp_4).toInt()
        } else {
            layoutParams.marginEnd = 0
        }
        holder.itemView.layoutParams = layoutParams
    }
}
