/*
 * One listener type serves several screens. Each branch casts target to the type that its actionId
 * expects, so a target and actionId that do not match only fail, with ClassCastException, when the
 * view is clicked and not when the handler is built.
 */
package app.actions

import android.view.View
import android.widget.TextView
import app.common.CommonUtils
import com.qb.camera.module.mine.ui.FeedbackActivity
import com.qb.camera.module.order.OrderManageActivity
import com.qb.camera.module.upgrade.TranslucentActivity
import com.yimo.a.qbxj.R

/**
 * ClickActionHandler - 按 actionId 分派的点击处理
 * actionId 对应:
 *   0 -> EditPreviewHost(reload)
 *   1 -> FeedbackActivity(copyEmail)
 *   2 -> OrderManageActivity(finish)
 *   其他 -> TranslucentActivity(dialog-dismiss)
 */
class ClickActionHandler(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val host = target as EditPreviewHost
                // Both branches call showLoading, so a tap acts only in state 4 (failed) or 1 and
                // is ignored in any other state.
                if (host.loadState == 4) host.showLoading() else if (host.loadState == 1) host.showLoading()
            }
            1 -> {
                val activity = target as FeedbackActivity
                // The !! means that a layout without tvEmail throws NullPointerException here, so
                // nothing is copied and no toast is shown.
                val email = activity.findViewById<TextView>(R.id.tvEmail)!!.text.toString()
                val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                // The clip has a null label and holds only the email text. It replaces whatever
                // primary clip was there before.
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, email))
                CommonUtils.showToast("复制成功")
            }
            2 -> {
                val activity = target as OrderManageActivity
                activity.finish()
            }
            else -> {
                val activity = target as TranslucentActivity
                // A null dialog is skipped, and finish still runs afterwards.
                activity.dialog?.dismiss()
                activity.finish()
            }
        }
    }
}
