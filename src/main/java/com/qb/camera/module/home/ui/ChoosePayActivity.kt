/*
 * Lists member products and their payment methods, then creates an order and starts payment for
 * the chosen pair. Products come from ChoosePayPresenter into onProductsLoaded. Choosing a product
 * runs showProduct, which swaps in that product's payment methods and selects the first.
 * startPayment places the order, and onPayOrderCreated passes the pay data to the alipay or wepay
 * handler. The result returns as EventBus events: success refreshes the user through onUserLoaded,
 * while cancel or error re-enable the open button. That button stays disabled until a product with
 * payment methods is shown, and again from startPayment until a failure path enables it.
 */
package com.qb.camera.module.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.entity.ProductInfo
import app.entity.OrderItem
import app.entity.OrderReqEntity
import app.entity.PayEntity
import app.entity.PayWay
import app.model.AddressModel
import app.model.ConfigModel
import app.model.ProductModel
import app.model.UserModel
import app.ui.AnalyticsTracker
import app.ui.DialogUtils
import app.ui.UmengLogger
import app.ui.payment.AgreementDialog
import app.ui.payment.PurchaseProductAction
import com.qb.camera.databinding.ActivityChoosePayBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.home.adapter.ChoosePayAdapter
import com.qb.camera.module.home.adapter.PayBannerAdapter
import com.qb.camera.module.home.adapter.PayWayAdapter
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.mine.ui.HtmlWebActivity
import com.yimo.a.qbxj.R
import common.AppCache
import common.ToastUtils
import config.AppConfig
import contract.ChoosePayView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.PaymentHandler
import pay.WeChatPayHandler
import presenter.ChoosePayPresenter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 选择支付页: 选择会员商品与支付方式, 勾选协议后下单并调起支付宝/微信支付;
 * 未勾选协议时先弹出协议弹窗, 同意后直接支付。
 * extra "from": 1 首页会员图标, 2 编辑/合成次数用完, 3 我的页开通会员
 */
class ChoosePayActivity : BaseActivity(), ChoosePayView {

    /**
     * Backing lists handed to the adapters; they are changed in place and the adapters notified,
     * never replaced.
     */
    private val products = ArrayList<ProductInfo>()
    private val payWays = ArrayList<PayWay>()
    private lateinit var productAdapter: ChoosePayAdapter
    private lateinit var payWayAdapter: PayWayAdapter
    /**
     * Entry point taken from the "from" extra, 0 when absent; it is only sent with the analytics
     * events.
     */
    private var from = 0

    private val payBinding get() = binding as ActivityChoosePayBinding
    private val presenter get() = mPresenter as ChoosePayPresenter

    override fun getViewBinding(): ViewBinding = ActivityChoosePayBinding.inflate(layoutInflater)

    override fun createPresenter(): ChoosePayPresenter = ChoosePayPresenter()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        from = intent.getIntExtra("from", 0)

        // The pages are the three drawables in BANNERS, auto-playing in a loop.
        payBinding.bannerVp.setAdapter(PayBannerAdapter())
            .setAutoPlay(true)
            .setCanLoop(true)
            .create(BANNERS)

        productAdapter = ChoosePayAdapter(products)
        payBinding.choosePayRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Item animations are off, so the two notifyItemChanged calls on a selection change just
        // redraw the rows.
        payBinding.choosePayRv.itemAnimator = null
        payBinding.choosePayRv.adapter = productAdapter
        productAdapter.setOnItemClickListener { _, _, position ->
            if (productAdapter.selectedPosition == position) return@setOnItemClickListener
            // A tap on the selected row is ignored above. Otherwise the old row is remembered so
            // that both it and the new row are rebound, and then the product's price, hint and
            // payment methods are shown.
            productAdapter.previousPosition = productAdapter.selectedPosition
            productAdapter.selectedPosition = position
            productAdapter.notifyItemChanged(productAdapter.previousPosition)
            productAdapter.notifyItemChanged(position)
            showProduct(products[position])
        }

