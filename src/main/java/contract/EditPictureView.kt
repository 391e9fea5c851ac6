/*
 * Callbacks for the picture editing screen, covering upload, generation progress and results,
 * config and version-check outcomes, toasts and dialog dismissal.
 */
package contract

import bean.ConfigEntity
import bean.ImageItem
import com.qb.camera.module.base.BaseView
import app.entity.ConfigVersion

/**
 * 图片编辑页
 */
interface EditPictureView : BaseView {
    /** 上传/生成中的进度遮罩 */
    fun showPreviewAnimation()

    fun onProgressComplete()

    /** 生成前的加载框 */
    fun preparePreviewAnimation()

    fun onFeatureGenerated(imageItem: ImageItem?)

    fun onConfigLoaded(configEntity: ConfigEntity?)

    /** 上传完成，返回图片地址 */
    fun onImageSelected(filePath: String?)

    fun showToast(message: String?)

    fun dismissLoadingDialog()

    fun onVersionChecked(versionEntity: ConfigVersion?)
}
