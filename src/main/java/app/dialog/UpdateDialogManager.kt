/*
 * Checks a version result, stores its fields in shared preferences and decides whether to show an
 * update dialog. checkUpdate records the version in AppConfig.versionInfo, which showUpdateDialog
 * then reads to fill the version, notes and forced-upgrade layout. Both methods depend on the
 * companion's appContext having been assigned first. The silent flag decides whether a silent
 * check may suppress the dialog or a toast.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qb.camera.App
import com.qb.camera.module.upgrade.TranslucentActivity
import com.yimo.a.qbxj.R

import common.ToastUtils
import config.AppConfig
import screen.ScreenUtils
import app.ui.ShapeType
import app.ui.UmengLogger
import app.update.VersionInfo

class UpdateDialogManager {

    /**
     * Holds the most recently built dialog; checkUpdate reads it to avoid stacking a second dialog
     * over one that is showing.
     */
    var dialog: Dialog? = null

    /**
     * Null until checkUpdate opens the "sugarBean" preferences file.
     */
    var preferences: SharedPreferences? = null

    var silent = false

    /**
     * Builds a new dialog on every call. If AppConfig.versionInfo, its remark or its forced flag
     * is null, the !! operators throw NullPointerException before anything is shown.
     */
    @SuppressLint("NewApi")
    fun showUpdateDialog() {
        // Dismisses a visible earlier dialog before the field is overwritten, so that dialog does
        // not stay on screen.
        if (this.dialog != null && this.dialog!!.isShowing) {
            this.dialog!!.dismiss()
        }
        val view: View = LayoutInflater.from(appContext).inflate(R.layout.dialog_download, null)
        this.dialog = Dialog(appContext, R.style.TransparentDialog)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(view)
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        val viewBottom: View = view.findViewById<View>(R.id.view_bottom)!!
        // Gives an 8-unit radius scaled by density and truncated; for example, density 3 gives 24
        // px.
        val cornerRadius = (8 * ScreenUtils.density()).toInt()
        val fillColor: Int = ContextCompat.getColor(appContext, R.color.white)
        val strokeColor: Int = ContextCompat.getColor(appContext, R.color.white)
        // 仅底部两个角为圆角
        val radii = floatArrayOf(0f, 0f, 0f, 0f, cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat())
        val shape: ShapeType = ShapeType.RECTANGLE
        val drawable = GradientDrawable()
        drawable.setColor(fillColor)
        drawable.cornerRadii = radii
        // The stroke width is 0, so strokeColor draws nothing.
        drawable.setStroke(0, strokeColor)
        drawable.shape = shape.getTypeValue()
        viewBottom.background = drawable
        val ll_progress = view.findViewById<LinearLayout>(R.id.ll_progress)!!
        val ll_bottom = view.findViewById<LinearLayout>(R.id.ll_bottom)!!
        val tv_cancel = view.findViewById<TextView>(R.id.tv_update_cancel)!!
        val updateButton = view.findViewById<TextView>(R.id.tv_update)!!
        // Opens in the prompt state, with the button row visible and the progress row hidden.
        ll_bottom.visibility = View.VISIBLE
        ll_progress.visibility = View.GONE
        val versionText = view.findViewById<TextView>(R.id.tv_version)!!
        val descText = view.findViewById<TextView>(R.id.tv_desc)!!
        // A null versionInfo would display as "Vnull" here.
        versionText.text = "V${AppConfig.versionInfo?.getVersion()}"

        // Plain newlines are collapsed when HTML is parsed, so they are converted to <br> to keep
        // line breaks.
        descText.text = Html.fromHtml(
                AppConfig.versionInfo?.getRemark()!!.replace("\n", "<br>"))

        // A forced upgrade hides cancel and blocks both outside taps and the back key, so the only
        // way forward is the update button.
        if (AppConfig.versionInfo?.isForcedUpgrade()!!) {
            tv_cancel.visibility = View.GONE
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
        } else {
            dialog!!.setCanceledOnTouchOutside(true)
        }
        tv_cancel.setOnClickListener { dialog?.dismiss() }
        updateButton.setOnClickListener {
            dialog?.dismiss()
            appContext.startActivity(Intent(appContext, TranslucentActivity::class.java))
        }
        // A failure to show is printed and swallowed. The dialog field still refers to the unshown
        // dialog.
        try {
            dialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or disabled version only shows a toast, and only when the check is not silent.
     */
    fun checkUpdate(versionInfo: VersionInfo?, isSilent: Boolean) {
        silent = isSilent
        preferences = appContext.getSharedPreferences("sugarBean", Context.MODE_PRIVATE)
        if (versionInfo!=null&&versionInfo.isEnabled()) {
            // This method only ever sets the flag to true. Because the flag lives in the
            // companion, it is shared by every instance.
            updateAvailable = true
            AppConfig.versionInfo=versionInfo
            // Writes every version field under its "_v" key. commit() writes synchronously before
            // the dialog logic runs.
            val editor = preferences?.edit()!!
            editor.putString("versionName_v",AppConfig.versionInfo?.getVersion())
            editor.putString("updateLog_v",AppConfig.versionInfo?.getRemark())
            editor.putString("downloadUrl_v",AppConfig.versionInfo?.getDownloadUrl())
            editor.putBoolean("updateInstall_v",AppConfig.versionInfo?.isForcedUpgrade()!!)
            editor.putString("size_v",AppConfig.versionInfo?.getSize())
            editor.commit()
            // Here updateAvailable is already true, so only the current dialog's state decides
            // whether to go on.
            if (updateAvailable && (dialog == null || !dialog!!.isShowing)) {
                // Reads the saved version under the key named by the versionName string resource,
                // not the versionName_v key written above, and defaults to an empty string.
                val savedVersion: String =
                    preferences!!.getString(
                        appContext.resources.getString(R.string.versionName),
                        ""
                    )!!
                UmengLogger.log(
                    Log.INFO,
                    "",
                    "当前获取的版本：${AppConfig.versionInfo?.getVersion()}保存的版本：$savedVersion"
                )
                // For example, on a silent check with saved "2.1" and current "2.1", the method
                // returns early. If the saved value is empty, or the update is forced, the dialog
                // is shown.
                if (AppConfig.versionInfo?.isForcedUpgrade()!! || !silent) {
                    showUpdateDialog()
                } else {
                    // 静默检查时，保存的版本与当前版本相同则不弹窗
                    if (savedVersion != "" && savedVersion == (AppConfig.versionInfo?.getVersion()
                            ?: "")
                    ) {
                        return
                    }
                    showUpdateDialog()
                }
            }
        } else  if (!silent) {
            ToastUtils.show(App.instance.resources.getString(R.string.update_hint_5))
        }
    }

    companion object {
        /**
         * Global flag set by checkUpdate when an enabled version arrives.
         */
        var updateAvailable = false

        /**
         * appContext must be assigned before use, or the first access throws
         * UninitializedPropertyAccessException.
         */
        var instance: UpdateDialogManager? = null
        lateinit var appContext: Context
    }
}
