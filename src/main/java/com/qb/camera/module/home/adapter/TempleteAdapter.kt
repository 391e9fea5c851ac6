/*
 * Shows PageTemplateEntity items in one of two layouts chosen by item type. Type 1 shows a title
 * and a button prepared by ScreenUtils. Type 2 shows a rounded image and a title. The adapter also
 * implements LoadMoreModule, so the base adapter can attach paging support through
 * addLoadMoreModule.
 */
package com.qb.camera.module.home.adapter

import android.view.View
import android.widget.ImageView
import app.entity.PageTemplateEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yimo.a.qbxj.R
import image.ImageUtils
import screen.ScreenUtils
import java.util.ArrayList

class TempleteAdapter(data: ArrayList<PageTemplateEntity>) :BaseMultiItemQuickAdapter<PageTemplateEntity, BaseViewHolder>(data),
    LoadMoreModule {
    init {
        // 1 公会 / 2 模板
        addItemType(1, R.layout.layout_home_category_content_guild_item)
        addItemType(2, R.layout.layout_home_category_content_item)
    }

    override fun convert(holder: BaseViewHolder, item: PageTemplateEntity) {
        // Branches on the holder's view type, which is derived from the item's type. A view type
        // other than 1 or 2 leaves the row unbound.
        when(holder.itemViewType) {
            1 ->{
                holder.setText(R.id.tvTitle,item.title)

                holder.getView<View>(R.id.tvGuildBtn).also {
                    ScreenUtils.setupButton(it)
                }

            }

            2 ->{
                holder.getView<ImageView>(R.id.img).also {
                    ImageUtils.loadRoundedImage(item.image, it, 5f)
                }
                holder.setText(R.id.tvTitle,item.title)
            }
        }
    }
    /**
     * Gives a load-more module bound to the given adapter, which may be a different adapter than
     * this one.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(adapter)
    }

}