        payWayAdapter = PayWayAdapter(payWays)
        payBinding.payWayRv.layoutManager = LinearLayoutManager(this)
        payBinding.payWayRv.itemAnimator = null
        payBinding.payWayRv.adapter = payWayAdapter
        payWayAdapter.setOnItemClickListener { _, _, position ->
            if (payWayAdapter.selectedPosition == position) return@setOnItemClickListener
            payWayAdapter.previousPosition = payWayAdapter.selectedPosition
            payWayAdapter.selectedPosition = position
            payWayAdapter.notifyItemChanged(payWayAdapter.previousPosition)
            payWayAdapter.notifyItemChanged(position)
        }

        payBinding.choosePayCloseIv.setOnClickListener { finish() }
        payBinding.choosePayCloseTv.setOnClickListener { finish() }
        payBinding.choosePayPrivacyTv.setOnClickListener {
            val intent = Intent(this, HtmlWebActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("url", AGREEMENT_URL)
            startActivity(intent)
        }
        // The reminder under the checkbox shows exactly while the agreement is unchecked.
        payBinding.tvPrivacyCheckedTips.isVisible = !payBinding.choosePayCb.isChecked
        payBinding.choosePayCb.setOnCheckedChangeListener { _, checked ->
            payBinding.tvPrivacyCheckedTips.isGone = checked
        }
        // Stays disabled until showProduct finds at least one payment method.
        payBinding.choosePayOpenTv.isEnabled = false
        payBinding.choosePayOpenTv.setOnClickListener {
            val item = selectedProduct() ?: return@setOnClickListener
            if (payBinding.choosePayCb.isChecked) {
                startPayment(item)
            } else {
                // 未勾选协议: 弹出协议, 同意即视为勾选并支付
                AgreementDialog(this, agreementHeader(item), PurchaseProductAction(this, item)).show()
            }
        }

        // Without stored privacy consent no products are requested, so the list stays empty and
        // the button disabled.
        if (AppConfig.isPrivacyAgreed) {
            presenter.getProductList()
        } else {
            ToastUtils.showToast("您尚未同意隐私政策，请退出应用重新进入并同意")
        }
    }

    private fun selectedProduct(): ProductInfo? = products.getOrNull(productAdapter.selectedPosition)

    /**
     * Rounds up to two decimals, then drops trailing zeros: "19.90" gives "19.9", "30.00" gives
     * "30", and "9.991" gives "10". toPlainString avoids the exponent form such as 1E+1 that
     * stripped zeros would otherwise print. A non-numeric price throws NumberFormatException.
     */
    private fun formatPrice(price: String): String =
        BigDecimal(price).setScale(2, RoundingMode.UP).stripTrailingZeros().toPlainString()

    /**
     * Product name plus the price in the money_unit_text format, used as the agreement dialog
     * header.
     */
    private fun agreementHeader(item: ProductInfo): String =
        item.productName + " " + String.format(getString(R.string.money_unit_text), formatPrice(item.sellPrice))

