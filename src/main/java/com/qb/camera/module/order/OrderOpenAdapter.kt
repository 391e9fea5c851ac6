/*
 * Binds each paid order into item_order_open: order number, paid or refunded status, product, pay
 * method and date. A button copies the order number to the clipboard and shows a toast.
 */
package com.qb.camera.module.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.entity.PayOrderEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import common.ToastUtils

/**
 * 开通订单列表: 订单号(可复制)、状态、会员类型、支付方式、开通时间
 */
class OrderOpenAdapter(list: ArrayList<PayOrderEntity>) :
    BaseQuickAdapter<PayOrderEntity, BaseViewHolder>(R.layout.item_order_open, list) {

    override fun convert(holder: BaseViewHolder, item: PayOrderEntity) {
        holder.setText(R.id.tvOrderId, item.orderNo)
        holder.setText(R.id.tvOrderStatus, if (item.isRefund) "已退款" else "已支付")
        holder.setText(R.id.tvVipPri, item.productName)
        holder.setText(R.id.tvPayType, item.payWayName)
        holder.setText(R.id.tvOpenDate, item.payDate)
        // Set on every bind, so a recycled row copies the order it currently shows.
        holder.getView<View>(R.id.tvOrderIdCopy).setOnClickListener {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText(null, item.orderNo))
            ToastUtils.showToast("复制成功")
        }
    }
}
