package presenter

import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView

/**
 * 选择照片页
 */
class ChoosePicturePresenter : BasePresenter<BaseView>()
