/*
 * Displays a web page in a WebView, taking the page title and address from the "title" and "url"
 * intent extras. JavaScript is enabled, and every link followed loads inside the same WebView.
 * Pages that raise an SSL error are not loaded, and long presses go to LongClickHandler.
 */
package com.qb.camera.module.mine.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ktx.immersionBar
import com.qb.camera.databinding.ActivityHtmlWebBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.yimo.a.qbxj.R
import listener.LongClickHandler

class HtmlWebActivity : BaseActivity(), BaseView {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityHtmlWebBinding.inflate(layoutInflater)
    }

    /**
     * The loading and error callbacks are left empty, so this screen never shows a loading dialog.
     */
    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarColor(R.color.transparent)
            fitsSystemWindows(true)
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
        }
        init()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        setTitleText(title)
        val binding = this.binding as ActivityHtmlWebBinding
        val ws = binding.webView.settings
        ws.javaScriptEnabled = true
        // A missing url extra is replaced by an empty string rather than passed as null.
        binding.webView.loadUrl(url ?: "")
        binding.webView.webViewClient = InlineWebViewClient()
        // The view is marked long-clickable so that long presses reach LongClickHandler.
        binding.webView.isLongClickable = true
        binding.webView.setOnLongClickListener(LongClickHandler)
    }

    class InlineWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Cancelling the handler stops loading a page whose certificate check failed, rather
            // than proceeding past the error.
            handler?.cancel()
        }

        /**
         * Loading the request URL here and returning true keeps every navigation inside this
         * WebView rather than handing links to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            view.loadUrl(request.url.toString())
            return true
        }
    }

}
