/*
 * Callbacks for the VIP purchase flow: product info loaded or failed, order created, and user
 * refreshed. Each payload may be null.
 */
package contract

import app.entity.PayEntity
import app.entity.ProductInfo
import com.qb.camera.module.base.BaseView
import com.qb.camera.module.home.model.bean.UserEntity

/**
 * 开通会员页View: 商品信息、下单结果、刷新后的用户
 */
interface BuyVipView : BaseView {
    fun onVipDataLoaded(data: ProductInfo?)

    fun onVipDataFailed()

    fun onPayOrderCreated(data: PayEntity?)

    fun onUserLoaded(user: UserEntity?)
}
