/*
 * Both callbacks take nullable payloads, so implementations must handle null.
 */
package contract

import app.entity.ProductInfo
import app.entity.ResultInfo
import com.qb.camera.module.base.BaseView

/**
 * 我的页会员信息View: 商品价格与取消订阅结果
 */
interface VipInfoView : BaseView {
    fun showProductInfo(productInfo: ProductInfo?)

    fun showResult(resultInfo: ResultInfo?)
}
