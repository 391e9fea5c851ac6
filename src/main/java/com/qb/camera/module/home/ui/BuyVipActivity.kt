/*
 * Shows the VIP purchase screen: the presenter loads product data, which fills the price, button
 * text, hint and pay-way picker. A tap on the confirm button, allowed only with the agreement
 * checkbox ticked, sends an order request back to the presenter. When the created order needs
 * payment, its pay data goes to the Alipay or WeChat handler chosen by the returned pay way code.
 * Payment results arrive as EventBus events. Success asks the presenter for fresh user info, and
 * onUserLoaded stores a non-null user and returns to MainActivity, while cancel or error
 * re-enables the button and also returns. vipData and selectedPayWay are shared by the loading,
 * click and analytics code.
 */
package com.qb.camera.module.home.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod

import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.App
import com.qb.camera.databinding.ActivityBuyVipBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.home.adapter.BuyVipPayWayAdapter
import com.qb.camera.module.home.model.bean.UserEntity
import com.yimo.a.qbxj.R

import app.entity.OrderItem
import app.entity.OrderReqEntity
import app.entity.PayEntity
import app.entity.PayWay
import app.entity.ProductInfo

import presenter.BuyVipPresenter

import app.ui.payment.PaymentAgreementSpan

import common.AppCache
import common.ToastUtils
import common.ViewClicks

import config.AppConfig

import contract.BuyVipView

import screen.ScreenUtils

import pay.PaymentHandler
import pay.WeChatPayHandler

import app.model.AddressModel
import app.model.ConfigModel
import app.model.ProductModel
import app.model.UserModel

import app.ui.AnalyticsTracker
import app.ui.UmengLogger

