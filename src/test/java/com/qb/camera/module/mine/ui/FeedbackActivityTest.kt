/*
 * Tests the feedback screen's type choices, input checks and submissions against a local
 * ApiServer, whose feedback list records each posted request. setUp fetches the contact info the
 * way the start screen does. feedback() loads the user from the server just before building the
 * activity, so server data edited earlier in a test changes what the screen offers. Helpers read
 * and tap the type grid by label and submit after a real pause, and tearDown clears the user.
 */
package com.qb.camera.module.mine.ui

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.ui.payment.ContactInfoObserver
import com.qb.camera.AppLauncher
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import com.qb.camera.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        // What the start screen loads: the contact and the user.
        ApiClient.service.getContactInfo().blockingSubscribe(ContactInfoObserver())
    }

    @After
    fun tearDown() {
        AppConfig.user = null
        server.stop()
    }

    private fun feedback(): FeedbackActivity {
        // The user is fetched synchronously so the activity has it at creation; the refund test
        // sets showRefundBtn on the server before calling this.
        AppConfig.user = ApiClient.service.getUserInfo().blockingFirst().data
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
    }

    private fun types(activity: FeedbackActivity): List<String> {
        val grid = activity.findViewById<RecyclerView>(R.id.gvMenu)!!
        // Labels come from the grid's attached children in order, so only items currently laid out
        // are seen.
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
    }

    private fun tapType(activity: FeedbackActivity, label: String) {
        val grid = activity.findViewById<RecyclerView>(R.id.gvMenu)!!
        // An unknown label gives index -1, for which getChildAt returns null and the click fails.
        grid.getChildAt(types(activity).indexOf(label)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun submit(activity: FeedbackActivity) {
        // A real 550 ms pause separates submit taps, as with the double-tap guard noted in the
        // update tests.
        Thread.sleep(550)
        activity.findViewById<View>(R.id.submitTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun feedbackChecksSubmitsAndCopiesContact() {
        val activity = feedback()
        // No refund for this user.
        assertEquals(listOf("功能建议", "闪退/崩溃", "其他"), types(activity))
        assertEquals("kefu@example.com", activity.findViewById<TextView>(R.id.tvEmail)!!.text.toString())
        activity.findViewById<View>(R.id.tvEmailCopy)!!.performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("kefu@example.com", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())

        tapType(activity, "其他")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutOther)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutRefund)!!.visibility)

        // Content, then an 11-digit phone are required.
        submit(activity)
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast())
        // The content is padded with spaces; the request later shows it sent trimmed.
        activity.findViewById<EditText>(R.id.feedbackContentEt)!!.setText("  保存后图片模糊  ")
        // Ten digits fail the 11-digit phone check.
        activity.findViewById<EditText>(R.id.feedbackPhoneEt)!!.setText("1380013800")
        submit(activity)
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast())
        // No request reaches the server while any check fails.
        assertTrue(server.feedback.isEmpty())

        activity.findViewById<EditText>(R.id.feedbackPhoneEt)!!.setText("13800138000")
        submit(activity)
        waitUntil("result dialog", Duration.ZERO) { shownDialog()?.findViewById<TextView>(R.id.titleTv)?.text?.toString() == "您的问题提交成功" }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val sent = server.feedback.single()
        assertEquals("13800138000", sent["contact"].asString)
        assertEquals("保存后图片模糊", sent["content"].asString)
        // The "其他" type is sent with the tag "other".
        assertEquals("other", sent["tag"].asString)
        shownDialog()!!.findViewById<View>(R.id.confirmTv)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refundOnlyWhenAllowedAndConfirmedFirst() {
        server.data.getAsJsonObject("user").addProperty("showRefundBtn", true)
        val activity = feedback()
        assertEquals(listOf("功能建议", "闪退/崩溃", "申请退款", "其他"), types(activity))
        tapType(activity, "申请退款")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutRefund)!!.visibility)

        // Only the refund phone is checked; "再想想" sends nothing.
        activity.findViewById<EditText>(R.id.etPhone2)!!.setText("138")
        submit(activity)
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.etPhone2)!!.setText("13900139000")
        submit(activity)
        val confirm = shownDialog()!!
        assertEquals("确认申请退款", confirm.findViewById<TextView>(R.id.titleTv)!!.text.toString())
        confirm.findViewById<View>(R.id.cancelTv)!!.performClick()
        assertFalse(confirm.isShowing)
        // Cancelling the confirmation closes it and sends nothing.
        assertTrue(server.feedback.isEmpty())

        // Submitting again reopens the confirmation, and only its confirm button sends the
        // request, tagged apply_refund.
        submit(activity)
        shownDialog()!!.findViewById<View>(R.id.confirmTv)!!.performClick()
        waitUntil("refund result", Duration.ZERO) { shownDialog()?.findViewById<TextView>(R.id.titleTv)?.text?.toString() == "您的退款申请已提交" }
        val sent = server.feedback.single()
        assertEquals("13900139000", sent["contact"].asString)
        assertEquals("apply_refund", sent["tag"].asString)
    }
}
