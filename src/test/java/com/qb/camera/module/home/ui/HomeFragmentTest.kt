/*
 * Exercises the home screen inside MainActivity against a local ApiServer. The tests cover the
 * first load and a cached config load, a config with too few sections, paged template loading,
 * nested scrolling, offline retry, and the taps that start other screens. setUp starts the server
 * and clears the user. Each activity started here keeps its controller in controllers, so tearDown
 * can shut it down before the server stops. Helpers replay intents as activities, reach the home
 * fragment's binding and the tagged inner grids, simulate finger drags, advance the main looper in
 * 100 ms steps and collect visible text for assertions.
 */
package com.qb.camera.module.home.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.entity.HomeConfig
import app.ui.JsonUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.qb.camera.AppLauncher
import com.qb.camera.databinding.FragmentHomeBinding
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.home.adapter.TempleteAdapter
import com.tencent.mmkv.MMKV
import com.yimo.a.qbxj.R
import common.AppCache
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.time.Duration
import com.qb.camera.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {

    private lateinit var server: ApiServer
    /**
     * Every activity built through start is added here, and some tests start several, so tearDown
     * can shut all of them down.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        config.AppConfig.user = null
    }

    @After
    fun tearDown() {
        // Each activity goes through pause, stop and destroy in lifecycle order before the server
        // is stopped.
        controllers.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun firstLoadDrawsServerConfigCachesItAndShowsGuideOnce() {
        val main = startMain()
        // Seeing the first template title means the server config and the first grid page have
        // both arrived and been drawn.
        waitUntil { texts(main).contains("热门模板1") }
        val shown = texts(main)
        for (text in listOf("夏日写真", "一键美颜", "证件照", "老照片修复", "热门", "古风", "节日", "蔷薇花", "首页", "我的")) {
            assertTrue("$text in $shown", shown.contains(text))
        }
        // The config is cached in MMKV as JSON under COMMON_CONFIG_KEY; the server's copy carries
        // version "1", while the next test writes "0" into the cache.
        val cached = JsonUtils.fromJson(AppCache.mmkv!!.decodeString("COMMON_CONFIG_KEY")!!, HomeConfig::class.java)
        assertEquals("1", cached.version)
        // the one-time guide over the first template, closed by a tap and not shown again
        val binding = homeBinding(main)
        assertEquals(View.VISIBLE, binding.frameGuild.visibility)
        // The flag is already set while the guide is still showing, before the tap closes it.
        assertTrue(AppCache.getFlag("GUILD_HOME_TEMPLATE_CATEGORY"))
        binding.frameGuild.performClick()
        assertEquals(View.GONE, binding.frameGuild.visibility)
        // A Size event posted on EventBus after the guide is closed must not bring it back.
        org.greenrobot.eventbus.EventBus.getDefault().post(app.model.Size(0, 0))
        assertEquals(View.GONE, binding.frameGuild.visibility)
    }

    @Test
    fun cachedConfigIsDrawnFirstAndAChangedVersionFetchesTheServerConfig() {
        // The cache is a deep copy of the server's common config with version "0", a renamed first
        // entry in the second section and the third entry of the third section removed, so
        // anything drawn from the cache differs visibly from the server copy.
        val old = server.data.getAsJsonObject("common").deepCopy()
        old.addProperty("version", "0")
        old.getAsJsonArray("homeConfigV2")[1].asJsonObject.getAsJsonArray("data")[0].asJsonObject
            .addProperty("title", "缓存入口")
        old.getAsJsonArray("homeConfigV2")[2].asJsonObject.getAsJsonArray("data").remove(2)
        MMKV.defaultMMKV().encode("COMMON_CONFIG_KEY", old.toString())

        // drawn from the cache, with no answer of the server
        server.stop()
        val first = startMain()
        assertTrue(texts(first).contains("缓存入口"))
        // The third category is missing because the cached copy dropped it.
        assertFalse(texts(first).contains("节日"))

        // ApiClient is pointed at the restarted server, whose base URL can differ from the first
        // one's.
        server = ApiServer().start()
        api.ApiClient.baseUrl = server.baseUrl
        val main = startMain()
        // The cache returns to version "1" only once the server's config has been fetched and
        // stored over the cached "0".
        waitUntil { JsonUtils.fromJson(AppCache.mmkv!!.decodeString("COMMON_CONFIG_KEY")!!, HomeConfig::class.java).version == "1" }
        val fresh = JsonUtils.fromJson(AppCache.mmkv!!.decodeString("COMMON_CONFIG_KEY")!!, HomeConfig::class.java)
        assertEquals("一键美颜", fresh.homeConfigV2[1].data[0].title)
        // the server's config replaces the cached one on screen: its quick link and its third category
        waitUntil { texts(main).containsAll(listOf("一键美颜", "节日", "热门模板1")) }
        assertFalse(texts(main).contains("缓存入口"))
        // Three category pages in vpContent show that the server's config, with its third
        // category, replaced the cached one.
        assertEquals(3, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpContent)!!.adapter!!.itemCount)
    }

    @Test
    fun aConfigWithTooFewSectionsShowsTheEmptyPage() {
        for (list in listOf("homeConfig", "homeConfigV2")) {
            // Trims both section lists down to their first entry before the activity loads them.
            server.data.getAsJsonObject("common").getAsJsonArray(list).apply { while (size() > 1) remove(1) }
        }
        val main = startMain()
        // The null-safe check keeps polling until the empty page's retry view exists and is shown.
        waitUntil { main.findViewById<View>(R.id.empty_retry_view)?.isShown == true }
    }

    @Test
    fun templateGridLoadsMorePagesByTenUntilTheEndAndRefreshes() {
        val main = startMain()
        waitUntil { texts(main).contains("热门模板1") }
        val grid = innerGrid(main)
        val adapter = grid.adapter as TempleteAdapter
        // the guide entry and the first page of ten
        assertEquals(11, adapter.data.size)
        // a page that fails is marked failed and is the one asked for again
        server.stop()
        // Scrolling to the last item asks for the next page, which fails against the stopped
        // server.
        grid.scrollToPosition(adapter.itemCount - 1)
        waitUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        server = ApiServer().start()
        api.ApiClient.baseUrl = server.baseUrl
        // loadMoreToLoading asks again. 21 items are the guide entry plus two pages of ten, so the
        // failed second page is the one fetched.
        adapter.loadMoreModule.loadMoreToLoading()
        waitUntil { adapter.data.size == 21 }
        assertEquals("热门模板20", adapter.data.last().title)
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)
        grid.scrollToPosition(adapter.itemCount - 1)
        // 24 is 1 + 10 + 10 + 3: a final page shorter than ten makes the module report End.
        waitUntil { adapter.data.size == 24 }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        assertEquals("热门模板23", adapter.data.last().title)
        // the end stays the end
        grid.scrollToPosition(adapter.itemCount - 1)
        // Ten 100 ms looper steps after scrolling to the end must not fetch anything more, so the
        // size stays 24.
        idle(10)
        assertEquals(24, adapter.data.size)

        // pull to refresh starts the grid again at its first page and stops the spinner
        val refresh = homeBinding(main).refreshLayoutRecyclerView
        // The grid goes back to its top first, so the downward drag starts the pull instead of
        // scrolling the grid.
        grid.scrollToPosition(0)
        idle(2)
        drag(refresh, -600)
        assertTrue(refresh.isRefreshing)
        // the spinner calls its listener at the end of a view animation, which Robolectric does not draw
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner stops only after the reload. 11 items again means the grid restarted at the
        // guide entry plus its first page.
        waitUntil { !refresh.isRefreshing }
        assertEquals(11, adapter.data.size)

        // the second category tab pages its own templates
        main.findViewById<RecyclerView>(R.id.rvCategory)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { texts(main).contains("古风模板1") }
        assertEquals(1, (main.window.decorView.findViewWithTag<View>("inner_1") as RecyclerView).let {
            (it.adapter as TempleteAdapter).data.count { t -> t.title == "古风模板1" }
        })
    }

    @Test
    fun dragOnTheHomeListScrollsTheInnerGridOnceTheListIsAtItsEnd() {
        val main = startMain()
        waitUntil { texts(main).contains("热门模板1") }
        val outer = homeBinding(main).parentRecyclerView
        val grid = innerGrid(main)
        // Before the drag, the outer list can still scroll down and the inner grid is at its top.
        assertTrue(outer.canScrollVertically(1))
        assertEquals(0, grid.computeVerticalScrollOffset())
        // A 1200 px upward drag takes the outer list to its end, and the rest of the movement
        // scrolls the inner grid.
        drag(outer, 1200)
        assertFalse(outer.canScrollVertically(1))
        assertTrue(grid.computeVerticalScrollOffset() > 0)
        // dragging back scrolls the inner grid up first
        val innerOffset = grid.computeVerticalScrollOffset()
        drag(outer, -100)
        assertTrue(grid.computeVerticalScrollOffset() < innerOffset)
        // The outer list stays at its end while the inner grid takes the reverse scroll.
        assertFalse(outer.canScrollVertically(1))
    }

    @Test
    fun offlineShowsThePanelAndRetryLoadsOnceOnline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // The active network is saved before being cleared, so the online state can be restored
        // later.
        val online = cm.activeNetworkInfo
        // With no active network, the offline panel and the offline toast appear as soon as the
        // activity starts.
        shadowOf(cm).setActiveNetworkInfo(null)
        val main = startMain()
        val binding = homeBinding(main)
        assertEquals(View.VISIBLE, binding.noNetworkLl.visibility)
        assertEquals(main.getString(R.string.common_network_offline), ShadowToast.getTextOfLatestToast())

        shadowOf(cm).setActiveNetworkInfo(online)
        // Ten 100 ms looper steps run queued work after the network returns and before the retry
        // tap.
        idle(10)
        binding.retryTv.performClick()
        waitUntil { texts(main).contains("热门模板1") }
        assertEquals(View.GONE, binding.noNetworkLl.visibility)
    }

    @Test
    fun templateTapOpensThePreviewWhoseButtonOpensTheChooserWithTheTemplate() {
        val main = startMain()
        waitUntil { texts(main).contains("热门模板1") }
        // Closes the one-time guide, which otherwise covers the first template.
        homeBinding(main).frameGuild.performClick()
        // Position 2 follows the guide entry and the first template; its ids "t2" and "c1" are
        // what later reach the chooser.
        innerGrid(main).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val previewIntent = shadowOf(main).nextStartedActivity
        assertEquals(TemplateCategoryActivity::class.java.name, previewIntent.component!!.className)
        // The preview intent is replayed as an activity through start, so its button can be
        // tapped.
        val preview = start(previewIntent)
        val button = preview.findViewById<TextView>(R.id.banner_tip_tv)!!
        assertEquals("立即使用", button.text.toString())
        button.performClick()
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(ChoosePictureActivity::class.java.name, chooser.component!!.className)
        assertEquals("t2", chooser.getStringExtra("templateId"))
        assertEquals("c1", chooser.getStringExtra("templateCategoryId"))
    }

    @Test
    fun quickLinksVipIconAndTabs() {
        val main = startMain()
        waitUntil { texts(main).contains("热门模板1") }
        homeBinding(main).frameGuild.performClick()
        val links = main.findViewById<RecyclerView>(R.id.rvQuickLink)!!
        // a function entry opens the chooser for the editor
        links.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePictureActivity::class.java.name, next.component!!.className)
        assertEquals("xt", next.getStringExtra("function"))
        // a template entry opens the chooser with its template
        links.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(1)
        next = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePictureActivity::class.java.name, next.component!!.className)
        assertEquals("t2", next.getStringExtra("templateId"))
        assertEquals("c1", next.getStringExtra("templateCategoryId"))

        // The VIP icon and the camera tab both pass from = 1 to the screens they start.
        homeBinding(main).homeTopVipIv.performClick()
        next = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("from", 0))

        main.findViewById<View>(R.id.camera_tab)!!.performClick()
        next = shadowOf(main).nextStartedActivity
        assertEquals(ChoosePictureActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("from", 0))

        // Tab taps change mainVp's page once the looper has run, checked against MainActivity's
        // tab constants.
        val pager = main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.mainVp)!!
        main.findViewById<View>(R.id.mine_tab)!!.performClick()
        idle(2)
        assertEquals(MainActivity.TAB_MINE, pager.currentItem)
        assertTrue(main.findViewById<View>(R.id.mine_tab)!!.isSelected)
        main.findViewById<View>(R.id.home_tab)!!.performClick()
        idle(2)
        assertEquals(MainActivity.TAB_HOME, pager.currentItem)
    }

    private fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        return start(Intent(app, MainActivity::class.java)) as MainActivity
    }

    private fun start(intent: Intent): android.app.Activity {
        // The class is loaded by name from the intent's component, so any captured
        // started-activity intent can be replayed; an intent without a component fails at the !!.
        val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        // Two 100 ms looper steps let work queued during setup run before the activity is
        // returned.
        idle(2)
        return controller.get()
    }

    /**
     * Takes the first HomeFragment among the activity's fragments and casts its binding; first
     * throws if no HomeFragment is attached.
     */
    private fun homeBinding(main: MainActivity): FragmentHomeBinding =
        (main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).binding as FragmentHomeBinding

    /**
     * The first category's grid carries the tag "inner_0" and is searched for over the whole
     * window.
     */
    private fun innerGrid(main: MainActivity): RecyclerView = main.window.decorView.findViewWithTag("inner_0")

    /** A finger drag on [view] by [distance] px upwards (content moves up), in small steps. */
    private fun drag(view: View, distance: Int) {
        val x = view.width / 2f
        // Upward drags start 10 px above the bottom edge and downward ones 10 px below the top, so
        // the finger stays inside the view. For example, 600 on a 640 px view moves from 630 to
        // 30.
        var y = if (distance > 0) view.height - 10f else 10f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Forty moves of distance/40 each, 200 ms apart in event time, with the up 700 ms after
        // the last move at the same point, make a slow drag that leaves little velocity on
        // release.
        val steps = 40
        repeat(steps) {
            y -= distance.toFloat() / steps
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + it * 200L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + steps * 200L + 500, MotionEvent.ACTION_UP, x, y, 0))
        idle(2)
    }

    private fun idle(times: Int) {
        // Each step advances the main looper's clock by 100 ms and runs whatever became due.
        repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    private fun texts(main: MainActivity): List<String> = texts(main.window.decorView)

    /**
     * Collects the non-blank text of visible TextViews, depth first. A view that is not shown
     * hides its whole subtree, and views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
