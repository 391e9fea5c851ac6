/*
 * Requests the latest version from ApiClient and reports it to the attached AboutUsView, showing
 * loading while the request runs.
 */
package presenter

import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import app.update.VersionInfo
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import contract.AboutUsView

/**
 * 关于我们/设置: 检查新版本
 */
class AboutUsPresenter : BasePresenter<AboutUsView>() {

    /**
     * 向服务端查询最新版本, 结果交给 showPopup
     */
    fun checkUpdate() {
        // getView() can return null once the view is detached, so every call on it is null-safe.
        getView()?.showLoading()
        ApiClient.service.checkUpdate()
            .applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<VersionInfo>>() {
                override fun onNext(t: ApiResponse<VersionInfo>) {
                    getView()?.hideLoading()
                    // t.data may be null; showPopup receives it unchanged.
                    getView()?.showPopup(t.data)
                }

                override fun onError(e: Throwable) {
                    // super.onError runs before the view is told to show its error state.
                    super.onError(e)
                    getView()?.showError()
                }
            })
    }
}
