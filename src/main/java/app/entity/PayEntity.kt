/*
 * Pairs an order number with its PayData, both immutable.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity

data class PayEntity(
    val orderNo: String,
    val payData: PayData
) : BaseEntity()
