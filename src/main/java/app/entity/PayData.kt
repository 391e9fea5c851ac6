/*
 * Bundles a needPay flag, a pay way code and id, and an untyped Any payload.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity

data class PayData(
    val needPay: Boolean,
    val payWayCode: String,
    val payWayId: String,
    val payData: Any
) : BaseEntity()
