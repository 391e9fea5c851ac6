package contract

import app.update.VersionInfo
import com.qb.camera.module.base.BaseView

/**
 * 关于我们
 */
interface AboutUsView : BaseView {
    /**
     * 版本检查结果
     */
    fun showPopup(info: VersionInfo?)
}
