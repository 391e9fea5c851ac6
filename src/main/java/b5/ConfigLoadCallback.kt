/*
 * Passes the config-version result to the home view. When getView() returns null, the result is
 * dropped. Errors only hide loading, and completion does nothing.
 */
package b5

import app.entity.ConfigVersion
import com.qb.camera.module.base.BaseNetListener

/**
 * 配置版本请求回调: 把服务端版本交给首页核对
 */
class ConfigLoadCallback(private val presenter: HomePresenter) : BaseNetListener<ConfigVersion?> {
    override fun onSuccess(data: ConfigVersion?) {
        presenter.getView()?.onConfigVersionChecked(data)
    }

    override fun onError() {
        presenter.getView()?.hideLoading()
    }

    override fun onComplete() {}
}
