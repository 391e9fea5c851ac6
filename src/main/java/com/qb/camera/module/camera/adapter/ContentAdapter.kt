/*
 * Adapter for content items. Each row shows an image with rounded corners of radius 5 and an
 * optional title. The row at selectedPosition gets the bg_feature_select background.
 */
package com.qb.camera.module.camera.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import image.ImageUtils
import entity.ContentItem

class ContentAdapter(list: ArrayList<ContentItem>) :
    BaseQuickAdapter<ContentItem, BaseViewHolder>(R.layout.adapter_content, list) {

    /**
     * There is no setter here that refreshes the list, so after changing this field the adapter
     * must be notified before rows redraw.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: ContentItem) {
        val content_ll = holder.getView<LinearLayout>(R.id.content_ll)

        val ivContent = holder.getView<ImageView>(R.id.content_iv)
        ImageUtils.loadRoundedImage(item.imageUrl, ivContent, 5f)

        // Rows are recycled, so a non-empty title shows its view again after an empty one hid it.
        if (item.title.isNotEmpty()) {
            holder.setText(R.id.content_tv, item.title)
            holder.setGone(R.id.content_tv, false)
        } else {
            holder.setGone(R.id.content_tv, true)
        }
        if (holder.layoutPosition == selectedPosition) {
            content_ll.setBackgroundResource(R.drawable.bg_feature_select)
        } else {
            // Resource 0 clears the background, so a recycled row that was selected loses its
            // highlight.
            content_ll.setBackgroundResource(0)
        }
    }
}
