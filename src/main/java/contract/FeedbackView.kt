package contract

import com.qb.camera.module.base.BaseView

/**
 * 意见反馈
 */
interface FeedbackView : BaseView {
    /**
     * 提交成功
     */
    fun showSubmitResult()
}
