/*
 * Settings screen that opens the user agreement and privacy policy in HtmlWebActivity and shows
 * the app's version name. It also asks AboutUsPresenter for an update check and opens account
 * cancellation. The presenter answers through the AboutUsView callbacks: the loading callbacks
 * drive the loading dialog, and showPopup passes the version info to the shared
 * UpdateDialogManager.
 */
package com.qb.camera.module.mine.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dialog.UpdateDialogManager
import app.update.VersionInfo
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.yimo.a.qbxj.R
import contract.AboutUsView
import presenter.AboutUsPresenter

/**
 * 设置: 版本号, 用户协议, 隐私政策, 检查更新, 注销账号
 */
class SettingActivity : BaseActivity(), AboutUsView {

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.main_setting_text))
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }

        findViewById<TextView>(R.id.settingUserPrivateTv)!!.setOnClickListener {
            openWeb("用户协议", "https://www.policies.example/protocol/app/user.html")
        }
        findViewById<TextView>(R.id.settingPrivateTv)!!.setOnClickListener {
            openWeb("隐私政策", "https://www.policies.example/protocol/app/privacy.html")
        }

        // 读取应用版本名，失败时为空串
        val versionName: String = try {
            // A missing package and a null versionName both leave an empty string, so the label
            // still formats.
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        findViewById<TextView>(R.id.settingAppVersionTv)!!.text =
            String.format(getString(R.string.about_us_app_version_text), versionName)

        // The cast relies on createPresenter supplying an AboutUsPresenter.
        findViewById<TextView>(R.id.settingUpdateTv)!!.setOnClickListener {
            (mPresenter as AboutUsPresenter).checkUpdate()
        }
        findViewById<TextView>(R.id.settingAccountCancelTv)!!.setOnClickListener {
            startActivity(Intent(this, AccountCancelActivity::class.java))
        }
    }

    private fun openWeb(title: String, url: String) {
        val intent = Intent(this, HtmlWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun createPresenter(): BasePresenter<*> = AboutUsPresenter()

    override fun getViewBinding(): ViewBinding {
        // Inflated with no parent; the ViewBinding lambda just returns this root.
        val root = layoutInflater.inflate(R.layout.activity_setting, null)
        return ViewBinding { root }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        // On error only the loading dialog is hidden; no message is shown.
        hideLoadingDialog()
    }

    override fun showPopup(info: VersionInfo?) {
        // Creates the shared manager on first use.
        if (UpdateDialogManager.instance == null) {
            UpdateDialogManager.instance = UpdateDialogManager()
        }
        // Set before checkUpdate so the manager works with this activity as its context.
        UpdateDialogManager.appContext = this
        UpdateDialogManager.instance?.checkUpdate(info, false)
    }
}
