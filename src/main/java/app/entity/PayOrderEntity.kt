/*
 * Read-only order record: order numbers, product and pay way names, date string and refund flag.
 */
package app.entity

import com.qb.camera.module.base.BaseEntity

data class PayOrderEntity(
    val orderNo: String,
    val thirdOrderNo: String,
    val productName: String,
    val payWayName: String,
    val payDate: String,
    val isRefund: Boolean
) : BaseEntity()