    private fun showProduct(item: ProductInfo) {
        payBinding.choosePayPriceTv.text = HtmlCompat.fromHtml(
            String.format(getString(R.string.choose_pay_price_text), formatPrice(item.sellPrice)),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The hint is the second attribute's value and is hidden when there are fewer than two
        // attributes.
        if (item.attributionList.size > 1) {
            payBinding.choosePayHintTv.text = item.attributionList[1].attributionValue
            payBinding.choosePayHintTv.isVisible = true
        } else {
            payBinding.choosePayHintTv.isGone = true
        }
        // 支付方式随商品变化, 默认选中第一个
        payWays.clear()
        payWays.addAll(item.payWayList)
        payWayAdapter.selectedPosition = 0
        payWayAdapter.previousPosition = 0
        payWayAdapter.notifyDataSetChanged()
        // A product without payment methods cannot be bought.
        payBinding.choosePayOpenTv.isEnabled = payWays.isNotEmpty()
    }

    /**
     * A null list is treated as empty, and the first product is selected and shown. With no
     * products nothing is shown, and the button keeps its current state.
     */
    override fun onProductsLoaded(list: List<ProductInfo>?) {
        products.clear()
        if (list != null) products.addAll(list)
        productAdapter.selectedPosition = 0
        productAdapter.previousPosition = 0
        productAdapter.notifyDataSetChanged()
        selectedProduct()?.let { showProduct(it) }
    }

    /**
     * 下单: 购买一份所选商品, 用所选支付方式
     */
    fun startPayment(item: ProductInfo) {
        // Does nothing when no payment method is selected.
        val payWay = payWays.getOrNull(payWayAdapter.selectedPosition) ?: return
        // Disabled so a second tap cannot create another order; the failure paths below enable it
        // again.
        payBinding.choosePayOpenTv.isEnabled = false
        // Orders one unit of the product's SKU with the chosen payment method's id.
        presenter.createOrder(OrderReqEntity(OrderItem(item.productId, 1, item.productSkuId), payWay.id))
    }

    override fun onPayOrderCreated(data: PayEntity?) {
        if (data == null) {
            payBinding.choosePayOpenTv.isEnabled = true
            return
        }
        val pay = data.payData
        // needPay false means the order completes without a payment step, so only the user data is
        // refreshed.
        if (!pay.needPay) {
            // 无需支付(如0元商品): 直接刷新用户
            presenter.getRefreshUserInfoData()
            return
        }
        try {
            // Pay codes are matched ignoring case, and the payData content is passed on as a
            // string.
            if (pay.payWayCode.equals("alipay", true)) {
                PaymentHandler(this).pay(pay.payData.toString())
            } else if (pay.payWayCode.equals("wepay", true)) {
                WeChatPayHandler(this).pay(pay.payData.toString())
            }
        } catch (e: Exception) {
            // A handler exception is logged and the button re-enabled so the user can try again.
            UmengLogger.log("订单异常：" + e.message)
            payBinding.choosePayOpenTv.isEnabled = true
        }
    }

    /**
     * Sends the entry point, product name and payment method name, each empty when nothing is
     * selected.
     */
    private fun trackPaymentEvent(event: String) {
        val properties = HashMap<String, Any>()
        properties["enter_page"] = from.toString()
        properties["payment_type"] = selectedProduct()?.productName ?: ""
        properties["payment_method"] = payWays.getOrNull(payWayAdapter.selectedPosition)?.name ?: ""
        AnalyticsTracker.trackEventWithParams(event, properties)
    }

    /**
     * Payment success arrives as a ProductModel posted on EventBus, cancel as a UserModel and
     * error as a ConfigModel; all are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: ProductModel) {
        AppConfig.showIconToast(R.drawable.ic_toast_success, getString(R.string.pay_success_text))
        trackPaymentEvent("payment_success")
        // Refreshing the user leads to onUserLoaded, which saves the new membership and closes the
        // page.
        presenter.getRefreshUserInfoData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayCancel(event: UserModel) {
        handlePayFailed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: ConfigModel) {
        handlePayFailed()
    }

    private fun handlePayFailed() {
        payBinding.choosePayOpenTv.isEnabled = true
        AppConfig.showIconToast(R.drawable.ic_toast_failed, getString(R.string.pay_failed_text))
        trackPaymentEvent("payment_fail")
    }

    override fun onUserLoaded(user: UserEntity?) {
        if (user == null) return
        // Stores the refreshed user in memory and in the mmkv cache and posts AddressModel for
        // other subscribers; the page finishes once the success dialog is closed.
        AppConfig.user = user
        AppCache.mmkv?.encode(AppCache.USER_KEY, user)
        EventBus.getDefault().post(AddressModel())
        DialogUtils.showVipPaySuccessDialog(this, user) { finish() }
    }

    override fun onVipDataLoaded(data: ProductInfo?) {}

    override fun onVipDataFailed() {
        payBinding.choosePayOpenTv.isEnabled = false
        hideLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        // After a request error, the button comes back only if a product is selected.
        payBinding.choosePayOpenTv.isEnabled = selectedProduct() != null
        hideLoadingDialog()
    }

    companion object {
        private const val AGREEMENT_URL = "https://www.app-docs.example/protocol/privacy_service.html"
        private val BANNERS = listOf(
            R.drawable.ic_choose_pay_banner1,
            R.drawable.ic_choose_pay_banner2,
            R.drawable.ic_choose_pay_banner3
        )
    }
}
