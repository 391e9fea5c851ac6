/*
 * Serves the profile screen with two independent calls. The first loads the membership product for
 * its price with no loading indicator. The second cancels auto-renewal, showing loading and hiding
 * it on both success and failure. Results go to the attached VipInfoView, null data included.
 */
package presenter

import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import app.entity.ProductInfo
import app.entity.ResultInfo
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import contract.VipInfoView

/**
 * 我的页: 会员商品价格, 取消订阅
 */
class MinePresenter : BasePresenter<VipInfoView>() {

    /**
     * 获取会员商品, 结果交给 showProductInfo
     */
    fun getProductInfo() {
        // With no loading shown here, a failure only reaches showError.
        ApiClient.service.getVipProduct()
            .applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ProductInfo>>() {
                override fun onNext(t: ApiResponse<ProductInfo>) {
                    getView()?.showProductInfo(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.showError()
                }
            })
    }

    /**
     * 取消自动续费, 结果交给 showResult
     */
    fun unsubscribe() {
        getView()?.showLoading()
        // The ResultInfo is passed on unchecked; showResult decides what the outcome means.
        ApiClient.service.unsubscribe()
            .applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ResultInfo>>() {
                override fun onNext(t: ApiResponse<ResultInfo>) {
                    getView()?.hideLoading()
                    getView()?.showResult(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.hideLoading()
                    getView()?.showError()
                }
            })
    }
}
