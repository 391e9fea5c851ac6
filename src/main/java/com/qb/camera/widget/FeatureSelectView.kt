/*
 * Builds a bottom panel of two horizontal lists: category tabs on top and, below them, every
 * feature of every category laid out in one flat row. setData flattens the categories into
 * contentList and records in categoryStarts where each category begins. Tapping a tab scrolls the
 * feature row to that start. Horizontal scrolling of the feature row and setContentSelection both
 * map a feature position back to its tab through selectCategoryOf. Feature taps go to a
 * ViewEventListener built from this view and the title, and the back and close buttons both run
 * one FeatureSelectHider.
 */
package com.qb.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.FeatureSelectHider
import app.ui.payment.ViewEventListener
import bean.CategoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.camera.module.camera.adapter.CategoryAdapter
import com.yimo.a.qbxj.R

/**
 * 编辑页的功能选择面板：上方为分类，下方为全部分类的功能依次排开，点分类滚到该分类的第一个功能
 */
class FeatureSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnContentItemClickListener {
        /** 点击功能，position 为 contentList 的下标 */
        fun onContentSelected(position: Int)

        /** 内容锁定时点击，需要开通会员 */
        fun onPayRequired()
    }

    interface OnCloseClickListener {
        fun onCloseClick(featureView: FeatureSelectView)
    }

    interface OnMakePhotoClickListener

    /**
     * Looked up without !!, so the layout may leave out back_iv; the click wiring below is skipped
     * when it is null.
     */
    val backIcon: View?

    private val titleTv: TextView
    private val closeIcon: View
    private val categoryRecyclerView: RecyclerView
    private val contentRecyclerView: RecyclerView
    private val contentLayoutManager: LinearLayoutManager

    /**
     * Passed to CategoryAdapter by reference, so setData refills it in place rather than replacing
     * it.
     */
    private val categoryTitles = ArrayList<String>()
    private val categoryAdapter = CategoryAdapter(categoryTitles)

    /** 每个分类在 contentList 中的起始下标 */
    private val categoryStarts = ArrayList<Int>()

    /** 面板中的全部功能 */
    val contentList = ArrayList<CategoryItem>()
    /**
     * Shares contentList with the panel, so filling contentList in setData is what changes the
     * adapter's items.
     */
    val contentAdapter = FeatureContentAdapter(contentList)

    /** 面板标题，点击埋点用 */
    var title = ""
        private set

    /** 为 true 时点击功能不生成，转去开通会员 */
    var lockContent = false

    /**
     * Mirrors contentAdapter.selectedPosition and is written only by setContentSelection.
     */
    var selectedIndex = 0

    var contentClickListener: OnContentItemClickListener? = null
        private set
    /**
     * Assigning it through setOnCloseClickListener also makes the close button visible.
     */
    var closeListener: OnCloseClickListener? = null
        private set

    init {
        orientation = VERTICAL
        isClickable = true
        // Docks the panel full-width at the bottom when it is added to a FrameLayout without other
        // layout params.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        LayoutInflater.from(context).inflate(R.layout.layout_feature_select, this, true)
        backIcon = findViewById(R.id.back_iv)
        // These !! lookups throw if layout_feature_select lacks any of these ids.
        titleTv = findViewById(R.id.feature_title_tv)!!
        closeIcon = findViewById(R.id.close_iv)!!
        categoryRecyclerView = findViewById(R.id.category_rv)!!
        contentRecyclerView = findViewById(R.id.content_rv)!!

        categoryRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        categoryRecyclerView.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { _, _, position -> showCategory(position) }

        contentLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        contentRecyclerView.layoutManager = contentLayoutManager
        contentRecyclerView.adapter = contentAdapter
        // Only horizontal movement reselects a tab. An empty list yields NO_POSITION (-1), which
        // selectCategoryOf rejects.
        contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx != 0) selectCategoryOf(contentLayoutManager.findFirstVisibleItemPosition())
            }
        })

        // One hider instance serves both buttons. The close button starts hidden and appears only
        // after setOnCloseClickListener is called.
        val hider = FeatureSelectHider(this)
        backIcon?.setOnClickListener { hider.invoke() }
        closeIcon.setOnClickListener { hider.invoke() }
        closeIcon.visibility = View.GONE
    }

    /**
     * Rebuilds the tab titles, the start table and the feature list in place from list, resets tab
     * and feature selection to 0, and installs a fresh ViewEventListener carrying the new title on
     * every call. Example: categories with 3, 0 and 2 children give 3 titles, categoryStarts [0,
     * 3, 3] and 5 features.
     */
    fun setData(title: String, list: ArrayList<CategoryItem>) {
        this.title = title
        titleTv.text = title
        categoryTitles.clear()
        categoryStarts.clear()
        contentList.clear()
        for (category in list) {
            categoryTitles.add(category.title)
            // Recorded before addAll, so each start equals the number of features in the earlier
            // categories.
            categoryStarts.add(contentList.size)
            contentList.addAll(category.children)
        }
        categoryAdapter.setSelectedPosition(0)
        // With an empty list this still stores selection 0, but it skips scrolling and tab
        // matching.
        setContentSelection(0)
        contentAdapter.setOnItemClickListener(ViewEventListener(this, title))
    }

    fun setOnContentItemClickListener(listener: OnContentItemClickListener) {
        contentClickListener = listener
    }

    fun setOnCloseClickListener(listener: OnCloseClickListener) {
        closeListener = listener
        closeIcon.visibility = View.VISIBLE
    }

    /** 面板上没有拍照入口, 监听不会被调用 */
    fun setOnMakePhotoClickListener(listener: OnMakePhotoClickListener) {}

    /** 选中某个功能，并把它所在的分类设为当前分类 */
    fun setContentSelection(position: Int) {
        // Stored even when out of range, for example -1; then no row matches in convert and
        // nothing is highlighted. notifyDataSetChanged rebinds every row, so the old highlight is
        // cleared.
        selectedIndex = position
        contentAdapter.selectedPosition = position
        contentAdapter.notifyDataSetChanged()
        if (position in contentList.indices) {
            contentRecyclerView.scrollToPosition(position)
            selectCategoryOf(position)
        }
    }

    /**
     * Highlights the tapped tab first. It then scrolls so the category's first feature sits at the
     * left edge (offset 0), rather than just coming into view.
     */
    private fun showCategory(position: Int) {
        categoryAdapter.setSelectedPosition(position)
        if (position in categoryStarts.indices) {
            contentLayoutManager.scrollToPositionWithOffset(categoryStarts[position], 0)
        }
    }

    /**
     * Maps a feature position to the last category whose start is not after it. Example with
     * starts [0, 3, 3]: position 2 gives 0 and position 3 gives 2, so an empty category is never
     * picked here. It returns early on negative positions. It does nothing when categoryStarts is
     * empty (index -1) or the tab is already selected, which avoids re-scrolling the tab strip on
     * every scroll event.
     */
    private fun selectCategoryOf(contentPosition: Int) {
        if (contentPosition < 0) return
        val category = categoryStarts.indexOfLast { it <= contentPosition }
        if (category >= 0 && category != categoryAdapter.selectedPosition) {
            categoryAdapter.setSelectedPosition(category)
            categoryRecyclerView.scrollToPosition(category)
        }
    }

    /**
     * 功能列表：缩略图、名称，选中项加背景
     */
    class FeatureContentAdapter(list: ArrayList<CategoryItem>) :
        BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.adapter_content, list) {

        /**
         * Compared with the holder's layoutPosition in convert. The owner must call
         * notifyDataSetChanged after changing it, as setContentSelection does.
         */
        var selectedPosition = 0

        override fun convert(holder: BaseViewHolder, item: CategoryItem) {
            val iv = holder.getView<ImageView>(R.id.content_iv)
            // The corner radius of 10 is in pixels, with no dp conversion.
            Glide.with(iv).load(item.imageUrl).transform(CenterCrop(), RoundedCorners(10)).into(iv)
            holder.setText(R.id.content_tv, item.title)
            val contentLl = holder.getView<View>(R.id.content_ll)
            // Both branches set the background because holders are recycled; resource 0 removes a
            // highlight left from an earlier binding.
            if (holder.layoutPosition == selectedPosition) {
                contentLl.setBackgroundResource(R.drawable.bg_feature_select)
            } else {
                contentLl.setBackgroundResource(0)
            }
        }
    }
}
