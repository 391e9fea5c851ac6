package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 首页配置的一个模块: 标题与条目
 */
data class HomeConfigItem(
    val title: String,
    val data: ArrayList<HomeDataV2Entity>
) : BaseEntity()
