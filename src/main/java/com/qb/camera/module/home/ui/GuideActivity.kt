/*
 * Shows the onboarding pages in a ViewPager2, whose page change callback highlights one of three
 * indicator dots and tracks a page view event for each page. The guide flag is stored only once
 * privacy has been agreed, and moving on is left to NextClickListener on the next button. Back
 * presses are swallowed, so the next button is the way off this screen.
 */
package com.qb.camera.module.home.ui

import android.os.Bundle

import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import listener.NextClickListener

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.camera.databinding.ActivityGuideBinding
import com.qb.camera.module.base.BaseActivity
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.base.BaseView
import com.qb.camera.module.home.adapter.GuideAdapter
import com.yimo.a.qbxj.R

import common.AppCache

import config.AppConfig

import app.ui.AnalyticsTracker

class GuideActivity : BaseActivity(), BaseView {

    /**
     * Narrows the base binding to this screen's binding type; it stays nullable.
     */
    override val binding get() = super.binding as ActivityGuideBinding?

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(false)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.navigationBarDarkIcon(false)
        immersionBar.init()

        // Without privacy consent GUIDE_KEY is left as it was.
        if (AppConfig.isPrivacyAgreed) {
            AppCache.setFlag("GUIDE_KEY", true)
        }
        binding?.guideVp?.adapter = GuideAdapter(this)
        // Each selected page gets exactly one dot with the selected drawable and the rest
        // unselected; a position beyond 2 leaves the dots unchanged and sends no event.
        binding?.guideVp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding?.indicator1?.setBackgroundResource(R.drawable.bg_indicator_select)
                        binding?.indicator2?.setBackgroundResource(R.drawable.bg_indicator_unselect)
                        binding?.indicator3?.setBackgroundResource(R.drawable.bg_indicator_unselect)
                        AnalyticsTracker.trackEvent("intros1_page")
                    }
                    1 -> {
                        binding?.indicator1?.setBackgroundResource(R.drawable.bg_indicator_unselect)
                        binding?.indicator2?.setBackgroundResource(R.drawable.bg_indicator_select)
                        binding?.indicator3?.setBackgroundResource(R.drawable.bg_indicator_unselect)
                        AnalyticsTracker.trackEvent("intros2_page")
                    }
                    2 -> {
                        binding?.indicator1?.setBackgroundResource(R.drawable.bg_indicator_unselect)
                        binding?.indicator2?.setBackgroundResource(R.drawable.bg_indicator_unselect)
                        binding?.indicator3?.setBackgroundResource(R.drawable.bg_indicator_select)
                        AnalyticsTracker.trackEvent("intros3_page")
                    }
                }
            }
        })
        // The next button is handled by NextClickListener, which is given this activity.
        binding?.guideNextCl?.setOnClickListener(NextClickListener(this))
    }

    override fun getViewBinding(): ViewBinding = ActivityGuideBinding.inflate(layoutInflater)

    /**
     * This screen has no presenter logic, so the plain base presenter is used.
     */
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    /**
     * Loading and error callbacks are no-ops, since this screen makes no presenter requests.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    companion object {
        private const val initialPage = 0
    }

    /**
     * Back is ignored, so the back button cannot close the guide.
     */
    override fun onBackPressed() {
        return
    }
}
