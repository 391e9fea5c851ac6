/*
 * Receives the common config result for the save picture screen. A non-null config is stored as
 * JSON under COMMON_CONFIG_KEY before it is shown, a null one is shown without caching, and
 * loading is hidden on completion.
 */
package presenter

import app.entity.HomeConfig
import app.ui.JsonUtils
import com.qb.camera.module.base.BaseNetListener
import common.AppCache

/**
 * 通用配置请求回调：缓存配置并交给保存结果页显示
 */
class ConfigCallback(private val presenter: SavePicturePresenter) : BaseNetListener<HomeConfig?> {

    override fun onSuccess(data: HomeConfig?) {
        if (data != null) {
            AppCache.mmkv?.encode("COMMON_CONFIG_KEY", JsonUtils.toJson(data))
        }
        presenter.getView()?.showCommonConfig(data)
    }

    override fun onError() {
        presenter.getView()?.showError()
    }

    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
