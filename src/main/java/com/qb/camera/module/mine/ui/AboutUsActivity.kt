/*
 * Shows the about screen with a title, white system bars, and links that open the user agreement
 * and privacy pages in HtmlWebActivity. It also prints the installed version name. The update
 * button asks the presenter to check for updates. The presenter built in createPresenter is cast
 * back to AboutUsPresenter for that call. Among the AboutUsView callbacks, only showPopup has a
 * body, and it hands the version info to a shared UpdateDialogManager.
 */
package com.qb.camera.module.mine.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.App
import com.qb.camera.databinding.ActivityAboutUsBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.yimo.a.qbxj.R
import common.clicks
import presenter.AboutUsPresenter
import contract.AboutUsView
import app.dialog.UpdateDialogManager
import app.update.VersionInfo

/**
 * !Description: 关于我们
 */
class AboutUsActivity : BaseActivity(), AboutUsView {

    companion object {
        const val initialCode: Int = 0
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.mine_about_us_text))
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }

        (binding as ActivityAboutUsBinding).aboutUsUserPrivateTv.clicks {
            // Both link handlers pass the page title and URL under the extra keys title and url.
            val intent = Intent(this, HtmlWebActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", "https://www.policies.example/protocol/app/user.html")
            startActivity(intent)
        }
        (binding as ActivityAboutUsBinding).aboutUsPrivateTv.clicks {
            val intent = Intent(this, HtmlWebActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("url", "https://www.policies.example/protocol/app/privacy.html")
            startActivity(intent)
        }

        // 读取应用版本名，失败时为空串
        val context: Context = App.getContext()
        val packageManager = context.packageManager
        // getPackageInfo is called with flags 0 to read basic package data. A null versionName
        // also falls back to the empty string, so the formatted version text ends with nothing
        // after the label.
        val versionName: String = try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        (binding as ActivityAboutUsBinding).aboutUsAppVersionTv.text = String.format(getString(R.string.about_us_app_version_text), versionName)

        (binding as ActivityAboutUsBinding).aboutUsUpdateTv.clicks {
            (mPresenter as AboutUsPresenter).checkUpdate()
        }
    }

    /**
     * The update click casts mPresenter to AboutUsPresenter. If this method returned a different
     * presenter type, that cast would fail at click time.
     */
    override fun createPresenter(): BasePresenter<*> {
        return AboutUsPresenter()
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    /**
     * The UpdateDialogManager singleton is created on first use. appContext is set to this
     * activity on every call, before checkUpdate runs with the received info and false.
     */
    override fun showPopup(info: VersionInfo?) {
        if (UpdateDialogManager.instance == null) {
            UpdateDialogManager.instance = UpdateDialogManager()
        }
        UpdateDialogManager.appContext = this
        UpdateDialogManager.instance?.checkUpdate(info, false)
    }
}
