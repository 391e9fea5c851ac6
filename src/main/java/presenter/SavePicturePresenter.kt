package presenter

import app.camera.view.SavePictureView
import com.qb.camera.module.base.BasePresenter

/**
 * 保存成片页
 */
class SavePicturePresenter : BasePresenter<SavePictureView>()
