/*
 * Binds a list of PayWay entries to rows that show the entry name and a select or unselect icon.
 * Only the row whose layout position equals selectedPosition is marked as chosen. Selection lives
 * in the adapter's fields, so whoever changes selectedPosition must also trigger a rebind before
 * the icons and colors update.
 */
package com.qb.camera.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.entity.PayWay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R

class BuyVipPayWayAdapter(list: ArrayList<PayWay>) :
    BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.adapter_pay_way, list) {
    /**
     * Index of the highlighted row. It starts at 0, so the first entry shows as chosen before any
     * tap.
     */
    var selectedPosition = 0
    var previousPosition = selectedPosition
    override fun convert(holder: BaseViewHolder, item: PayWay) {
        val ivPay = holder.getView<ImageView>(R.id.payWayIv)
        val tvName = holder.getView<TextView>(R.id.payWayNameTv)
        tvName.text = item.name
        if (holder.layoutPosition == selectedPosition) {
            ivPay.setImageResource(R.drawable.ic_choose_pay_select)
            tvName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_bbbbbb))
        } else {
            ivPay.setImageResource(R.drawable.ic_choose_pay_unselect)
            tvName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
        }
    }
}
