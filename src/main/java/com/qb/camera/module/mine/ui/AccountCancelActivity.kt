/*
 * Shows the account cancellation screen with a title, white system bars, and an HTML string
 * resource rendered as styled text in legacy mode. It uses a generic BasePresenter, and its
 * loading and error callbacks do nothing.
 */
package com.qb.camera.module.mine.ui

import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.databinding.ActivityAccountCancelBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.yimo.a.qbxj.R

class AccountCancelActivity : BaseActivity(), BaseView {
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        setTitleText(getString(R.string.about_us_account_cancel_text))
        // fitsSystemWindows keeps the content clear of the system bars. Dark status font and
        // navigation icons stay readable on the white bars.
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }
        (binding as ActivityAccountCancelBinding).accountCancelContentTv.text = HtmlCompat.fromHtml(getString(R.string.account_cancel_content_text), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The page only shows static text, so the plain BasePresenter typed to BaseView is enough
     * here.
     */
    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityAccountCancelBinding.inflate(layoutInflater)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}
}
