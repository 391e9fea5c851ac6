/*
 * Drives the membership purchase screen over the shared API service: it fetches the membership
 * product, creates a pay order from a request the view builds, and re-reads the user afterwards.
 * Each call subscribes through applySchedulers and reports to whichever BuyVipView is attached
 * when the answer arrives, so a detached view gets no callback. The class is open, so
 * ChoosePayPresenter reuses the order and user refresh calls.
 */
package presenter

import api.applySchedulers
import api.ApiClient
import api.ApiResponse
import app.entity.OrderReqEntity
import app.entity.PayEntity
import app.entity.ProductInfo
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.home.model.bean.UserEntity
import contract.BuyVipView

/**
 * 开通会员: 获取会员商品、下单、支付后刷新用户信息
 */
open class BuyVipPresenter : BasePresenter<BuyVipView>() {

    fun getVipData() {
        getView()?.showLoading()
        ApiClient.service.getVipProduct().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ProductInfo>>() {
                override fun onNext(t: ApiResponse<ProductInfo>) {
                    getView()?.hideLoading()
                    getView()?.onVipDataLoaded(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.onVipDataFailed()
                }
            })
    }

    /**
     * The PayEntity in the response data goes to onPayOrderCreated unchanged, null included.
     */
    fun createOrder(req: OrderReqEntity) {
        getView()?.showLoading()
        ApiClient.service.createOrder(req).applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<PayEntity>>() {
                override fun onNext(t: ApiResponse<PayEntity>) {
                    getView()?.hideLoading()
                    getView()?.onPayOrderCreated(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.showError()
                }
            })
    }

    /**
     * Runs with no loading indicator, so the user can be re-read after payment without covering
     * the screen.
     */
    fun getRefreshUserInfoData() {
        ApiClient.service.getUserInfo().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<UserEntity>>() {
                override fun onNext(t: ApiResponse<UserEntity>) {
                    getView()?.onUserLoaded(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView()?.showError()
                }
            })
    }
}
