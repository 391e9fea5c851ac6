/*
 * Callbacks for a compose screen: upload result, segmentation result and end, progress display,
 * and messages.
 */
package contract

import com.qb.camera.module.base.BaseView
import bean.ImageItem

/**
 * 合成页：上传照片、抠图的进度与结果
 */
interface ComposeView : BaseView {
    /** 抠图结果（失败时 imageUrl 为空） */
    fun onSegmentResult(result: ImageItem?)

    /** 照片上传完成，返回图片地址 */
    fun onImageUploaded(imageUrl: String?)

    /** 抠图结束 */
    fun onSegmentFinished()

    /** 显示抠图进度 */
    fun showSegmentProgress()

    fun showProgressDialog()

    fun hideProgressDialog()

    fun showMessage(msg: String?)
}
