/*
 * Checks the order screen's two pages against the test API server: the paid-order list under
 * fragment tag f0, and the renewal page under tag f1, opened from the renewal tab. The first test
 * creates two orders, pays one, checks its row, then unsubscribes from the renewal page. The
 * second makes the server's user unsubscribed with no orders and checks both empty states.
 */
package com.qb.camera.module.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.entity.OrderItem
import app.entity.OrderReqEntity
import com.qb.camera.AppLauncher
import com.qb.camera.databinding.ActivityOrderManageBinding
import com.yimo.a.qbxj.R
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import com.qb.camera.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderManageActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        // AppConfig.user is shared across tests; clearing it here means any user seen later was
        // stored during this test.
        AppConfig.user = null
    }

    @After
    fun tearDown() = server.stop()

    /**
     * isShown is true only when the view and all its parents are visible, so it tells whether the
     * empty view really shows.
     */
    private fun emptyShown(page: View) = page.findViewById<View>(R.id.empty)!!.isShown

    @Test
    fun paidOrdersListedThenUnsubscribe() {
        val paid = ApiClient.service.createOrder(OrderReqEntity(OrderItem("p1", 1, "sku1"), "1")).blockingFirst().data!!
        ApiClient.service.createOrder(OrderReqEntity(OrderItem("p2", 1, "sku2"), "2")).blockingFirst()
        server.pay(paid.orderNo)

        val activity = Robolectric.buildActivity(OrderManageActivity::class.java).setup().get()
        val binding = activity.binding as ActivityOrderManageBinding
        // A lambda, so the fragment and its view are looked up again at each use rather than held
        // from before they exist.
        val open = { activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView() }
        waitUntil("the orders") { open().findViewById<RecyclerView>(R.id.rv)!!.findViewById<TextView>(R.id.tvOrderId) != null }
        val list = open().findViewById<RecyclerView>(R.id.rv)!!
        // Two orders were created but only the first was paid, so one order row plus the footer
        // gives 2.
        assertEquals(1 + 1, list.adapter!!.itemCount) // the paid order and the footer
        assertEquals(paid.orderNo, list.findViewById<TextView>(R.id.tvOrderId)!!.text.toString())
        assertEquals("年度会员", list.findViewById<TextView>(R.id.tvVipPri)!!.text.toString())
        assertEquals("支付宝", list.findViewById<TextView>(R.id.tvPayType)!!.text.toString())
        assertEquals("已支付", list.findViewById<TextView>(R.id.tvOrderStatus)!!.text.toString())
        assertFalse(emptyShown(open()))

        binding.tvRenewalOrder.performClick()
        // The f1 fragment is looked for only after its tab is tapped, and it may not be there yet,
        // hence the nullable lookups while waiting.
        val renewal = { activity.supportFragmentManager.findFragmentByTag("f1")?.view }
        waitUntil("the subscription") { renewal()?.findViewById<TextView>(R.id.tvNextPayMoney)?.text?.toString() == "¥68" }
        assertEquals(View.VISIBLE, binding.viewRenewalMark.visibility)
        assertEquals("年度会员", renewal()!!.findViewById<TextView>(R.id.tvNextPayType)!!.text.toString())
        renewal()!!.findViewById<View>(R.id.tvUnsubscribe)!!.performClick()
        waitUntil("the unsubscribe answer") { ShadowToast.getTextOfLatestToast() == "取消成功" }
        // Unsubscribing also updates the stored user, not only the toast.
        assertFalse(AppConfig.user!!.isSubscribed)
        assertTrue(emptyShown(renewal()!!))
    }

    @Test
    fun noOrdersShowsTheEmptyStates() {
        server.data.getAsJsonObject("user").addProperty("isSubscribed", false)
        // Only create runs here, so the callbacks below are registered before the pages' views are
        // made and their adapters can be watched.
        val controller = Robolectric.buildActivity(OrderManageActivity::class.java).create()
        val activity = controller.get()
        // the list shows its empty state from the start: the sign of the server's answer is the list being told of it
        var answered = false
        // false: only fragments of the activity's own manager are watched, not nested ones.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                v.findViewById<RecyclerView>(R.id.rv)?.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    // onChanged fires on a full data change. The empty state shows from the start,
                    // so this is the only sign that the server's answer came in.
                    override fun onChanged() { answered = true }
                })
            }
        }, false)
        controller.start().postCreate(null).resume().visible()
        waitUntil("the order list's answer") { answered }
        val open = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        // No orders, so the adapter holds only its footer.
        assertEquals(1, open.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount) // only the footer
        assertTrue(emptyShown(open))
        (activity.binding as ActivityOrderManageBinding).tvRenewalOrder.performClick()
        // setUp cleared AppConfig.user, so its becoming non-null marks the renewal page's user
        // load.
        waitUntil("the user") { AppConfig.user != null }
        // The server's user was made unsubscribed, so the renewal page shows its empty state.
        assertTrue(emptyShown(activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()))
    }
}
