/*
 * Drives the guide screen through its three pages and checks, after each step, that the pager
 * position, the indicator dots and the page's Lottie view agree. The single test stores privacy
 * consent and enables analytics before building the activity, clears the recorded analytics
 * events, and later reads them back to check one page event per page, in order. After the third
 * tap it expects the guide to start the VIP purchase screen and finish itself.
 */
package com.qb.camera.module.home.ui

import android.os.Looper
import com.airbnb.lottie.LottieAnimationView
import com.umeng.analytics.MobclickAgent
import com.yimo.a.qbxj.R
import common.AppCache
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.qb.camera.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GuideActivityTest {

    /**
     * Resets the analytics switch that the test turns on, so the shared AppConfig value does not
     * carry into later tests.
     */
    @After
    fun tearDown() {
        AppConfig.analyticsEnabled = false
    }

    @Test
    fun threePagesWithIndicatorsAndEventsThenTheVipOffer() {
        AppConfig.isPrivacyAgreed = true
        AppConfig.analyticsEnabled = true
        MobclickAgent.clearEvents()
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val binding = activity.binding!!
        // Building the activity through setup() is enough to set the guide-seen flag; no page has
        // to be visited first.
        assertTrue(AppCache.getFlag(SplashActivity.GUIDE_KEY))
        // A dot counts as selected when its background's constant state equals the selected
        // drawable's, so on page 1 only indicator 1 may match.
        val selected = activity.getDrawable(R.drawable.bg_indicator_select)!!.constantState
        val indicators = listOf(binding.indicator1, binding.indicator2, binding.indicator3)

        for (page in 0..2) {
            // Idling the main looper lets the pager settle on the page the previous click asked
            // for before currentItem is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, binding.guideVp.currentItem)
            indicators.forEachIndexed { i, v -> assertEquals("page $page indicator $i", i == page, v.background.constantState == selected) }
            // each page plays its own Lottie file from the assets
            val lottie = pageLottie(activity, page)
            // The page passes only once its Lottie view holds a loaded composition.
            waitUntil("page $page animation", Duration.ZERO) { lottie.composition != null }
            binding.guideNextCl.performClick()
        }
        assertEquals(listOf("intros1_page", "intros2_page", "intros3_page"), MobclickAgent.events().map { it.id })
        assertEquals(BuyVipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private fun pageLottie(activity: GuideActivity, page: Int): LottieAnimationView {
        // Expects each page's fragment under the tag "f" followed by its page index; the !! fails
        // the test if that page has not been created.
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$page")!!
        return fragment.requireView().findViewById<LottieAnimationView>(R.id.guideLottie)!!
    }
}
