/*
 * Horizontal, single-select row of category labels built on a RecyclerView with a
 * HomeCategoryAdapter. Clicking a label only scrolls to it and reports the position through
 * onTabClick; the highlight moves only through selectTab. TabLayoutMediator links the two with a
 * ViewPager2: a page change calls selectTab, and a label click sets the pager's page, which fires
 * the page change that highlights the label.
 */
package com.qb.camera.module.home.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qb.camera.module.home.adapter.HomeCategoryAdapter

/**
 * 首页模板分类标签栏: 横向列表, 单选; 通过 [TabLayoutMediator] 与 ViewPager2 联动
 */
class TabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val tabAdapter = HomeCategoryAdapter()

    /** 点击标签时回调标签位置 */
    var onTabClick: ((Int) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, the two notifyItemChanged calls in selectTab repaint in place
        // without a change animation.
        itemAnimator = null
        adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position ->
            scrollToTab(position, true)
            onTabClick?.invoke(position)
        }
    }

    fun setTabList(titles: List<String>) {
        // Copied into a new ArrayList so the adapter holds its own list, separate from the
        // caller's.
        tabAdapter.setList(ArrayList(titles))
    }

    fun selectTab(index: Int, animate: Boolean) {
        // Out-of-range indexes are ignored, including every index while the list is empty.
        if (index < 0 || index >= tabAdapter.data.size) return
        // Only the old and new labels are rebound, and nothing is rebound when the index is
        // already selected.
        if (tabAdapter.selectedPosition != index) {
            val previous = tabAdapter.selectedPosition
            tabAdapter.selectedPosition = index
            tabAdapter.notifyItemChanged(previous)
            tabAdapter.notifyItemChanged(index)
        }
        scrollToTab(index, animate)
    }

    private fun scrollToTab(index: Int, animate: Boolean) {
        if (animate) smoothScrollToPosition(index) else scrollToPosition(index)
    }

    /**
     * 标签与页面联动: 翻页时选中对应标签, 点击标签时翻到对应页
     */
    class TabLayoutMediator(private val tabLayout: TabLayout, private val viewPager: ViewPager2) {
        fun attach() {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    tabLayout.selectTab(position, true)
                }
            })
            // Replaces any handler set before; the currentItem check skips a page change when the
            // pager is already on that page.
            tabLayout.onTabClick = { position ->
                if (viewPager.currentItem != position) viewPager.setCurrentItem(position, true)
            }
        }
    }
}
