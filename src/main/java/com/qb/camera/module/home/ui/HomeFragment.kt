/*
 * Builds the home page from a config that is either read from the MMKV cache under
 * COMMON_CONFIG_KEY or fetched through HomePresenter. With a cache, loadData draws the cached
 * content at once and then asks the server for a config version. onConfigVersionChecked compares
 * that version with the cached one and refreshes from the network only when they differ.
 * refreshContent chooses between parsing the cache and calling fetchConfig, and onConfigLoaded
 * fills the first three adapter rows. An EventBus Size event separately shows a one-time guide
 * overlay placed from the event's coordinates.
 */
package com.qb.camera.module.home.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.entity.ConfigVersion
import app.entity.HomeBannersEntity
import app.entity.HomeCategoriesEntity
import app.entity.HomeConfig
import app.entity.HomeQuickLinksEntity
import b5.ConfigLoadCallback
import b5.HomePresenter
import c5.GuideTextPlacer
import app.ui.payment.ViewEventListener
import com.qb.camera.App
import com.qb.camera.databinding.FragmentHomeBinding
import com.qb.camera.module.base.BaseFragment
import com.qb.camera.module.base.BasePresenter
import com.qb.camera.module.home.adapter.MultiTypeAdapter
import com.qb.camera.utils.Animtors
import com.umeng.analytics.MobclickAgent
import com.yimo.a.qbxj.R
import common.AppCache
import d0.AppSettings
import common.click
import config.AppConfig
import d5.HomeView
import app.model.Size
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.AnalyticsTracker
import app.ui.JsonUtils
import app.ui.NetworkUtils
import app.ui.UmengLogger

class HomeFragment: BaseFragment(), HomeView {
    /**
     * Starts empty; after the first valid config, positions 0, 1 and 2 hold the banner, quick-link
     * and category entities in that order.
     */
    val adapter = MultiTypeAdapter(arrayListOf<Any>())
    /**
     * Decides in onConfigLoaded whether the three rows are inserted (first valid config) or
     * replaced in place (every later one).
     */
    private var bannersLoaded = false

    override fun getViewBinding(): ViewBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<*> {
        return HomePresenter()
    }

    override fun loadData() {
        // A null mmkv or a missing key both give "", which counts as no cache.
        val cachedConfig = AppCache.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
        if (!TextUtils.isEmpty(cachedConfig)) {
            // The cached content is drawn straight away; the version check below may then trigger
            // a second refreshContent call.
            refreshContent(false)
            // 有缓存时再向服务端核对配置版本
            val presenter = mPresenter as HomePresenter
            // A null view means the presenter is detached, so no version request is sent.
            if (presenter.getView() != null) {
                presenter.settings.fetchConfigVersion(ConfigLoadCallback(presenter))
            }
        } else {
            refreshContent(true)
        }
    }

    override fun initView(view: View?) {
        if (AppConfig.analyticsEnabled) {

            val umengAppKey = "UMENG_APP_KEY_PLACEHOLDER"
            val umengChannel = "UMENG_APP_KEY_PLACEHOLDER"

            // The event is logged only when at least one of the two key strings is non-empty.
            if (!TextUtils.isEmpty(umengAppKey) || !TextUtils.isEmpty(umengChannel)) {
                MobclickAgent.onEvent(App.getInstance(), "home_page")
                UmengLogger.logEvent("um eventId：" + "home_page")
            }
        }
        (binding as FragmentHomeBinding).homeMsv.setOnRetryClickListener{
            loadData()
        }
        (binding as FragmentHomeBinding).retryTv.click{
            loadData()
        }

        val user = AppConfig.getCurrentUser()
        // With no current user, the VIP icon keeps its layout default visibility.
        if (user != null) {
            if (user.isPermanent) {
                (binding as FragmentHomeBinding).homeTopVipIv.visibility = View.GONE
            } else {
                (binding as FragmentHomeBinding).homeTopVipIv.visibility = View.VISIBLE
            }
        }
        (binding as FragmentHomeBinding).homeTopVipIv.click {
            AnalyticsTracker.trackEvent("home_vip_click")
            val intent = Intent(mActivity, ChoosePayActivity::class.java)
            intent.putExtra("from", 1)
            startActivity(intent)
        }

        (binding as FragmentHomeBinding).refreshLayoutRecyclerView.setOnRefreshListener(ViewEventListener(this) {
            (binding as FragmentHomeBinding).refreshLayoutRecyclerView.isRefreshing = false
        })
        (binding as FragmentHomeBinding).parentRecyclerView.setLayoutManager(LinearLayoutManager(context))
        (binding as FragmentHomeBinding).parentRecyclerView.adapter = adapter
        // With change animations off, the notifyItemRangeChanged call used on later config loads
        // rebinds rows without the cross-fade.
        val anim = (binding as FragmentHomeBinding).parentRecyclerView.itemAnimator
        if (anim is SimpleItemAnimator) {
            anim.supportsChangeAnimations = false
        }

    }

