/*
 * Declares a BaseQuickAdapter over HomeDataEntity rows whose convert leaves each row view exactly
 * as inflated.
 */
package com.qb.camera.module.home.adapter

import app.entity.HomeDataEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeListAdapter : BaseQuickAdapter<HomeDataEntity, BaseViewHolder>(0){
    override fun convert(holder: BaseViewHolder, itemBean: HomeDataEntity) {

    }
}
