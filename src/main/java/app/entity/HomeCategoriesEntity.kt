package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 首页模板分类条目
 */
data class HomeCategoriesEntity(
    val data: ArrayList<HomeDataV2Entity>,
) : BaseEntity()
