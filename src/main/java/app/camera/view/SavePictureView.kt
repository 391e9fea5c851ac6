package app.camera.view

import app.entity.HomeConfig
import com.qb.camera.module.base.BaseView

interface SavePictureView : BaseView {
    /**
     * The only operation beyond BaseView: showing the common config (a HomeConfig).
     */
    fun showCommonConfig(commonConfig: HomeConfig?)
}