    override fun onPause() {
        super.onPause()

    }


    /**
     * A null config, or one with fewer sections than the page reads (two home config entries and
     * three V2 sections), shows the empty state instead of the content.
     */
    override fun onConfigLoaded(homeConfig: HomeConfig?) {
        if (homeConfig != null && homeConfig.getHomeConfig().size > 1 && homeConfig.homeConfigV2.size > 2) {
            // The upload limit is stored globally before any content is shown.
            AppSettings.imageMaxUploadSize = homeConfig.imageMaxUploadSize.toInt()
            (binding as FragmentHomeBinding).homeMsv.showContent()
            val homeConfigV2 = homeConfig.homeConfigV2
            // The three sections are added only on the first successful load; later loads, from
            // the cache or after a version check, replace them instead of adding them again.
            if (!bannersLoaded) {
                bannersLoaded = true
                //轮播区域
               adapter.addBannerItem(HomeBannersEntity(homeConfigV2[0].data))
                //快捷功能区域
                adapter.addFeatureItem(HomeQuickLinksEntity(homeConfigV2[1].data))
                //分类区域
                adapter.addCardItem(HomeCategoriesEntity(homeConfigV2[2].data))

                // Positions 0 to 2 are reported as inserted, matching the three add calls on an
                // adapter that starts with an empty list.
                adapter.notifyItemRangeInserted(0, 3)
                Handler(Looper.getMainLooper()).postDelayed({
                }, 5000L)
            } else {
                // Index assignment only works because the first load already created these three
                // rows.
                adapter.dataSet[0] = HomeBannersEntity(homeConfigV2[0].data)
                adapter.dataSet[1] = HomeQuickLinksEntity(homeConfigV2[1].data)
                adapter.dataSet[2] = HomeCategoriesEntity(homeConfigV2[2].data)
                adapter.notifyItemRangeChanged(0, 3)
            }
            val testLL = (binding as FragmentHomeBinding).homeRv.parent as ViewGroup
            val headerView = layoutInflater.inflate(R.layout.layout_home_header, testLL, false)
            headerView.findViewById<TextView>(R.id.feature_name_tv)?.text = homeConfigV2[1].title
            val item = homeConfig.homeConfig[1]

        } else {
            (binding as FragmentHomeBinding).homeMsv.showEmpty()
        }

    }

    /**
     * 比较缓存配置与服务端配置的版本
     */
    override fun onConfigVersionChecked(configVersion: ConfigVersion?) {
        // A null version leaves the content already drawn from the cache as it is.
        if (configVersion != null) {
            val cacheJson = AppCache.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
            // For example, a cached version differing from the server's leads to
            // refreshContent(true) and a network fetch; equal versions redraw from the cache.
            val cacheVersion = JsonUtils.fromJson(cacheJson, HomeConfig::class.java).version
            val serverVersion = configVersion.version

            if (cacheVersion != serverVersion) {
                refreshContent(true)
            } else {
                refreshContent(false)
            }
        }
    }

