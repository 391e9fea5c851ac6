/*
 * Checks the splash screen's privacy dialog against a local ApiServer. setUp starts the server and
 * clears the stored user and email, so the start-up loads have to fill them in again. One test
 * agrees, then waits for the contact details, the user and a startup report sent to the server
 * before the guide opens. The other declines, then shows that stored consent plus a seen-guide
 * flag skip the dialog and go straight to the main screen.
 */
package com.qb.camera.module.home.ui

import android.app.Dialog
import android.view.View
import com.qb.camera.AppLauncher
import common.AppCache
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import com.yimo.a.qbxj.R
import com.qb.camera.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SplashActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        AppConfig.user = null
        AppConfig.email = ""
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun agreeStoresConsentStartsUpAndOpensTheGuide() {
        // setup() runs the splash through its start, which shows the privacy dialog because
        // consent is not yet stored.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvAgree)!!.performClick()

        assertTrue(AppConfig.isPrivacyAgreed)
        // All three conditions must hold together; the email and customer-service number are the
        // values in the server's data.
        waitUntil("contact info, user and startup report") {
            AppConfig.email == "kefu@example.com" && AppConfig.user != null &&
                server.startupReports.any { it["event"]?.asString == "startup" }
        }
        assertEquals("400-000-0000", AppConfig.customerService)
        assertFalse(AppConfig.isVip)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        waitUntil("the guide") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun consentStoredOrNot() {
        // not agreeing goes on to the guide without storing consent, and the guide is then not marked as seen
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNotAgree)!!.performClick()
        assertFalse(AppConfig.isPrivacyAgreed)
        waitUntil("the guide") { shadowOf(first).peekNextStartedActivity() != null }
        assertEquals(GuideActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        // Without stored consent, building the guide leaves GUIDE_KEY unset, unlike the guide
        // test, where consent was stored first.
        Robolectric.buildActivity(GuideActivity::class.java).setup()
        assertFalse(AppCache.getFlag(SplashActivity.GUIDE_KEY))

        // stored consent and a seen guide: no dialog, straight to the main screen
        AppConfig.isPrivacyAgreed = true
        AppCache.setFlag(SplashActivity.GUIDE_KEY, true)
        // Clears earlier dialogs so that a null latest dialog proves this splash showed none.
        ShadowDialog.reset()
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        waitUntil("the main screen") { shadowOf(later).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }
}
