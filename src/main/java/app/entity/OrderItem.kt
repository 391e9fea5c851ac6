package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 下单的商品项
 */
data class OrderItem(
    val productId: String,
    val quantity: Int,
    val productSkuId: String
) : BaseEntity()
