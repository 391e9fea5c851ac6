/*
 * Home-page requests. fetchConfig asks for the common config on the IO thread and handles the
 * reply on the main thread. Non-null data is written as JSON to the cache under COMMON_CONFIG_KEY
 * before the view receives it. ConfigRequests fetches the config version and relays success, error
 * and completion to a BaseNetListener. It holds no view of its own.
 */
package b5

import api.applySchedulers
import api.ApiClient
import api.ApiResponse
import app.entity.ConfigVersion
import app.entity.HomeConfig
import app.ui.JsonUtils
import com.qb.camera.module.base.BaseNetListener
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import common.AppCache
import d5.HomeView

/**
 * 首页: 拉取通用配置(写入缓存 COMMON_CONFIG_KEY 后交给首页绘制), 核对配置版本
 */
class HomePresenter : BasePresenter<HomeView>() {

    /** 配置相关请求 */
    val settings = ConfigRequests()

    fun fetchConfig() {
        ApiClient.service.getCommonConfig().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<HomeConfig>>() {
                override fun onNext(t: ApiResponse<HomeConfig>) {
                    val config = t.data
                    // Null data is not cached, so any earlier cached config stays, but the view is
                    // still called with null.
                    if (config != null) {
                        // The cache may be null, and then nothing is stored.
                        AppCache.mmkv?.encode(COMMON_CONFIG_KEY, JsonUtils.toJson(config))
                    }
                    getView()?.onConfigLoaded(config)
                    getView()?.hideLoading()
                }

                override fun onError(e: Throwable) {
                    // The base observer's shared error handling runs first, and then the view
                    // shows its error state instead of hiding loading.
                    super.onError(e)
                    getView()?.showError()
                }
            })
    }

    /**
     * A nested class, not an inner one, so it holds no presenter or view; results reach callers
     * only through the callback.
     */
    class ConfigRequests {
        fun fetchConfigVersion(callback: BaseNetListener<ConfigVersion?>) {
            ApiClient.service.getConfigVersion().applySchedulers()
                .subscribe(object : BaseObserver<ApiResponse<ConfigVersion>>() {
                    override fun onNext(t: ApiResponse<ConfigVersion>) {
                        callback.onSuccess(t.data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        callback.onError()
                    }

                    override fun onComplete() {
                        callback.onComplete()
                    }
                })
        }
    }

    companion object {
        const val COMMON_CONFIG_KEY = "COMMON_CONFIG_KEY"
    }
}
