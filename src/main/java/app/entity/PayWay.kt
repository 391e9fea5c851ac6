package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 支付方式
 */
data class PayWay(
    val id: String,
    val name: String
) : BaseEntity()
