package app.entity

import com.qb.camera.module.base.BaseEntity

/**
 * 会员商品: 价格(数字字符串)、划线价、按钮文案、归因文案、支付方式
 */
data class ProductInfo(
    val productId: String,
    val productSkuId: String,
    val productName: String,
    val sellPrice: String,
    val scribePrice: String = "0",
    val btnDesc: String = "",
    val deviceAttribution: Boolean = false,
    val attributionList: List<Attribution> = emptyList(),
    val payWayList: ArrayList<PayWay> = arrayListOf(),
    val tag: String? = null
) : BaseEntity()
