/*
 * Adds a product-list callback to BuyVipView for screens that offer several products.
 */
package contract

import app.entity.ProductInfo

/**
 * 选择支付页View: 在开通会员页的基础上多一个商品列表
 */
interface ChoosePayView : BuyVipView {
    fun onProductsLoaded(list: List<ProductInfo>?)
}
