package listener

import android.app.Dialog
import app.ui.DialogUtils
import com.qb.camera.module.mine.ui.FeedbackActivity

/**
 * 退款确认弹窗的"再想想": 只关闭弹窗(DialogUtils 点击取消时已关闭), 不提交, 用户留在反馈页
 */
class RefundCancelListener(private val activity: FeedbackActivity) : DialogUtils.DialogListener {
    /**
     * Confirm here means "think again", so it only dismisses the dialog and submits nothing.
     */
    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun onCancel() {
        // 弹窗已关闭, 表单内容保留在 activity 中以便修改后重新提交
    }
}
