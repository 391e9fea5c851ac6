// Stand-in for com.zhpan.bannerview.BannerViewPager of zhpan's BannerViewPager library (not served here): a
// FrameLayout around a ViewPager2 that pages a list through a BaseBannerAdapter, can loop and play by itself,
// reports page taps and page changes, and shows an indicator of dots (its own at the bottom, or one set in).
package com.zhpan.bannerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.IndicatorView

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** 页面点击 */
    interface OnPageClickListener {
        fun onPageClick(clickedView: View?, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private val ownIndicator = IndicatorView(context)
    private var indicator: IndicatorView = ownIndicator
    private var adapter: BaseBannerAdapter<T>? = null
    private var autoPlay = false
    private var canLoop = false
    /**
     * The autoplay interval is fixed at 3000 ms in this stub, while the library's BannerViewPager
     * lets it be changed with setInterval.
     */
    private val interval = 3000L
    private val callbacks = ArrayList<ViewPager2.OnPageChangeCallback>()
    private val loopHandler = Handler(Looper.getMainLooper())
    private val loopRunnable = object : Runnable {
        override fun run() {
            val size = adapter?.getListSize() ?: 0
            if (size > 1) {
                val next = viewPager.currentItem + 1
                viewPager.currentItem = if (next < (adapter?.itemCount ?: 0)) next else 0
                loopHandler.postDelayed(this, interval)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val margin = (10 * resources.displayMetrics.density).toInt()
        addView(ownIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = margin })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val real = realPosition(position)
                indicator.onPageSelected(real)
                callbacks.forEach { it.onPageSelected(real) }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val real = realPosition(position)
                callbacks.forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                callbacks.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        this.adapter = adapter
        return this
    }

    /** 自动轮播 */
    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> {
        this.autoPlay = autoPlay
        if (autoPlay && canLoop.not()) canLoop = true
        return this
    }

    /** 循环 */
    fun setCanLoop(canLoop: Boolean): BannerViewPager<T> {
        this.canLoop = canLoop
        if (!canLoop) autoPlay = false
        return this
    }

    /** 自带指示器的可见性 (View.VISIBLE / INVISIBLE / GONE) */
    fun setIndicatorVisibility(visibility: Int): BannerViewPager<T> {
        ownIndicator.visibility = visibility
        return this
    }

    /** 用布局里的指示器代替自带的 */
    fun setIndicatorView(indicatorView: IndicatorView): BannerViewPager<T> {
        if (indicatorView !== ownIndicator) {
            removeView(ownIndicator)
            indicator = indicatorView
        }
        return this
    }

    private var pageClickListener: OnPageClickListener? = null

    fun setOnPageClickListener(onPageClickListener: OnPageClickListener?): BannerViewPager<T> {
        pageClickListener = onPageClickListener
        adapter?.pageClickListener = onPageClickListener
        return this
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> {
        callbacks.add(callback)
        return this
    }

    /** 翻到数据中的第 item 页 */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val adapter = this.adapter ?: return
        val current = viewPager.currentItem
        val target = if (adapter.itemCount > adapter.getListSize()) current - realPosition(current) + item else item
        viewPager.setCurrentItem(target, smoothScroll)
    }

    /** 用设置好的参数建立 banner，不带数据 */
    fun create() {
        create(null)
    }

    /** 用设置好的参数和数据建立 banner */
    fun create(data: List<T>?) {
        val adapter = this.adapter ?: throw NullPointerException("You must set adapter for BannerViewPager")
        adapter.canLoop = canLoop
        adapter.pageClickListener = pageClickListener
        viewPager.adapter = adapter
        refreshData(data)
    }

    /** 换一批数据 */
    fun refreshData(data: List<T>?) {
        val adapter = this.adapter ?: return
        stopLoop()
        adapter.setData(data)
        adapter.notifyDataSetChanged()
        indicator.setPageSize(adapter.getListSize())
        val size = adapter.getListSize()
        val start = if (adapter.itemCount > size && size > 0) {
            val middle = adapter.itemCount / 2
            middle - middle % size
        } else 0
        viewPager.setCurrentItem(start, false)
        indicator.onPageSelected(0)
        startLoop()
    }

    private fun startLoop() {
        loopHandler.removeCallbacks(loopRunnable)
        if (autoPlay && isAttachedToWindow && (adapter?.getListSize() ?: 0) > 1) {
            loopHandler.postDelayed(loopRunnable, interval)
        }
    }

    private fun stopLoop() {
        loopHandler.removeCallbacks(loopRunnable)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopLoop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> startLoop()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    private fun realPosition(position: Int): Int = adapter?.getRealPosition(position) ?: position
}
