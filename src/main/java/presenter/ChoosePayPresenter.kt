/*
 * Adds the product list request to the membership purchase flow and inherits ordering and the user
 * refresh from BuyVipPresenter.
 */
package presenter

import api.applySchedulers
import api.ApiClient
import api.ApiResponse
import app.entity.ProductInfo
import com.qb.camera.module.base.BaseObserver
import contract.ChoosePayView

/**
 * 选择支付: 会员商品列表, 其余(下单、刷新用户)同开通会员页
 */
class ChoosePayPresenter : BuyVipPresenter() {

    /**
     * The list reaches the view only if it is a ChoosePayView; any other BuyVipView gets loading
     * hidden but no list, and a failure goes to onVipDataFailed.
     */
    fun getProductList() {
        getView()?.showLoading()
        ApiClient.service.getProductList().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<List<ProductInfo>>>() {
                override fun onNext(t: ApiResponse<List<ProductInfo>>) {
                    getView()?.hideLoading()
                    (getView() as? ChoosePayView)?.onProductsLoaded(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.onVipDataFailed()
                }
            })
    }
}
