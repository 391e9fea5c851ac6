/*
 * Opens the settings screen against the test API server from AppLauncher and checks its title and
 * version text. The user agreement and privacy entries must start the web page screen with their
 * urls, and account cancel must open its own screen. Checking for updates must show the update
 * dialog with the server's version. The test leaves that dialog open, so the tear-down closes it
 * through UpdateDialogManager before stopping the server.
 */
package com.qb.camera.module.mine.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.UpdateDialogManager
import com.qb.camera.AppLauncher
import com.yimo.a.qbxj.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.ApiServer
import com.qb.camera.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
    }

    @After
    fun tearDown() {
        // instance and dialog may each be null when no update dialog was made; the ?. calls then
        // skip the dismiss.
        UpdateDialogManager.instance?.dialog?.dismiss()
        server.stop()
    }

    @Test
    fun versionPagesAccountCancelAndUpdateCheck() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        assertEquals("设置", activity.findViewById<TextView>(R.id.toolbarTitleTv)!!.text.toString())
        assertEquals("当前版本：V1.0.0", activity.findViewById<TextView>(R.id.settingAppVersionTv)!!.text.toString())

        activity.findViewById<View>(R.id.settingUserPrivateTv)!!.performClick()
        // Each nextStartedActivity call takes the intent off the queue, so every entry's check
        // sees only its own intent.
        val user = shadowOf(activity).nextStartedActivity
        assertEquals(HtmlWebActivity::class.java.name, user.component!!.className)
        assertEquals("https://www.policies.example/protocol/app/user.html", user.getStringExtra("url"))
        activity.findViewById<View>(R.id.settingPrivateTv)!!.performClick()
        assertEquals("https://www.policies.example/protocol/app/privacy.html", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        activity.findViewById<View>(R.id.settingAccountCancelTv)!!.performClick()
        assertEquals(AccountCancelActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.settingUpdateTv)!!.performClick()
        // The loading dialog shows first, then the update dialog.
        waitUntil("the update dialog", Duration.ZERO) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_version) != null }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        // This version comes from the server's update answer, not from the app's own version
        // checked above.
        assertEquals("V1.1.0", dialog.findViewById<TextView>(R.id.tv_version)!!.text.toString())
    }
}
