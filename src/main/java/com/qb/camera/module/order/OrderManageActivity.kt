/*
 * Two-page order screen. A FragmentStateAdapter supplies OrderOpenFragment at page 0 and
 * OrderRenewalFragment at page 1, and two header labels with marks act as tabs. A label click sets
 * the pager's page, the page callback calls selectTab, and selectTab restyles both labels. The
 * header therefore follows the pager whether the user swipes or taps.
 */
package com.qb.camera.module.order

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.actions.ClickActionHandler
import com.qb.camera.databinding.ActivityOrderManageBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.yimo.a.qbxj.R

/**
 * 订单管理: "开通订单"与"续费订单"两个页签, 选中的页签下方显示标记
 */
class OrderManageActivity : BaseActivity(), BaseView {

    /**
     * Re-casts the base class binding on each read.
     */
    private val orderBinding get() = binding as ActivityOrderManageBinding

    override fun getViewBinding(): ViewBinding = ActivityOrderManageBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<*> = BasePresenter<BaseView>()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        orderBinding.ivBack.setOnClickListener(ClickActionHandler(this, 2))
        orderBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            // Fixed at two pages; the 0 and 1 used by the click handlers and selectTab must match
            // this order.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) OrderOpenFragment() else OrderRenewalFragment()
        }
        orderBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        orderBinding.tvOpenOrder.setOnClickListener { orderBinding.viewPager2.currentItem = 0 }
        orderBinding.tvRenewalOrder.setOnClickListener { orderBinding.viewPager2.currentItem = 1 }
        // Paints page 0 right away instead of waiting for the pager callback.
        selectTab(0)
    }

    private fun selectTab(position: Int) {
        val selected = ContextCompat.getColor(this, R.color.black)
        val normal = ContextCompat.getColor(this, R.color.color_666666)
        orderBinding.tvOpenOrder.setTextColor(if (position == 0) selected else normal)
        orderBinding.tvRenewalOrder.setTextColor(if (position == 1) selected else normal)
        // INVISIBLE rather than GONE keeps each mark's space, so the labels do not shift when the
        // selection changes.
        orderBinding.viewOpenMark.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        orderBinding.viewRenewalMark.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}
}
