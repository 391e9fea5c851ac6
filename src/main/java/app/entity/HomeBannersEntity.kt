package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 首页轮播图条目
 */
data class HomeBannersEntity(
    val data: ArrayList<HomeDataV2Entity>,
) : BaseEntity()
