/*
 * Confirm dismisses the dialog before finishing the activity, so the dialog's window is not left
 * attached to a finished activity.
 */
package listener

import android.app.Dialog
import app.ui.DialogUtils
import com.qb.camera.module.mine.ui.FeedbackActivity

/**
 * 反馈(或退款申请)提交成功弹窗: 确定后关闭弹窗并退出反馈页
 */
class SubmitResultListener(private val activity: FeedbackActivity) : DialogUtils.DialogListener {
    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
        activity.finish()
    }

    override fun onCancel() {
        // 结果弹窗没有取消按钮
    }
}
