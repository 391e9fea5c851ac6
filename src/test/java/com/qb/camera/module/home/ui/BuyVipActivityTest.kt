/*
 * Tests the VIP purchase screen with Robolectric, a local API server and PayTask's test answer
 * switch. Each open() builds a BuyVipActivity, records its controller and waits for the price to
 * load. Paying makes the server record an order. The test then lets the switch answer unpaid, or
 * makes it answer paid and marks the order paid on the server itself. In the paid case the app
 * refreshes and stores the user, shows a toast, and starts MainActivity. setUp accepts privacy and
 * clears the cached user before each test; tearDown destroys the remaining controllers, resets the
 * pay switch and stops the server.
 */
package com.qb.camera.module.home.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.qb.camera.AppLauncher
import com.qb.camera.module.home.model.bean.UserEntity
import com.yimo.a.qbxj.R
import common.AppCache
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.time.Duration
import com.qb.camera.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BuyVipActivityTest {

    private lateinit var server: ApiServer
    /**
     * Collects every opened screen so tearDown can destroy those still alive. A screen destroyed
     * early is removed from the list first, so it is not destroyed twice.
     */
    private val controllers = ArrayList<ActivityController<BuyVipActivity>>()

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        AppConfig.isPrivacyAgreed = true
        AppConfig.user = null
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
        // The paid answer is process-wide, so it is set back to unpaid whatever the test left it
        // at.
        PayTask.answerPaidForTests(false)
        server.stop()
    }

    private fun open(): BuyVipActivity {
        val controller = Robolectric.buildActivity(BuyVipActivity::class.java).setup()
        controllers.add(controller)
        val activity = controller.get()
        // A non-empty price is the sign that the product request has finished; the tests click
        // only after this.
        waitUntil("the product") { activity.binding!!.buyVipPriceTv.text.isNotEmpty() }
        return activity
    }

    /**
     * The pay result appears in a custom toast view, so its text is read from snackbarTv. Plain
     * toasts, like the agreement reminder, are read with getTextOfLatestToast instead.
     */
    private fun iconToast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv)!!.text.toString()

    /**
     * Reads and removes the next started activity's class name, or returns null if none was
     * started; a second call sees the one after it.
     */
    private fun opened(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun alipayAnswersUnpaidThenATestPaysAndTheUserIsRefreshed() {
        val activity = open()
        val binding = activity.binding!!
        assertEquals("¥68", binding.buyVipPriceTv.text.toString())
        assertEquals("立即开通", binding.buyVipSureTv.text.toString())
        // The agreement is ticked before paying; unticked, the click only shows a toast and orders
        // nothing (second test).
        binding.buyVipCb.isChecked = true
        binding.buyVipSureCl.performClick()
        waitUntil("the failed payment") { activity.isFinishing }
        // Exactly one order reached the server even though the payment answered unpaid.
        assertEquals(1, server.orders.size)
        assertEquals("支付失败", iconToast())
        assertEquals(MainActivity::class.java.name, opened(activity))
        assertFalse(AppConfig.isVip)
        // Destroyed and taken out of the list here, so tearDown does not destroy it a second time.
        controllers.removeAt(0).destroy()

        PayTask.answerPaidForTests(true)
        val second = open()
        second.binding!!.buyVipCb.isChecked = true
        second.binding!!.buyVipSureCl.performClick()
        // the main looper stands still, so the server learns of the payment before the app hears of the order
        repeat(300) { if (server.orders.size < 2) Thread.sleep(50) }
        // The server itself marks the second order paid by its orderNo, so the user the app
        // refreshes next comes back as VIP.
        server.pay(server.orders[1]["orderNo"].asString)
        waitUntil("the refreshed user") { second.isFinishing }
        assertEquals("支付成功", iconToast())
        assertTrue(AppConfig.isVip)
        // The user stored in mmkv must also be subscribed, not only the in-memory AppConfig state.
        assertTrue(AppCache.mmkv!!.decodeParcelable(AppCache.USER_KEY, UserEntity::class.java)!!.isSubscribed)
        assertEquals(MainActivity::class.java.name, opened(second))
    }

    @Test
    fun priceHintUncheckedAgreementWeChatAndClose() {
        // Editing the stub data before open() changes what the first product request returns.
        val product = server.data.getAsJsonArray("products")[0].asJsonObject
        product.addProperty("sellPrice", "9.901")
        product.add("attributionList", com.google.gson.JsonParser.parseString(
            "[{\"attributionValue\":\"每天0.03元\"},{\"attributionValue\":\"到期自动续费，可随时取消\"}]"))
        val activity = open()
        val binding = activity.binding!!
        // rounded up to two decimals, trailing zeros dropped; the second attribution is the hint
        assertEquals("¥9.91", binding.buyVipPriceTv.text.toString())
        assertEquals(View.VISIBLE, binding.buyVipHintTv.visibility)
        assertEquals("到期自动续费，可随时取消", binding.buyVipHintTv.text.toString())

        // without the agreement ticked: a toast and no order
        binding.buyVipSureCl.performClick()
        // This reminder is a plain toast, unlike the pay-result toast.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast())
        assertTrue(server.orders.isEmpty())

        // the highlight follows the chosen pay way, and the order is made with it
        val rv: RecyclerView = binding.payWayRv
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Idling 100 ms lets the click handler and the row rebinding run before the icons are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Compared by constantState, because each view gets its own drawable instance even for the
        // same resource.
        val selected = activity.getDrawable(R.drawable.ic_choose_pay_select)!!.constantState
        val icon = { pos: Int -> rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<ImageView>(R.id.payWayIv)!!.drawable.constantState }
        assertTrue(icon(0) != selected)
        assertEquals(selected, icon(1))
        Thread.sleep(600)
        binding.buyVipCb.isChecked = true
        binding.buyVipSureCl.performClick()
        waitUntil("the pay answer") { activity.isFinishing }
        // single() also asserts that exactly one order was made.
        assertEquals("微信支付", server.orders.single()["payWayName"].asString)

        val closing = open()
        // Closing orders nothing and still returns to MainActivity.
        closing.binding!!.buyVipCloseIv.performClick()
        assertTrue(closing.isFinishing)
        assertEquals(MainActivity::class.java.name, opened(closing))
    }
}