    /**
     * forceNetwork true always calls fetchConfig; false uses the cache when present and fetches
     * otherwise.
     */
    fun refreshContent(forceNetwork: Boolean) {
        (binding as FragmentHomeBinding).noNetworkLl.visibility = View.GONE
        (binding as FragmentHomeBinding).homeMsv.visibility = View.VISIBLE
        val cacheJson = AppCache.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
        // The offline panel appears only when there is no cache and no network; with a cache, an
        // offline device still renders the cached config.
        if (TextUtils.isEmpty(cacheJson) && !NetworkUtils.isNetworkAvailable()) {
            (binding as FragmentHomeBinding).homeMsv.visibility = View.GONE
            (binding as FragmentHomeBinding).noNetworkLl.visibility = View.VISIBLE
            AppSettings.showToast(
                getString(R.string.common_network_offline)
            )
            return
        }
        val presenter = mPresenter as HomePresenter
        // A detached presenter stops the refresh before the loading state is shown.
        if (presenter.getView() == null) return
        presenter.getView()?.showLoading()
        if (!forceNetwork) {
            val json = AppCache.mmkv?.decodeString("COMMON_CONFIG_KEY") ?: ""
            if (!TextUtils.isEmpty(json)) {
                // The cache path calls onConfigLoaded synchronously through the view interface,
                // which switches the state view to content or empty.
                presenter.getView()?.onConfigLoaded(JsonUtils.fromJson(json, HomeConfig::class.java))
                presenter.getView()?.hideLoading()
            } else {
                presenter.fetchConfig()
            }
        } else {
            presenter.fetchConfig()
        }
    }


    override fun showLoading() {
        (binding as FragmentHomeBinding).homeMsv.showLoading()
    }

    /**
     * Nothing is needed here, since onConfigLoaded already leaves the loading state through
     * showContent or showEmpty.
     */
    override fun hideLoading() {
    }

    override fun showError() {
        (binding as FragmentHomeBinding).homeMsv.showError()
    }



    companion object {
        const val defaultIndex = 0

    }

    /**
     * EventBus delivers on the main thread, so the view changes below are allowed; the event's
     * width and height are used as the guide's anchor coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShowGuide(event: Size) {
        // A set flag means the guide was already handled, so it never shows twice.
        if (AppCache.getFlag("GUILD_HOME_TEMPLATE_CATEGORY")) {
            return

        }
        val user = AppConfig.getCurrentUser()
        // A user with a non-empty startDateTime is marked as having seen the guide without showing
        // it; a null user gives a null value here, which counts as empty, so the guide is shown.
        if (!user?.startDateTime.isNullOrEmpty()) {
            // 首页引导只展示一次
            AppCache.setFlag("GUILD_HOME_TEMPLATE_CATEGORY", true)
            return
        }
        if (AppConfig.analyticsEnabled) {

            val umengAppKey = "UMENG_APP_KEY_PLACEHOLDER"
            val umengChannel = "UMENG_APP_KEY_PLACEHOLDER"

            if (!TextUtils.isEmpty(umengAppKey) || !TextUtils.isEmpty(umengChannel)) {
                MobclickAgent.onEvent(App.getInstance(), "guide_show")
                UmengLogger.logEvent("um eventId：" +"guide_show")
            }
        }
        // The flag is set before the overlay appears, so any later event returns at the first
        // check.
        AppCache.setFlag("GUILD_HOME_TEMPLATE_CATEGORY", true)

        (binding as FragmentHomeBinding).frameGuild.visibility = View.VISIBLE

        Animtors.animate(lifecycle, (binding as FragmentHomeBinding).tvGuildBtn)

        // Example: with event.height 600, a layoutGuild screen top loc[1] of 200 and dp_5
        // resolving to 10px, y becomes 410, and x becomes event.width plus 10.
        val loc = IntArray(2)
        //获取在整个屏幕内的绝对坐标值
        (binding as FragmentHomeBinding).layoutGuild.getLocationOnScreen(loc)
        (binding as FragmentHomeBinding).layoutGuild.x = event.width + resources.getDimension(R.dimen.dp_5)
        (binding as FragmentHomeBinding).layoutGuild.y =
            event.height - loc[1] + resources.getDimension(R.dimen.dp_5)

        (binding as FragmentHomeBinding).frameGuild.setOnClickListener {
            (binding as FragmentHomeBinding).frameGuild.visibility = View.GONE
        }

        (binding as FragmentHomeBinding).layoutGuild.setOnClickListener {
            (binding as FragmentHomeBinding).frameGuild.visibility = View.GONE
        }

        (binding as FragmentHomeBinding).imgGuildText.post(GuideTextPlacer(this, event, loc))

    }


}
