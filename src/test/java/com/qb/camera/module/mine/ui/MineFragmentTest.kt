/*
 * Runs the main screen on its mine tab against the test API server from AppLauncher. It checks the
 * member texts, colours and buttons for a non-member, a permanent, an expired and a paying member,
 * where each entry leads, and unsubscribing twice. Each test loads the user from the server into
 * AppConfig.user before the tab is shown. Changing the server's user JSON and loading again moves
 * the tab to its next state. AppConfig.user and the server outlive a single test, so each test
 * starts a fresh server and the tear-down clears both.
 */
package com.qb.camera.module.mine.ui

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
import app.entity.OrderItem
import app.entity.OrderReqEntity
import com.qb.camera.AppLauncher
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.module.home.ui.MainActivity
import com.qb.camera.module.order.OrderManageActivity
import com.yimo.a.qbxj.R
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import com.qb.camera.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MineFragmentTest {

    private lateinit var server: ApiServer
    /**
     * Built on the first mine() call of a test and reused by later calls, so one activity sees
     * each change of user.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
    }

    @After
    fun tearDown() {
        // AppConfig.user is process-wide; left set, it would carry this test's member state into
        // the next test.
        AppConfig.user = null
        server.stop()
    }

    /** The user as the start screen stores it: from the server. */
    private fun loadUser() {
        // Blocks on the first answer of the user call and stores its data, so the tab reads the
        // user the server holds at this moment.
        AppConfig.user = ApiClient.service.getUserInfo().blockingFirst().data
    }

    /** The main screen on the mine tab; on later calls the screen is resumed again. */
    private fun mine(): MainActivity {
        if (!::controller.isInitialized) {
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            // The tab is switched only on the first build; it stays selected across the pause and
            // resume below.
            controller.get().findViewById<View>(R.id.mine_tab)!!.performClick()
        } else {
            // Pausing and resuming runs the screen's resume handling again, so a user stored by a
            // later loadUser reaches the tab.
            controller.pause().resume()
        }
        // Runs the tasks posted to the main looper so the tab's views are updated before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun text(id: Int) = controller.get().findViewById<TextView>(id)!!.text.toString()
    private fun visibility(id: Int) = controller.get().findViewById<View>(id)!!.visibility
    /**
     * The most recently created dialog, but only while it still shows, so a dismissed dialog reads
     * as null.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun noVipShowsServerPriceAndOpensEachEntry() {
        loadUser()
        val main = mine()
        // The price in the open button comes from the server's answer, so the test waits for it
        // instead of reading it at once.
        waitUntil("price from the server", Duration.ZERO) { text(R.id.mineOpenTv) == "¥68 立即开通" }
        assertEquals("开通会员，解锁全部功能", text(R.id.mineVipTipTv))
        assertEquals("限时特惠", text(R.id.mineOpenTipTv))
        assertEquals(View.VISIBLE, visibility(R.id.mineOpenTipTv))
        assertEquals(View.GONE, visibility(R.id.tvVipOrder))

        main.findViewById<View>(R.id.mineOpenTv)!!.performClick()
        // nextStartedActivity takes each started intent off the queue, so every later click is
        // checked against its own intent only.
        val pay = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, pay.component!!.className)
        // The default 0 is returned if the extra is missing, so the 3 shows the open button set
        // it.
        assertEquals(3, pay.getIntExtra("from", 0))
        val entries = mapOf(
            R.id.mineAboutUsLl to AboutUsActivity::class.java,
            R.id.mineCustomerServiceLl to FeedbackActivity::class.java,
            R.id.mineSettingLl to SettingActivity::class.java,
        )
        for ((id, screen) in entries) {
            main.findViewById<View>(id)!!.performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun vipStateTextsFollowTheServerUser() {
        // The server's user JSON is changed in place; the next loadUser reads the changed user
        // back from the server.
        val user = server.data.getAsJsonObject("user")
        // Permanent member: no button, no tip; the order entry is there.
        user.addProperty("startDateTime", "2026-01-01 10:00:00")
        user.addProperty("isPermanent", true)
        loadUser()
        mine()
        assertEquals("永久会员", text(R.id.mineVipTipTv))
        val gold = ContextCompat.getColor(controller.get(), R.color.color_905713)
        assertEquals(gold, controller.get().findViewById<TextView>(R.id.mineVipTipTv)!!.currentTextColor)
        assertEquals(View.GONE, visibility(R.id.mineOpenTv))
        assertEquals(View.VISIBLE, visibility(R.id.tvVipOrder))
        assertEquals(View.GONE, visibility(R.id.tvVipOrderStart))

        // Expired member: red end date and the plain buy button.
        user.addProperty("isPermanent", false)
        user.addProperty("endDateTime", "2026-02-01 10:00:00")
        user.addProperty("isExpired", true)
        loadUser()
        mine()
        assertEquals("会员已于2026-02-01 10:00:00到期", text(R.id.mineVipTipTv))
        val red = ContextCompat.getColor(controller.get(), R.color.color_ff2929)
        assertEquals(red, controller.get().findViewById<TextView>(R.id.mineVipTipTv)!!.currentTextColor)
        assertEquals(View.VISIBLE, visibility(R.id.mineOpenTv))
        assertEquals("立即开通", text(R.id.mineOpenTv))
    }

    @Test
    fun paidSubscriptionShowsEndDateAndUnsubscribes() {
        // Creating and paying an order through the server gives a user with an end time and a
        // running subscription.
        val order = ApiClient.service.createOrder(OrderReqEntity(OrderItem("p1", 1, "sku1"), "1")).blockingFirst().data!!
        server.pay(order.orderNo)
        loadUser()
        val main = mine()
        // The end time is read back from the server's user, so the tip is compared with what the
        // server set at payment.
        val end = server.data.getAsJsonObject("user")["endDateTime"].asString
        assertEquals("会员到期时间：$end", text(R.id.mineVipTipTv))
        assertEquals(View.GONE, visibility(R.id.mineOpenTv))
        assertEquals(View.VISIBLE, visibility(R.id.tvVipOrderStart))
        main.findViewById<View>(R.id.tvVipOrder)!!.performClick()
        assertEquals(OrderManageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Unsubscribe: confirm, the server stops the renewal, the result dialog tells so.
        main.findViewById<View>(R.id.mineUnsubscribeLl)!!.performClick()
        val confirm = shownDialog()!!
        assertEquals("取消订阅", confirm.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        confirm.findViewById<View>(R.id.tvRight)!!.performClick()
        // The confirm dialog closes at once on the right button, before the result dialog is
        // waited for.
        assertFalse(confirm.isShowing)
        waitUntil("result dialog", Duration.ZERO) { shownDialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "取消成功" }
        // The server's own user record shows the renewal was stopped, not only the dialog text.
        assertFalse(server.data.getAsJsonObject("user")["isSubscribed"].asBoolean)
        val result = shownDialog()!!
        result.findViewById<View>(R.id.tvSure)!!.performClick()
        assertFalse(result.isShowing)

        // A second try has nothing left to cancel.
        Thread.sleep(600)
        main.findViewById<View>(R.id.mineUnsubscribeLl)!!.performClick()
        shownDialog()!!.findViewById<View>(R.id.tvRight)!!.performClick()
        // With isSubscribed already false on the server, the second cancel gets the
        // nothing-to-cancel dialog and its text.
        waitUntil("failure dialog", Duration.ZERO) { shownDialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "暂无可取消的订阅" }
        assertEquals("您当前没有开通自动续费", shownDialog()!!.findViewById<TextView>(R.id.tvContent)!!.text.toString())
    }
}
