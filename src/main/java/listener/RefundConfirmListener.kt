/*
 * Confirm closes the dialog and then calls FeedbackActivity.submitFeedback with the fixed refund
 * text, the phone and the type. Cancel does nothing here.
 */
package listener

import android.app.Dialog
import app.ui.DialogUtils
import com.qb.camera.module.mine.ui.FeedbackActivity

/**
 * 确认申请退款: 关闭弹窗后以 phone 为联系方式提交退款申请(tag 为 type)
 */
class RefundConfirmListener(
    private val activity: FeedbackActivity,
    private val phone: String,
    private val type: String
) : DialogUtils.DialogListener {
    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
        activity.submitFeedback("申请退款", phone, type)
    }

    override fun onCancel() {
        // 取消按钮由 RefundCancelListener 处理
    }
}
