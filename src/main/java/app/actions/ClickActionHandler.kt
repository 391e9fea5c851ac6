package app.actions

import android.view.View
import android.widget.TextView
import app.common.CommonUtils
import com.qb.camera.module.mine.ui.FeedbackActivity
import com.qb.camera.module.order.OrderManageActivity
import com.qb.camera.module.upgrade.TranslucentActivity
import com.yimo.a.qbxj.R

/**
 * ClickActionHandler - 消除多个匿名 OnClickListener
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
    /**
     * target must be the type that matches actionId; the cast only happens on click, so a mismatch
     * throws ClassCastException then.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val b = target as EditPreviewHost
                // Both branches call showLoading, so a tap acts only in state 4 (failed) or 1 and
                // is ignored in any other state.
                if (b.loadState == 4) b.showLoading() else if (b.loadState == 1) b.showLoading()
            }
            1 -> {
                val b = target as FeedbackActivity
                val email = b.findViewById<TextView>(R.id.tvEmail)!!.text.toString()
                val clipboard = b.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, email))
                CommonUtils.showToast("复制成功")
            }
            2 -> {
                val b = target as OrderManageActivity
                b.finish()
            }
            else -> {
                val b = target as TranslucentActivity
                // dialog may be null; finish runs either way.
                b.dialog?.dismiss()
                b.finish()
            }
        }
    }
}
