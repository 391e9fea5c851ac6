/*
 * Lists the user's paid orders, with a footer that shows a customer-service contact and an empty
 * state. The adapter wraps the orders list itself, so loadOrders refills that list and calls
 * notifyDataSetChanged. The empty state is shown before the request and hidden only when a
 * response brings at least one order.
 */
package com.qb.camera.module.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import api.applySchedulers
import api.ApiClient
import api.ApiResponse
import app.entity.PayOrderEntity
import com.qb.camera.databinding.FragmentOrderOpenBinding
import com.qb.camera.databinding.LayoutOrderOpenFooterBinding
import com.qb.camera.module.base.BaseObserver
import config.AppConfig
import ui.click.ClickListener

/**
 * 开通订单: 订单列表, 列表底部是客服联系方式(可复制); 没有订单时底部显示空状态
 */
class OrderOpenFragment : Fragment() {

    private lateinit var binding: FragmentOrderOpenBinding
    private lateinit var footerBinding: LayoutOrderOpenFooterBinding
    private val orders = ArrayList<PayOrderEntity>()
    /**
     * Built on orders, so this list and the adapter's data are one object.
     */
    private val adapter = OrderOpenAdapter(orders)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
        // Inflated against the RecyclerView for its layout params but not attached; setFooterView
        // adds it.
        footerBinding = LayoutOrderOpenFooterBinding.inflate(layoutInflater, binding.rv, false)
        // Falls back to the email when the customer service value is empty.
        footerBinding.qqTv.text = AppConfig.customerService.ifEmpty { AppConfig.email }
        footerBinding.copyQQTv.setOnClickListener(ClickListener(this, footerBinding, 2))
        adapter.setFooterView(footerBinding.root)
        showEmpty(true)
        loadOrders()
    }

    private fun showEmpty(empty: Boolean) {
        footerBinding.layoutOrderEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
    }

    private fun loadOrders() {
        ApiClient.service.getOrderList().applySchedulers()
            .subscribe(object : BaseObserver<ApiResponse<List<PayOrderEntity>>>() {
                override fun onNext(t: ApiResponse<List<PayOrderEntity>>) {
                    orders.clear()
                    // A null data field leaves the list empty.
                    t.data?.let { orders.addAll(it) }
                    adapter.notifyDataSetChanged()
                    // The view may be gone when the response arrives, so the footer is changed
                    // only while the fragment is added.
                    if (isAdded) showEmpty(orders.isEmpty())
                }
            })
    }
}
