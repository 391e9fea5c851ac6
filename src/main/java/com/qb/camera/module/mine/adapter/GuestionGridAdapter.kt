/*
 * Binds question items to a grid cell and paints each title's background by the item's selected
 * flag. Item clicks go to a listener that can be set after construction. To show a new selection,
 * pass a fresh list to update, which replaces the adapter's data.
 */
package com.qb.camera.module.mine.adapter

import android.view.View
import shape.ShapeHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import question.QuestionItem
import listener.ItemClickListener

class GuestionGridAdapter(data: ArrayList<QuestionItem>) :
    BaseQuickAdapter<QuestionItem, BaseViewHolder>(R.layout.item_guestion_menu, data) {

    init {
        // The click handler is registered at construction, but the listener is lateinit. Clicks
        // that arrive before setCustomItemClickListener is called are dropped by the isInitialized
        // check.
        setOnItemClickListener { _, view, position ->
            if (::customItemClickListener.isInitialized)//item点击回调
                customItemClickListener.itemOnListener(position, view.id)
        }
    }

    private lateinit var customItemClickListener: ItemClickListener

    override fun convert(holder: BaseViewHolder, item: QuestionItem) {
        holder.setText(R.id.tvTitle, item.label)
        // Selected items get a color_caeafe rectangle and the rest get color_f1f1f1. Each bind
        // builds a new drawable, and the same colour is passed for both ShapeHelper colour
        // arguments.
        if (item.selected) {
            //选中
            val shapeSelected = ShapeHelper.create(ShapeHelper.ShapeType.RECTANGLE, context.resources.getColor(R.color.color_caeafe), context.resources.getColor(R.color.color_caeafe))
            holder.getView<View>(R.id.tvTitle).setBackgroundDrawable(shapeSelected)
        } else {
            //未选中，灰色
            val shapeUnselected = ShapeHelper.create(ShapeHelper.ShapeType.RECTANGLE, context.resources.getColor(R.color.color_f1f1f1), context.resources.getColor(R.color.color_f1f1f1))
            holder.getView<View>(R.id.tvTitle).setBackgroundDrawable(shapeUnselected)
        }
    }

    fun setCustomItemClickListener(customItemClickListener: ItemClickListener){
        this.customItemClickListener = customItemClickListener
    }

    /**
     * 用新的选中状态刷新列表
     */
    fun update(list: List<QuestionItem>) {
        setList(list)
    }
}