import java.math.BigDecimal
import java.math.RoundingMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyVipActivity : BaseActivity(), BuyVipView {

    /**
     * Narrows the base class binding to this screen's binding type; it stays nullable, so most
     * view access below goes through safe calls.
     */
    override val binding get() = super.binding as ActivityBuyVipBinding?

    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Product set by onVipDataLoaded; trackPaymentEvent reads its name and falls back to an empty
     * string while it is null.
     */
    private var vipData: ProductInfo? = null
    /**
     * Pay way used for the order; it starts as the first entry of the loaded list and changes when
     * another picker item is tapped.
     */
    private var selectedPayWay: PayWay? = null

    /**
     * Reports that the screen opened; the price is rounded up to two decimals, so "19.901" is sent
     * as 19.91, and a price string BigDecimal cannot parse makes it throw.
     */
    private fun reportStartVip(interfaceState: String, attribution: String, price: String) {
        val properties = HashMap<String, Any>()
        properties["interface"] = interfaceState
        properties["attribution"] = attribution
        properties["price"] = BigDecimal(price).setScale(2, RoundingMode.UP).toDouble()
        AnalyticsTracker.trackEventWithParams("start_vip_interface", properties)
    }

    /**
     * Shared by the success, cancel and error paths so every payment outcome event carries the
     * same page, product and pay way fields.
     */
    private fun trackPaymentEvent(event: String) {
        val properties = HashMap<String, Any>()
        properties["enter_page"] = "start"
        properties["payment_type"] = vipData?.productName ?: ""
        properties["payment_method"] = selectedPayWay?.name ?: ""
        AnalyticsTracker.trackEventWithParams(event, properties)
    }

    /**
     * Runs for both cancel and error events: the confirm button is enabled again, the failure is
     * tracked, then the screen closes to MainActivity.
     */
    private fun handlePayFailed() {
        binding?.buyVipSureCl?.isEnabled = true
        AppConfig.showIconToast(R.drawable.ic_toast_failed, getString(R.string.pay_failed_text))
        trackPaymentEvent("payment_fail")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * A ProductModel event counts as a completed payment: the user info is reloaded through the
     * presenter and payment_success is tracked, on the main thread so the toast can be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: ProductModel) {
        AppConfig.showIconToast(R.drawable.ic_toast_success, getString(R.string.pay_success_text))
        (mPresenter as BuyVipPresenter).getRefreshUserInfoData()
        trackPaymentEvent("payment_success")
    }

    /**
     * A null user is ignored and the screen stays open; otherwise the user is kept in AppConfig
     * and the MMKV cache before the AddressModel event is posted and the screen hands over to
     * MainActivity.
     */
    override fun onUserLoaded(user: UserEntity?) {
        if (user == null) return
        AppConfig.user = user
        AppCache.mmkv?.encode(AppCache.USER_KEY, user)
        EventBus.getDefault().post(AddressModel())
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * A cancelled payment (UserModel) takes the failure path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayCancel(event: UserModel) {
        handlePayFailed()
    }

    /**
     * An error event (ConfigModel) takes the same failure path as a cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: ConfigModel) {
        handlePayFailed()
    }

    override fun getViewBinding(): ViewBinding = ActivityBuyVipBinding.inflate(layoutInflater)

    override fun createPresenter(): BuyVipPresenter = BuyVipPresenter()

    override fun onVipDataLoaded(data: ProductInfo?) {
        // Null data leaves the screen as it is, with no analytics report.
        if (data == null) return

        vipData = data
        reportStartVip("成功", if (data.deviceAttribution) "成功" else "失败", data.sellPrice)
        // The display price is rounded up to two places and its trailing zeros are dropped, so
        // "19.90" shows as 19.9 and "20.00" as 20, because toPlainString avoids the 2E+1 form; the
        // formatted resource string is then parsed as HTML.
        binding?.buyVipPriceTv?.text = HtmlCompat.fromHtml(
            String.format(
                App.instance.resources.getString(R.string.choose_pay_price_text),
                BigDecimal(data.sellPrice)
                    .setScale(2, RoundingMode.UP)
                    .stripTrailingZeros()
                    .toPlainString()
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding?.buyVipSureTv?.text = data.btnDesc
        // The hint shows the second attribution entry's value, so it appears only when the list
        // has at least two entries.
        data.attributionList.let {
            if (it.size > 1) {
                binding?.buyVipHintTv?.text = it[1].attributionValue
                binding?.buyVipHintTv?.isVisible = true
            } else {
                binding?.buyVipHintTv?.isGone = true
            }
        }
        data.payWayList.let {
            // The first pay way is selected up front, so with a single option the picker stays
            // hidden and that option is used for the order.
            selectedPayWay = it[0]
            if (it.size > 1) {
                binding?.payWayRv?.isVisible = true

                // Change animations are turned off so the notifyItemChanged calls below swap the
                // selection highlight without a cross-fade; the cast expects the default item
                // animator to be set.
                BuyVipPayWayAdapter(it).apply {
                    binding?.payWayRv?.adapter = this
                    (binding?.payWayRv?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                        false
                    binding?.payWayRv?.layoutManager = LinearLayoutManager(
                        this@BuyVipActivity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                    // Tapping the selected item does nothing; otherwise previousPosition keeps the
                    // old selectedPosition so both rows rebind, e.g. moving from 0 to 2 refreshes
                    // rows 0 and 2.
                    setOnItemClickListener { _, _, position ->
                        getItem(position).let {
                            if (selectedPayWay == it) return@setOnItemClickListener
                            selectedPayWay = it
                            previousPosition = selectedPosition
                            selectedPosition = position
                            notifyItemChanged(previousPosition)
                            notifyItemChanged(position)
                        }
                    }
                }
            } else {
                binding?.payWayRv?.isGone = true
            }
        }
        binding?.buyVipSureCl?.apply {
            // The animator returned here is kept so onDestroy can cancel it.
            loadingAnimator = ScreenUtils.animateView(this)
            ViewClicks.onClick(this) {
                // The agreement checkbox must be ticked before any order is made; an unticked tap
                // only shows a toast.
                if (!binding!!.buyVipCb.isChecked) {
                    ToastUtils.showToast(getString(R.string.buy_vip_not_agree_privacy_text))
                    return@onClick
                }
                // The button is disabled before the order is sent so repeated taps do not send
                // more orders; showError and the failure path enable it again.
                binding?.buyVipSureCl?.isEnabled = false
                val clickProperties = HashMap<String, Any>()
                clickProperties["attribution"] = if (data.deviceAttribution) "成功" else "失败"
                clickProperties["price"] =
                    BigDecimal(data.sellPrice).setScale(2, RoundingMode.UP).toDouble()
                AnalyticsTracker.trackEventWithParams("start_vip_click", clickProperties)
                val payWay = selectedPayWay ?: return@onClick
                // The order holds one unit of the loaded product SKU plus the id of the chosen pay
                // way.
                val req = OrderReqEntity(
                    OrderItem(data.productId, 1, data.productSkuId),
                    payWay.id
                )
                (mPresenter as BuyVipPresenter).createOrder(req)
            }
        }
    }

    /**
     * Reports the failed load with price "0" and keeps the confirm button disabled, since there is
     * no product data to order.
     */
    override fun onVipDataFailed() {
        reportStartVip("失败", "失败", "0")
        binding?.buyVipSureCl?.isEnabled = false
        hideLoadingDialog()
    }

    override fun onPayOrderCreated(data: PayEntity?) {
        if (data == null) return
        val pay = data.payData
        // Orders that do not need payment start nothing; a pay way code other than alipay or wepay
        // (matched ignoring case) also starts nothing, and any exception while starting payment is
        // logged instead of thrown.
        if (pay.needPay) {
            try {
                if (pay.payWayCode.equals(
                        "alipay",
                        true
                    )
                ) { //阿里支付
                    startPay(pay.payData.toString(), 4097)
                } else if (pay.payWayCode.equals(
                        "wepay",
                        true
                    )
                ) { //微信支付
                    startPay(pay.payData.toString(), 4098)
                }
            } catch (e: Exception) {
                UmengLogger.log("订单异常：" + e.message)
            }
        }
    }

    /**
     * Type 4097 goes to PaymentHandler and 4098 to WeChatPayHandler; null order info or any other
     * type does nothing.
     */
    private fun startPay(orderInfo: String?, type: Int) {
        if (orderInfo == null) return
        when (type) {
            4097 -> PaymentHandler(this).pay(orderInfo)
            4098 -> {
                WeChatPayHandler(this).pay(orderInfo)
            }
            else -> {}
        }
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.init()

        // Product data is requested only after privacy consent; without it a toast is shown and
        // the price fields stay unfilled.
        if (AppConfig.isPrivacyAgreed) {
            (mPresenter as BuyVipPresenter).getVipData()
        } else {
            ToastUtils.showToast("您尚未同意隐私政策，请退出应用重新进入并同意")
        }
        //用户进入解锁页
        AnalyticsTracker.trackEvent("start_vip_page")
        // Closing skips the purchase and goes straight to MainActivity.
        ViewClicks.onClick(binding?.buyVipCloseIv) {
            //用户点击关闭按钮
            AnalyticsTracker.trackEvent("start_vip_close")
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.buy_vip_privacy_text))
        // start marks the end of the first text, so the agreement span covers only the second
        // text.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(getString(R.string.buy_vip_privacy_text2))
        spannableStringBuilder.setSpan(
            PaymentAgreementSpan(this),
            start,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod lets taps inside this text reach its spans.
        binding?.buyVipPrivacyTv?.movementMethod = LinkMovementMethod.getInstance()
        binding?.buyVipPrivacyTv?.text = spannableStringBuilder
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Re-enables the confirm button so the user can try again after a presenter error.
     */
    override fun showError() {
        binding?.buyVipSureCl?.isEnabled = true
        hideLoadingDialog()
    }

    /**
     * Stops the button animation and the Lottie animation when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingAnimator?.cancel()
        binding?.buyVipLottie?.cancelAnimation()
    }
}
