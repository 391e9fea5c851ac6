/*
 * Tests the pay-choice screen, opened with "from" = 3, against a local API server and PayTask's
 * test answer switch. It checks that two products load, and that choosing a product and a pay way
 * moves the price and the highlights. With the agreement unticked, paying opens a dialog: closing
 * it orders nothing, while agreeing orders by WeChat, which answers unpaid and leaves the screen
 * open. With the agreement ticked and Alipay forced to answer paid, the server marks the order
 * paid and the user is refreshed. The success dialog then finishes the screen. tearDown destroys
 * the controller, resets the pay switch and stops the server.
 */
package com.qb.camera.module.home.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.qb.camera.AppLauncher
import com.qb.camera.databinding.ActivityChoosePayBinding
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.time.Duration
import com.qb.camera.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChoosePayActivityTest {

    private lateinit var server: ApiServer
    /**
     * Assigned in the test body, because the intent carries the "from" extra; tearDown destroys
     * it.
     */
    private lateinit var controller: ActivityController<ChoosePayActivity>

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        AppConfig.isPrivacyAgreed = true
        AppConfig.user = null
    }

    @After
    fun tearDown() {
        controller.destroy()
        PayTask.answerPaidForTests(false)
        server.stop()
    }

    /**
     * Only rows already laid out have a view holder; the !! fails the test for any other position.
     */
    private fun row(rv: RecyclerView, position: Int): View = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun iconToast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv)!!.text.toString()

    @Test
    fun productsPayWaysAgreementDialogAndPayResults() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChoosePayActivity::class.java).putExtra("from", 3)
        controller = Robolectric.buildActivity(ChoosePayActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = activity.binding as ActivityChoosePayBinding
        // The stub data has two products; waiting on the item count makes sure the request has
        // finished.
        waitUntil("the products") { binding.choosePayRv.adapter!!.itemCount == 2 }
        assertEquals("¥68", binding.choosePayPriceTv.text.toString())
        // The first product starts selected, and its price is the one shown.
        assertTrue(row(binding.choosePayRv, 0).findViewById<View>(R.id.choosePayItemCl)!!.isSelected)

        // another product and another pay way: the highlights move
        row(binding.choosePayRv, 1).performClick()
        // Each click is followed by idling, so the selection change and the rebinding run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        row(binding.payWayRv, 1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The price follows the second product: ¥68 before, ¥18 now.
        assertEquals("¥18", binding.choosePayPriceTv.text.toString())
        assertFalse(row(binding.choosePayRv, 0).findViewById<View>(R.id.choosePayItemCl)!!.isSelected)
        assertTrue(row(binding.choosePayRv, 1).findViewById<View>(R.id.choosePayItemCl)!!.isSelected)
        val selected = activity.getDrawable(R.drawable.ic_choose_pay_select)!!.constantState
        val icon = { pos: Int -> row(binding.payWayRv, pos).findViewById<ImageView>(R.id.payWayIv)!!.drawable.constantState }
        assertTrue(icon(0) != selected)
        assertEquals(selected, icon(1))

        // agreement not ticked: the agreement dialog; closing it orders nothing
        binding.choosePayOpenTv.performClick()
        val agreement = ShadowDialog.getLatestDialog()
        agreement.findViewById<View>(R.id.imgClose)!!.performClick()
        assertFalse(agreement.isShowing)
        // Closing the agreement dialog must not reach the server at all.
        assertTrue(server.orders.isEmpty())

        // agreeing in the dialog orders the chosen product; WeChat pay answers unpaid
        binding.choosePayOpenTv.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Agreeing both dismisses the dialog and places the order, although the checkbox itself
        // stays unticked.
        dialog.findViewById<View>(R.id.tvAgree)!!.performClick()
        assertFalse(dialog.isShowing)
        // The button being enabled again marks the end of the failed attempt; the order count
        // alone could be reached before the answer arrives.
        waitUntil("the failed payment") { server.orders.size == 1 && binding.choosePayOpenTv.isEnabled }
        assertEquals("月度会员", server.orders[0]["productName"].asString)
        assertEquals("微信支付", server.orders[0]["payWayName"].asString)
        assertEquals("支付失败", iconToast())
        // A failed payment keeps this screen open, unlike the VIP purchase screen.
        assertFalse(activity.isFinishing)

        // agreement ticked, Alipay made to pay by the test: the user is refreshed and the success dialog shown
        PayTask.answerPaidForTests(true)
        // Row 0 is the other pay way; the earlier order from row 1 was recorded as WeChat.
        row(binding.payWayRv, 0).performClick()
        binding.choosePayCb.isChecked = true
        binding.choosePayOpenTv.performClick()
        // the main looper stands still, so the server learns of the payment before the app hears of the order
        repeat(300) { if (server.orders.size < 2) Thread.sleep(50) }
        server.pay(server.orders[1]["orderNo"].asString)
        // The success dialog is the one holding knowTv; earlier dialogs do not.
        waitUntil("the success dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.knowTv) != null }
        assertEquals("支付成功", iconToast())
        assertTrue(AppConfig.isVip)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.knowTv)!!.performClick()
        // Idling lets the work posted by the dialog's button run, after which the screen must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
