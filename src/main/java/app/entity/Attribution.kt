package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 商品的归因文案
 */
data class Attribution(
    val attributionValue: String
) : BaseEntity()
