/*
 * Shows the user's membership page: a VIP status line, an open or renew button priced from product
 * data, an order entry, and links to about, feedback, settings and unsubscribe. initView wires the
 * click handlers once. onResume rereads AppConfig.userInfo each time the screen returns and picks
 * one of four status layouts, asking MinePresenter for product info only when the user has no
 * membership dates. Results come back through the VipInfoView callbacks: showProductInfo fills the
 * price button and tag, and showResult reports the unsubscribe outcome in a dialog.
 */
package com.qb.camera.module.mine.ui

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.entity.ProductInfo
import app.entity.ResultInfo
import app.ui.AnalyticsTracker
import app.ui.DialogUtils
import app.ui.UmengLogger
import presenter.MinePresenter
import com.qb.camera.App
import com.qb.camera.databinding.FragmentMineBinding
import com.qb.camera.module.base.BaseFragment
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.module.order.OrderManageActivity
import com.umeng.analytics.MobclickAgent
import com.yimo.a.qbxj.R
import common.onClick
import config.AppConfig
import contract.VipInfoView
import java.math.BigDecimal

class MineFragment : BaseFragment(), VipInfoView {

    override fun getViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initView(view: View?) {
        // The base class holds binding under a general type, so each method casts it here; the
        // cast holds only because getViewBinding returns a FragmentMineBinding.
        val binding = this.binding as FragmentMineBinding
        // A null or empty AppConfig.customerService falls back to the fixed label; any other value
        // is shown unchanged.
        if(TextUtils.isEmpty(AppConfig.customerService)){
            binding.tvMineCustomerService.setText("联系客服")
        }else{
            binding.tvMineCustomerService.setText(AppConfig.customerService)
        }

        //关于我们
        binding.mineAboutUsLl.onClick {
           startActivity(Intent(mActivity,AboutUsActivity::class.java))
        }
        //我的订单
        binding.tvVipOrder.onClick {
            // The two isEmpty checks test the same literal, so this condition reduces to
            // AppConfig.analyticsEnabled plus that literal being non-empty. The same guard is repeated
            // before every Umeng event in this class.
            if (AppConfig.analyticsEnabled && !(TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))) {
                MobclickAgent.onEvent(App.instance, "my_order_click")
                UmengLogger.log("um eventId：my_order_click")
            }
            // The Umeng event is sent first, then the order list opens, whether or not the event
            // was sent.
            startActivity(Intent(requireActivity(),OrderManageActivity::class.java))
        }
        //取消订阅
        binding.mineUnsubscribeLl.onClick {
            if (AppConfig.analyticsEnabled && !(TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))) {
                MobclickAgent.onEvent(App.instance, "unsubscribe")
                UmengLogger.log("um eventId：unsubscribe")
            }
            // Nothing is cancelled here. Only the dialog's confirm button, through
            // UnsubscribeDialogListener, sends the request, and its cancel path does nothing.
            DialogUtils.showConfirmDialog(
                mActivity,
                "取消订阅",
                "尊敬的用户，确认取消VIP订阅服务吗？取消后不再自动续费。",
                "关闭",
                "确认",
                UnsubscribeDialogListener(this)
            )

        }
        //联系客服
        binding.mineCustomerServiceLl.onClick {
            startActivity(Intent(mActivity,FeedbackActivity::class.java))
        }
        //设置
        binding.mineSettingLl.onClick {
            startActivity(Intent(mActivity,SettingActivity::class.java))
        }
        //开通会员
        binding.mineOpenTv.onClick {
            // Unlike the other handlers, this event goes through AnalyticsTracker instead of the
            // inline Umeng guard.
            AnalyticsTracker.trackEvent("my_vip_click")
            startActivity(Intent(mActivity,ChoosePayActivity::class.java).apply {
                putExtra("from",3)
            })
        }
    }
    override fun showProductInfo(productInfo: ProductInfo?) {
        val binding = this.binding as FragmentMineBinding
        // A null product leaves the button and tag exactly as onResume set them.
        if (productInfo !=null){
            binding.mineOpenTv.visibility = View.VISIBLE
            // The price is rounded up to two decimals and then stripped of trailing zeros; for
            // example, 9.991 becomes 10.00, then 10, and 19.90 becomes 19.9. toPlainString
            // prevents 10 from printing in exponent form.
            binding.mineOpenTv.text = String.format(App.instance.resources.getString(R.string.mine_open_btn_price_text),BigDecimal(productInfo.sellPrice).setScale(2,BigDecimal.ROUND_UP).stripTrailingZeros().toPlainString())
            // The tip line appears only when the product has a non-empty tag, and it is hidden
            // again when the tag is empty.
            if (!TextUtils.isEmpty(productInfo.tag)){
                binding.mineOpenTipTv.visibility = View.VISIBLE
                binding.mineOpenTipTv.text = productInfo.tag
            }else{
                binding.mineOpenTipTv.visibility = View.GONE
            }
        }
    }

    override fun showError() {
    }

    override fun createPresenter(): BasePresenter<*> = MinePresenter()

    override fun showResult(resultInfo: ResultInfo?) {
        // A null result shows nothing and sends no event.
        if (resultInfo != null) {
            if (resultInfo.isSuccess) {
                if (AppConfig.analyticsEnabled && !(TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))) {
                    MobclickAgent.onEvent(App.instance, "unsubscribe_success")
                    UmengLogger.log("um eventId：unsubscribe_success")
                }
            }else{
                if (AppConfig.analyticsEnabled && !(TextUtils.isEmpty("YOUR_UMENG_APP_KEY") && TextUtils.isEmpty("YOUR_UMENG_APP_KEY"))) {
                    MobclickAgent.onEvent(App.instance, "unsubscribe_fail")
                    UmengLogger.log("um eventId：unsubscribe_fail")
                }
            }
            // A missing message or subMessage becomes an empty string. The dialog is shown for
            // both success and failure, and its confirm button only closes it.
            DialogUtils.singleDialogTip(mActivity, resultInfo.message?:"",resultInfo.subMessage?:"",DismissDialogListener())
        }
    }

    override fun loadData() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding as FragmentMineBinding
        // When there is no stored user, every view keeps its previous state.
        val userEntity = AppConfig.userInfo
        userEntity?.run {
            // Having neither date counts as never subscribed. This is the only case that requests
            // product info, so the price button is filled later by showProductInfo.
            if (TextUtils.isEmpty(startDateTime) && TextUtils.isEmpty(endDateTime)){
                binding.mineVipTipTv.text = getString(R.string.main_vip_tip_text)
                (mPresenter as MinePresenter).getProductInfo()
            }else{
                // A permanent member gets the highlighted status text and no purchase button,
                // whatever the dates are.
                if (isPermanent){
                    binding.mineVipTipTv.text = App.instance.resources.getString(R.string.mine_vip_forever_text)
                    binding.mineVipTipTv.setTextColor(ContextCompat.getColor(App.instance, R.color.color_905713))
                    binding.mineOpenTv.visibility = View.GONE
                    binding.mineOpenTipTv.visibility = View.GONE
                }else{
                    // An active member sees the end date and no button. An expired member sees the
                    // end date in red and a buy button with fixed text instead of a price.
                    if (!isExpired){
                        binding.mineVipTipTv.text = String.format(
                            App.instance
                                .resources.getString(R.string.mine_vip_end_time_text), endDateTime
                        )
                        binding.mineVipTipTv.setTextColor(ContextCompat.getColor(App.instance, R.color.color_905713))
                        binding.mineOpenTv.visibility = View.GONE
                        binding.mineOpenTipTv.visibility = View.GONE
                    }else{
                        binding.mineVipTipTv.text = String.format(
                            App.instance
                                .resources.getString(R.string.mine_vip_end_time2_text), endDateTime
                        )
                        binding.mineVipTipTv.setTextColor(ContextCompat.getColor(App.instance, R.color.color_ff2929))
                        binding.mineOpenTv.visibility = View.VISIBLE
                        binding.mineOpenTipTv.visibility = View.GONE
                        binding.mineOpenTv.text =  App.instance.resources.getString(R.string.mine_open_btn_buy_text)
                    }
                }
            }

            // The order entry depends only on startDateTime, so a member with any start date can
            // reach it. The extra start label appears only while isSubscribed is true.
            if (!TextUtils.isEmpty(startDateTime)){
                if (isSubscribed){
                    binding.tvVipOrderStart.visibility = View.VISIBLE
                }else{
                    binding.tvVipOrderStart.visibility = View.GONE
                }
                binding.tvVipOrder.visibility = View.VISIBLE
            }else{
                binding.tvVipOrder.visibility = View.GONE
                binding.tvVipOrderStart.visibility = View.GONE
            }



        }
    }



    /**
     * Used for the result dialog, where confirming only closes the dialog.
     */
    class DismissDialogListener : DialogUtils.DialogListener {
        override fun onConfirm(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun onCancel() {
        }

    }

    /**
     * Keeps the fragment so that confirming can reach its presenter.
     */
    class UnsubscribeDialogListener(val fragment:MineFragment) : DialogUtils.DialogListener {
        override fun onConfirm(dialog: Dialog) {
            // The dialog is closed before the unsubscribe request is made, so the result dialog
            // from showResult does not stack on top of it.
            dialog.dismiss()
            (fragment.mPresenter as MinePresenter).unsubscribe()
        }

        override fun onCancel() {
        }
    }
}
