/*
 * Binds ProductInfo entries to price cards. Each card shows a title, a struck-through old price,
 * an optional tag, the current price with a smaller currency sign, and a per-day line taken from
 * the first attribution. The card whose layout position equals selectedPosition gets isSelected
 * and a highlight price color. Every other card is explicitly reset, so recycled views carry no
 * stale selection.
 */
package com.qb.camera.module.home.adapter

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.entity.ProductInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.camera.App
import com.yimo.a.qbxj.R
import java.math.BigDecimal
import java.util.ArrayList

class ChoosePayAdapter(list: ArrayList<ProductInfo>) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.adapter_choose_pay, list) {
    var selectedPosition = 0
    var previousPosition = selectedPosition

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        val clPayItem = holder.getView<ConstraintLayout>(R.id.choosePayItemCl)
        holder.setText(R.id.titleTv, item.productName)

        val tvPrice = holder.getView<TextView>(R.id.priceTv)
        val tvOldPrice = holder.getView<TextView>(R.id.oldPriceTv)
        // A scribePrice of exactly "0" hides the old price but keeps its space (INVISIBLE). Any
        // other text must parse as a BigDecimal, or the constructor below throws
        // NumberFormatException.
        if (item.scribePrice == "0") tvOldPrice.visibility =
            View.INVISIBLE else {
            tvOldPrice.visibility = View.VISIBLE
            // Assigning flags replaces every paint flag with the strike-through one, so
            // anti-aliasing has to be switched on again on the next line.
            tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线
            tvOldPrice.paint.isAntiAlias = true
            // Rounds up to two decimals, then drops trailing zeros: 19.901 becomes 19.91 and 30.00
            // becomes 30. The result is then inserted into the money_unit_text format.
            tvOldPrice.text = String.format(
                App.instance.resources.getString(R.string.money_unit_text),
                BigDecimal(item.scribePrice).setScale(2,BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString()
            )
        }

        val tvTag = holder.getView<TextView>(R.id.tagTv)
        if (!TextUtils.isEmpty(item.tag)) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.tag
        } else {
            tvTag.visibility = View.GONE
        }

        if (holder.layoutPosition == selectedPosition) {
            clPayItem.isSelected = true
            tvPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_fb6b58))
        } else {
            clPayItem.isSelected = false
            tvPrice.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
        }
        val price = String.format(
            App.instance.resources.getString(R.string.money_unit_text),
            BigDecimal(item.sellPrice).setScale(2,BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString()
        )
        val str = SpannableStringBuilder(price)
        // Shrinks only the first character of the formatted text (index 0 up to 1). That character
        // is the currency sign only if the money_unit_text format starts with it.
        str.setSpan(
            AbsoluteSizeSpan(App.instance.resources.getDimensionPixelOffset(R.dimen.sp_12)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvPrice.text = str

        // The per-day text comes from the first attribution only. An empty list clears the field
        // so a recycled row does not show an old value.
        if(item.attributionList.isNotEmpty()) {
            holder.setText(R.id.dayPriceTv, item.attributionList[0].attributionValue)
        } else {
            holder.setText(R.id.dayPriceTv, "")
        }
    }
}
