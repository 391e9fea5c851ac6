/*
 * Pairs an OrderItem with a nullable payWayId that can be reassigned later.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity

data class OrderReqEntity(
    val product: OrderItem,
    var payWayId: String?
) : BaseEntity()
