/*
 * Hosts the app-update download dialog on a translucent activity. onCreate reads the version,
 * update log, download URL and forced flag from the "sugarBean" preferences, shows the dialog in
 * its progress state and starts the download. A plain background thread streams the package with
 * OkHttp into an app-specific downloads folder. It posts progress, completion or failure to the
 * main thread through mainHandler. Completion opens the system installer through a FileProvider
 * URI and closes the activity; failure shows a toast and lets the dialog close.
 */
package com.qb.camera.module.upgrade

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.actions.ClickActionHandler
import app.dialog.DownloadProgressListener
import screen.ScreenUtils
import com.yimo.a.qbxj.R
import okhttp3.OkHttpClient
import okhttp3.Request
import common.ToastUtils
import java.io.File
import java.io.FileOutputStream

/**
 * 透明页面: 承载新版本下载弹窗(dialog_download 的进度部分), 下载安装包并在完成后打开安装.
 * 版本信息读取 UpdateDialogManager.checkUpdate 保存在 "sugarBean" 中的值.
 */
class TranslucentActivity : AppCompatActivity() {

    /**
     * Kept so completion and failure can change the dialog, and so onDestroy can dismiss it.
     */
    var dialog: Dialog? = null

    /** 进度条位置已接近末端(进度文字不再跟随滑块右移) */
    var nearEnd = false

    /** 每 1% 进度在进度条上移动的像素 */
    var stepWidth = 0f

    /** 进度条可移动的最大像素 */
    var maxOffset = 0

    private var seekBar: SeekBar? = null
    private var progressText: TextView? = null
    private var titleText: TextView? = null
    /**
     * Every UI update from the download thread goes through this main-looper handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences("sugarBean", MODE_PRIVATE)
        // Missing values become empty strings; an empty URL makes startDownload fail at once.
        val version = preferences.getString("versionName_v", "") ?: ""
        val remark = preferences.getString("updateLog_v", "") ?: ""
        val downloadUrl = preferences.getString("downloadUrl_v", "") ?: ""
        val forced = preferences.getBoolean("updateInstall_v", false)
        showDownloadDialog(version, remark, forced)
        startDownload(applicationContext, downloadUrl, version)
    }

    private fun showDownloadDialog(version: String, remark: String, forced: Boolean) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_download, null)
        val downloadDialog = Dialog(this, R.style.TransparentDialog)
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        downloadDialog.setContentView(view)
        val window = downloadDialog.window!!
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        val cornerRadius = 8 * ScreenUtils.density()
        val bottom = GradientDrawable()
        bottom.setColor(ContextCompat.getColor(this, R.color.white))
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom corners are rounded.
        bottom.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        view.findViewById<View>(R.id.view_bottom)!!.background = bottom
        // Hides the bottom button row and shows the progress section, since the download starts
        // right away.
        view.findViewById<View>(R.id.ll_bottom)!!.visibility = View.GONE
        view.findViewById<View>(R.id.ll_progress)!!.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_version)!!.text = "V$version"
        // Newlines in the log become HTML line breaks so they survive Html.fromHtml.
        view.findViewById<TextView>(R.id.tv_desc)!!.text = Html.fromHtml(remark.replace("\n", "<br>"))
        titleText = view.findViewById(R.id.tv_download_title)
        progressText = view.findViewById(R.id.tv_download_progress)
        val bar = view.findViewById<SeekBar>(R.id.seek_bar)!!
        bar.max = 100
        // 进度只由下载决定, 不能拖动
        bar.setOnTouchListener { _, _ -> true }
        bar.setOnSeekBarChangeListener(DownloadProgressListener(this, progressText!!))
        // Runs after layout so the bar has its measured width. For example, a 600px bar with 30px
        // padding on each side gives maxOffset 540 and stepWidth 5.4. Until then both stay 0 and
        // the label does not move.
        bar.post {
            maxOffset = bar.width - bar.paddingLeft - bar.paddingRight
            stepWidth = maxOffset / 100f
        }
        seekBar = bar
        val backView = view.findViewById<TextView>(R.id.tv_back_download)!!
        if (forced) {
            // 强制更新: 不能关闭, 只能等待下载完成
            backView.visibility = View.GONE
            // Back cannot cancel either, so the dialog stays until the download ends or fails.
            downloadDialog.setCancelable(false)
            downloadDialog.setCanceledOnTouchOutside(false)
        } else {
            // 后台下载: 关闭弹窗, 下载继续, 完成后打开安装
            backView.setOnClickListener(ClickActionHandler(this, 3))
            // Back still cancels, and the cancel listener then finishes this activity.
            downloadDialog.setCanceledOnTouchOutside(false)
        }
        downloadDialog.setOnCancelListener { finish() }
        dialog = downloadDialog
        downloadDialog.show()
    }

    /**
     * 更新进度条, 进度文字跟随滑块, 接近末端时停在末端
     */
    private fun showProgress(progress: Int) {
        val bar = seekBar ?: return
        bar.progress = progress
        val label = progressText ?: return
        // Normally the label moves stepWidth per percent, so 50% at 5.4px moves it 270px. When
        // nearEnd is set, the label sits flush with the track's end, clamped to 0 if the label is
        // wider than the track.
        label.translationX = if (nearEnd) (maxOffset - label.width).coerceAtLeast(0).toFloat() else stepWidth * progress
    }

    private fun startDownload(context: Context, url: String, version: String) {
        if (url.isEmpty()) {
            onDownloadFailed()
            return
        }
        // Falls back to the internal files folder when the external one is unavailable.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        // Named by version, so a retry of the same version overwrites the earlier file.
        val apk = File(dir, "update_$version.apk")
        Thread {
            try {
                val request = Request.Builder().url(url).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    val body = response.body
                    // Non-2xx responses and missing bodies reach the catch block like any other
                    // error.
                    if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code}")
                    // This is -1 when the server sends no length.
                    val total = body.contentLength()
                    var done = 0L
                    var lastProgress = -1
                    body.byteStream().use { input ->
                        FileOutputStream(apk).use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                // Whole percent of bytes so far: 2,500,000 of 10,000,000 gives 25.
                                // With an unknown length it stays 0 until completion sets 100.
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                // Posts only when the percent changes, so at most 101 progress
                                // updates reach the main thread.
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    mainHandler.post { showProgress(progress) }
                                }
                            }
                        }
                    }
                }
                // Posted only after the response and file streams are closed, so the installer
                // sees the whole file.
                mainHandler.post { onDownloadComplete(context, apk) }
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes a partial file so it is never installed.
                apk.delete()
                mainHandler.post { onDownloadFailed() }
            }
        }.start()
    }

    private fun onDownloadComplete(context: Context, apk: File) {
        showProgress(100)
        titleText?.text = context.getString(R.string.update_download_complete)
        // The authority must match the FileProvider declared for the app.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apk)
        val install = Intent(Intent.ACTION_VIEW)
        install.setDataAndType(uri, "application/vnd.android.package-archive")
        // NEW_TASK is needed because the application context, not an activity, starts the
        // installer; the read grant lets the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(install)
        dialog?.dismiss()
        finish()
    }

    private fun onDownloadFailed() {
        ToastUtils.showToast(getString(R.string.update_download_failed))
        titleText?.text = getString(R.string.update_download_failed)
        // 下载失败后允许关闭
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onDestroy() {
        // Dismissed before destroy so the dialog window does not outlive the activity.
        dialog?.dismiss()
        super.onDestroy()
    }
}
