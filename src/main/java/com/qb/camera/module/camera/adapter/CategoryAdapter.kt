/*
 * Adapter of category names that highlights one row. The row at selectedPosition gets white text
 * and every other row gets color_white_60. setSelectedPosition redraws the whole list so that both
 * the old and new selections repaint.
 */
package com.qb.camera.module.camera.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R

class CategoryAdapter(list: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_category, list) {
    @JvmField
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.category_tv, item)
        if (holder.layoutPosition == selectedPosition) {
            holder.setTextColor(
                R.id.category_tv,
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
        } else {
            holder.setTextColor(R.id.category_tv, ContextCompat.getColor(holder.itemView.context, R.color.color_white_60))
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
