/*
 * Adapter for the template list on the save-result screen. Each item shows its image with rounded
 * corners of radius 5 and its title. Implementing LoadMoreModule gives the adapter the
 * loadMoreModule that the activity uses to page in more templates and to mark paging complete,
 * ended or failed.
 */
package com.qb.camera.module.camera.adapter

import android.app.Activity
import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import image.ImageUtils
import app.entity.PageTemplateEntity

class SavePictureResultAdapter(act: Activity, data: ArrayList<PageTemplateEntity>) :
    BaseQuickAdapter<PageTemplateEntity, BaseViewHolder>(
        R.layout.layout_home_category_content_item,
        data
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PageTemplateEntity) {
        Log.i("devtag", "TempleteAdapter position ${getItemPosition(item)}")
        ImageUtils.loadRoundedImage(item.image, holder.getView<ImageView>(R.id.img), 5f)
        holder.setText(R.id.tvTitle, item.title)
    }


    /**
     * The library calls this to build loadMoreModule, and the default BaseLoadMoreModule is used
     * unchanged.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
