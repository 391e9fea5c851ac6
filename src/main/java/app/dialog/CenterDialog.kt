package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.yimo.a.qbxj.R

/**
 * 居中弹窗
 *
 * @param view 弹窗视图
 * @property gravity 弹窗布局，默认居中
 */
class CenterDialog(context: Context, view: View) : Dialog(context, R.style.family_dialog_theme) {

    var gravity: Int = Gravity.CENTER
        set(value) {
            field = value
            window?.setGravity(value)
        }

    // 弹窗宽度占屏幕宽度的 widthRatio / 5
    var widthRatio = 4
        set(value) {
            field = value
            window?.let { it.attributes = it.attributes.apply { width = context.resources.displayMetrics.widthPixels * value / 5 } }
        }

    /**
     * This runs during construction, before any caller can assign gravity or widthRatio; their
     * setters apply later values to the window.
     */
    init {
        setContentView(view)

        val dialogWindow = window
        val layoutParams = dialogWindow!!.attributes

        dialogWindow.setGravity(gravity)

        val screenWidth = this.context.resources.displayMetrics.widthPixels
        // Integer math, multiplying first: with the default ratio 4 and a screen 1080 px wide, the
        // width is 1080*4/5 = 864 px.
        layoutParams.width = (screenWidth * widthRatio / 5)
    }

}
