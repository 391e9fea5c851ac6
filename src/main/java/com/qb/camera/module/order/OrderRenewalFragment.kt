/*
 * Shows the current user's auto-renewal state. showUser draws at once from the cached
 * AppConfig.user; getUserInfo then refreshes the user, stores it in AppConfig and the mmkv cache,
 * and draws again. For a subscribed user each showUser call also requests the VIP product to fill
 * in its name and price, so the product can be fetched twice. Other users see the empty layout.
 * Unsubscribing toasts the server message, and on success clears the cached flag and redraws.
 */
package com.qb.camera.module.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import api.ApiClient
import api.ApiResponse
import api.applySchedulers
import app.entity.ProductInfo
import app.entity.ResultInfo
import com.qb.camera.databinding.FragmentOrderRenewalBinding
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.home.model.bean.UserEntity
import common.AppCache
import common.ToastUtils
import config.AppConfig
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 续费订单: 订阅用户显示自动续费的会员、下次扣费日期与金额, 可取消订阅; 非订阅用户显示空状态
 */
class OrderRenewalFragment : Fragment() {

    private lateinit var binding: FragmentOrderRenewalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderRenewalBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvUnsubscribe.setOnClickListener { unsubscribe() }
        showUser(AppConfig.user)
        ApiClient.service.getUserInfo().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<UserEntity>>() {
                override fun onNext(t: ApiResponse<UserEntity>) {
                    val user = t.data ?: return
                    AppConfig.user = user
                    AppCache.mmkv?.encode(AppCache.USER_KEY, user)
                    if (isAdded) showUser(user)
                }
            })
    }

    private fun showUser(user: UserEntity?) {
        // A null user counts as not subscribed.
        val subscribed = user?.isSubscribed == true
        binding.cardView.visibility = if (subscribed) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (subscribed) View.VISIBLE else View.GONE
        binding.orderEmptyLayout.root.visibility = if (subscribed) View.GONE else View.VISIBLE
        // Non-subscribers skip the subscription fields and the product request.
        if (!subscribed) return
        binding.tvVipNotify.text = "自动续费中"
        binding.tvNextPayDate.text = user?.endDateTime ?: ""
        binding.tvUnsubscribe.text = "取消订阅"
        ApiClient.service.getVipProduct().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ProductInfo>>() {
                override fun onNext(t: ApiResponse<ProductInfo>) {
                    val product = t.data ?: return
                    // Responses that arrive after the fragment is detached are dropped before any
                    // view is touched.
                    if (!isAdded) return
                    binding.tvNextPayType.text = product.productName
                    // Rounds up to two decimals, then drops trailing zeros: 12.125 shows as 12.13,
                    // 12.5 as 12.5 and 30 as 30. The result fills the money_unit_text format.
                    binding.tvNextPayMoney.text = String.format(
                        getString(com.yimo.a.qbxj.R.string.money_unit_text),
                        BigDecimal(product.sellPrice).setScale(2, RoundingMode.UP).stripTrailingZeros().toPlainString()
                    )
                }
            })
    }

    private fun unsubscribe() {
        ApiClient.service.unsubscribe().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<ResultInfo>>() {
                override fun onNext(t: ApiResponse<ResultInfo>) {
                    val result = t.data ?: return
                    result.message?.let { ToastUtils.showToast(it) }
                    if (result.isSuccess && isAdded) {
                        // Only the in-memory user changes here; the mmkv copy is not rewritten.
                        AppConfig.user?.isSubscribed = false
                        showUser(AppConfig.user)
                    }
                }
            })
    }
}
