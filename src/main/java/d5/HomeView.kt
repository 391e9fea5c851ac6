/*
 * Callbacks for home config loading and config version checking; both payloads are nullable.
 */
package d5

import app.entity.ConfigVersion
import app.entity.HomeConfig
import com.qb.camera.module.base.BaseView

/**
 * 首页View: 配置加载结果与配置版本核对结果
 */
interface HomeView : BaseView {
    fun onConfigLoaded(homeConfig: HomeConfig?)

    fun onConfigVersionChecked(configVersion: ConfigVersion?)
}
