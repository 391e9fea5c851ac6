/*
 * Shows category names as checkable text rows. The row at selectedPosition is checked and its view
 * kept in checkedView. Each row's click goes to a CategoryClickListener, which receives this
 * adapter, the row index and the text view.
 */
package com.qb.camera.module.home.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import listener.CategoryClickListener

class HomeCategoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_home_category_item) {
    var selectedPosition: Int = 0
    var checkedView: CheckedTextView? = null
    override fun convert(holder: BaseViewHolder, item: String) {
        // The index comes from looking up the item in the data, so with duplicate names every copy
        // gets the index of the first match.
        val position = getItemPosition(item)
        // 获取TextView实例对象
        val textView: CheckedTextView = holder.getView(R.id.tvTitle)
        // 判断是否需要选择
        if(selectedPosition == position){
            //默认选中第一个
            checkedView = textView
            checkedView!!.isChecked = true
        } else {
            //其他选项isChecked设为false
            textView.isChecked = false
        }
        textView.text = item

        // 设置点击事件
        textView.setOnClickListener(CategoryClickListener(this, position,textView))
    }
}
