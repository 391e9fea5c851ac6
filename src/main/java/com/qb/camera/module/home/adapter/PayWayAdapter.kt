/*
 * Binds PayWay entries to rows with a name and a selection icon. The row at selectedPosition shows
 * the select icon with black text. Every other row shows the unselect icon with color_666666 text.
 */
package com.qb.camera.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.entity.PayWay
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import java.util.ArrayList

class PayWayAdapter(list: ArrayList<PayWay>) :
    BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.adapter_pay_way, list) {
    /**
     * Starts at 0, so the first pay way shows as chosen until this field changes and the rows are
     * rebound.
     */
    var selectedPosition = 0
    var previousPosition = selectedPosition
    override fun convert(holder: BaseViewHolder, item: PayWay) {
        val ivPay = holder.getView<ImageView>(R.id.payWayIv)
        val tvName = holder.getView<TextView>(R.id.payWayNameTv)
        tvName.text = item.name
        if (holder.layoutPosition == selectedPosition) {
            ivPay.setImageResource(R.drawable.ic_choose_pay_select)
            tvName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
        } else {
            ivPay.setImageResource(R.drawable.ic_choose_pay_unselect)
            tvName.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
        }
    }
}
