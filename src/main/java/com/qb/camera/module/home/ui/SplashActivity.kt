/*
 * Gates startup on the privacy dialog, then does the startup work and, after SPLASH_DELAY, moves
 * to the guide or home page. onCreateFollow either goes straight to startUp or shows the dialog,
 * whose agree and decline buttons both end in startUp; the started flag makes that work run once.
 * startUp starts statistics only when consent is stored. It then loads and refreshes the user,
 * fetches contact info, and posts goNext on the main-thread handler, which onDestroy clears.
 */
package com.qb.camera.module.home.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import api.applySchedulers
import api.ApiClient
import api.ApiResponse
import app.ui.payment.ContactInfoObserver
import com.qb.camera.App
import com.qb.camera.databinding.ActivitySplashBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.mine.ui.HtmlWebActivity
import com.umeng.commonsdk.UMConfigure
import com.yimo.a.qbxj.R
import common.AppCache
import config.AppConfig

/**
 * 启动页: 未同意隐私政策时先弹出隐私政策弹窗; 之后做启动工作(统计、用户信息、客服信息),
 * 首次启动进入引导页, 否则进入首页
 */
class SplashActivity : BaseActivity(), BaseView {

    /**
     * Kept so onDestroy can dismiss it if the page goes away while it is showing.
     */
    private var privacyDialog: Dialog? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards startUp against a second call.
     */
    private var started = false

    override fun getViewBinding(): ViewBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<*> = BasePresenter<BaseView>()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        if (AppConfig.isPrivacyAgreed) {
            startUp()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * 隐私政策弹窗: 同意后保存同意状态再继续; 不同意则不保存, 直接继续
     */
    private fun showPrivacyDialog() {
        val dialog = Dialog(this, R.style.TransparentDialog)
        dialog.setContentView(R.layout.dialog_privacy_policy)
        // Neither back nor an outside tap closes it, so the user must pick one of the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<TextView>(R.id.tvPrivacyPolicyTitle)?.setText(R.string.privacy_policy_dialog_title)
        dialog.findViewById<TextView>(R.id.tvPolicyContent)?.setText(R.string.privacy_policy_dialog_hint)
        dialog.findViewById<TextView>(R.id.tvPolicyHint)?.apply {
            text = policyHint()
            // Needed for the ClickableSpans in the hint to react to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.findViewById<View>(R.id.tvAgree)?.setOnClickListener {
            AppConfig.isPrivacyAgreed = true
            // App sends the startup report at start only once consent is stored, so the first consent sends it here
            App.instance.reportStartup()
            dialog.dismiss()
            startUp()
        }
        // Declining stores nothing, so startUp skips statistics, and this page shows the dialog
        // again whenever it is created without stored consent.
        dialog.findViewById<View>(R.id.tvNotAgree)?.setOnClickListener {
            dialog.dismiss()
            startUp()
        }
        privacyDialog = dialog
        dialog.show()
    }

    /**
     * "请阅读并同意《用户协议》和《隐私政策》", 两个书名号部分可点击打开对应网页
     */
    private fun policyHint(): CharSequence {
        // Built from five string resources; only the two titles carry links, and both are added
        // through appendLink.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.privacy_policy_dialog_hint_begin))
        appendLink(builder, getString(R.string.privacy_policy_dialog_hint_user_agreement), USER_AGREEMENT_URL)
        builder.append(getString(R.string.privacy_policy_dialog_hint_and))
        appendLink(builder, getString(R.string.privacy_policy_dialog_hint_policy), PRIVACY_POLICY_URL)
        builder.append(getString(R.string.privacy_policy_dialog_hint_end))
        return builder
    }

    private fun appendLink(builder: SpannableStringBuilder, title: String, url: String) {
        // The span covers exactly the appended title, from its start to the builder's new end.
        val start = builder.length
        builder.append(title)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@SplashActivity, HtmlWebActivity::class.java)
                // The 《 》 marks are trimmed from the ends of the title to form the web page's
                // title.
                intent.putExtra("title", title.trim('《', '》'))
                intent.putExtra("url", url)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@SplashActivity, R.color.color_fb6b58)
                // Links use color_fb6b58 and drop the default underline.
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 启动工作: 同意隐私政策后才启动统计; 读出本地保存的用户, 再向服务端刷新用户与客服信息
     */
    private fun startUp() {
        if (started) return
        started = true
        if (AppConfig.isPrivacyAgreed) {
            // Statistics start only with stored consent, and analyticsEnabled records that they
            // are running.
            UMConfigure.init(applicationContext, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
            AppConfig.analyticsEnabled = true
        }
        // The cached user is read only when none is in memory, so a user is available before the
        // network reply arrives.
        if (AppConfig.user == null) {
            AppConfig.user = AppCache.mmkv?.decodeParcelable(AppCache.USER_KEY, UserEntity::class.java)
        }
        ApiClient.service.getUserInfo().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<UserEntity>>() {
                override fun onNext(t: ApiResponse<UserEntity>) {
                    // A reply without data leaves the cached user as it is; otherwise memory and
                    // cache both get the new user.
                    val user = t.data ?: return
                    AppConfig.user = user
                    AppCache.mmkv?.encode(AppCache.USER_KEY, user)
                }
            })
        ApiClient.service.getContactInfo().applySchedulers().subscribe(ContactInfoObserver())
        // goNext runs after SPLASH_DELAY whether or not the requests above have finished.
        handler.postDelayed({ goNext() }, SPLASH_DELAY)
    }

    private fun goNext() {
        // Skips navigation when the page is already closing.
        if (isFinishing) return
        // A set GUIDE_KEY flag leads to the home page; without it the guide is shown.
        val next = if (AppCache.getFlag(GUIDE_KEY)) MainActivity::class.java else GuideActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }

    override fun onDestroy() {
        // Drops a pending goNext so it cannot run after destruction, and dismisses the dialog
        // along with its window.
        handler.removeCallbacksAndMessages(null)
        privacyDialog?.dismiss()
        super.onDestroy()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    companion object {
        const val GUIDE_KEY = "GUIDE_KEY"
        private const val SPLASH_DELAY = 800L
        private const val UMENG_APP_KEY = "UMENG_APP_KEY_PLACEHOLDER"
        private const val UMENG_CHANNEL = "UMENG_APP_KEY_PLACEHOLDER"
        /** 用户协议与隐私政策页 */
        const val USER_AGREEMENT_URL = "https://www.app-docs.example/protocol/privacy_service.html"
        const val PRIVACY_POLICY_URL = USER_AGREEMENT_URL
    }
}
