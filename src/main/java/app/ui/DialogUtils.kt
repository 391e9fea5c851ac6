/*
 * Builds four kinds of dialog on one pattern. A layout is inflated into a dialog with a
 * transparent style that cannot be cancelled. Texts and click handlers are set on views found by
 * id, and the dialog is shown only while the activity is alive. Each method returns the dialog
 * even when it was not shown. Views are looked up with safe calls, so a layout without an id just
 * skips that part. Confirm buttons hand the dialog to the listener without closing it; cancel
 * buttons close it first and then notify.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.qb.camera.module.home.model.bean.UserEntity
import com.yimo.a.qbxj.R

/**
 * 通用弹窗: 确认弹窗、单按钮提示、结果弹窗、会员开通成功弹窗
 */
object DialogUtils {

    /**
     * 弹窗按钮回调: 确认时由回调决定是否关闭弹窗, 取消时弹窗已关闭
     */
    interface DialogListener {
        /**
         * Not dismissed for you: the implementation must call dialog.dismiss(), since back and
         * outside taps cannot close these dialogs.
         */
        fun onConfirm(dialog: Dialog)

        /**
         * Called after the dialog has already been dismissed.
         */
        fun onCancel()
    }

    private fun create(activity: Activity, layout: Int): Pair<Dialog, View> {
        // Inflated with no parent, so the layout's root layout_ attributes are not applied from a
        // parent here.
        val view = LayoutInflater.from(activity).inflate(layout, null)
        val dialog = Dialog(activity, R.style.TransparentDialog)
        dialog.setContentView(view)
        // Back and outside taps are ignored, so only the dialog's own buttons can close it.
        dialog.setCancelable(false)
        return dialog to view
    }

    private fun show(activity: Activity, dialog: Dialog) {
        // Showing a window for a finishing or destroyed activity can fail, so the dialog is then
        // built but not shown.
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }

    /**
     * 两个按钮的确认弹窗
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity,
        title: String,
        content: String,
        cancelText: String,
        confirmText: String,
        listener: DialogListener
    ): Dialog {
        val (dialog, view) = create(activity, R.layout.dialog_base)
        view.findViewById<TextView>(R.id.tvTitle)?.text = title
        view.findViewById<TextView>(R.id.tvContent)?.text = content
        view.findViewById<TextView>(R.id.tvLeft)?.apply {
            text = cancelText
            setOnClickListener {
                // Dismissed before onCancel runs, so the listener sees a closed dialog.
                dialog.dismiss()
                listener.onCancel()
            }
        }
        view.findViewById<TextView>(R.id.tvRight)?.apply {
            text = confirmText
            setOnClickListener { listener.onConfirm(dialog) }
        }
        show(activity, dialog)
        return dialog
    }

    /**
     * 单按钮提示弹窗
     */
    @JvmStatic
    fun singleDialogTip(activity: Activity, title: String, content: String, listener: DialogListener): Dialog {
        val (dialog, view) = create(activity, R.layout.dialog_single_btn)
        view.findViewById<TextView>(R.id.tvTitle)?.apply {
            text = title
            // An empty title or content hides its view so the layout collapses around the rest.
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvContent)?.apply {
            text = content
            visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvSure)?.apply {
            // The button text is fixed here, overriding whatever the layout sets.
            text = "确定"
            setOnClickListener { listener.onConfirm(dialog) }
        }
        show(activity, dialog)
        return dialog
    }

    /**
     * 结果弹窗, texts依次为标题、内容、取消按钮、确认按钮; 没有取消按钮文字时只显示确认按钮
     */
    @JvmStatic
    fun showResultDialog(
        activity: Activity,
        texts: Array<String>,
        cancelListener: DialogListener?,
        confirmListener: DialogListener
    ): Dialog {
        val (dialog, view) = create(activity, R.layout.dialog_result)
        // getOrNull tolerates short arrays: with only two entries, the cancel button is hidden and
        // confirm shows its default label.
        view.findViewById<TextView>(R.id.titleTv)?.text = texts.getOrNull(0) ?: ""
        view.findViewById<TextView>(R.id.contentTv)?.text = texts.getOrNull(1) ?: ""
        view.findViewById<TextView>(R.id.cancelTv)?.apply {
            val cancelText = texts.getOrNull(2)
            // A missing or empty third entry hides the cancel button, so cancelListener is never
            // called. With text but a null listener, the button only dismisses.
            if (cancelText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = cancelText
                setOnClickListener {
                    dialog.dismiss()
                    cancelListener?.onCancel()
                }
            }
        }
        view.findViewById<TextView>(R.id.confirmTv)?.apply {
            text = texts.getOrNull(3) ?: "确定"
            setOnClickListener { confirmListener.onConfirm(dialog) }
        }
        show(activity, dialog)
        return dialog
    }

    /**
     * 会员开通成功弹窗, 关闭后回调onDismiss
     */
    @JvmStatic
    fun showVipPaySuccessDialog(activity: Activity, user: UserEntity, onDismiss: () -> Unit): Dialog {
        val (dialog, view) = create(activity, R.layout.dialog_vip_pay_success)
        view.findViewById<TextView>(R.id.tvTitle)?.text = "开通成功"
        // Permanent membership wins over an end date; otherwise a non-empty endDateTime is shown,
        // and if there is none a generic line is shown.
        view.findViewById<TextView>(R.id.tvContent)?.text = when {
            user.isPermanent -> "您已成为永久会员"
            !user.endDateTime.isNullOrEmpty() -> "会员有效期至：${user.endDateTime}"
            else -> "您已成为会员"
        }
        view.findViewById<TextView>(R.id.knowTv)?.apply {
            text = "我知道了"
            setOnClickListener { dialog.dismiss() }
        }
        // Runs on every dismissal, whether from the button or from code that calls dismiss on the
        // returned dialog.
        dialog.setOnDismissListener { onDismiss() }
        show(activity, dialog)
        return dialog
    }
}
