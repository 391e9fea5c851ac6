/*
 * Builds the template picker at the bottom of the compose page from layout_feature_select: a group
 * strip above a thumbnail strip, plus close and make-photo views. No adapter is set here, and
 * setContentSelection marks a thumbnail only once contentAdapter has been assigned from outside.
 * CategoryFollowScrollListener is attached to the thumbnail RecyclerView. It keeps the group strip
 * in step with scrolling by matching the first visible item's name against the group names.
 */
package com.qb.camera.module.compose.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compose.DismissSelectAction
import app.template.Template
import app.template.TemplateGroup
import com.qb.camera.module.camera.adapter.CategoryAdapter
import com.qb.camera.module.camera.adapter.ContentAdapter
import com.qb.camera.widget.CenterLayoutManager
import com.yimo.a.qbxj.R
import entity.ContentItem

/**
 * 合成页底部的模板选择：上面是模板分组条，下面是模板缩略图条
 */
class FeatureSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    var closeImageView: View? = null

    /** 模板分组条 */
    @JvmField
    var categoryRecyclerView: RecyclerView? = null

    @JvmField
    var makePhotoTextView: View? = null

    /** 模板缩略图条 */
    @JvmField
    var contentRecyclerView: RecyclerView? = null

    /** 缩略图条对应的模板，与 contentAdapter 的数据一一对应 */
    @JvmField
    var contentList: ArrayList<Template> = arrayListOf()

    /** 缩略图条的 LayoutManager */
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    /**
     * Nothing in this class assigns it, so setContentSelection does nothing while it is null.
     */
    @JvmField
    var contentAdapter: ContentAdapter? = null

    @JvmField
    var contentClickListener: OnContentItemClickListener? = null

    @JvmField
    var closeListener: OnCloseListener? = null

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_feature_select, this, true)
        closeImageView = findViewById(R.id.close_iv)
        categoryRecyclerView = findViewById(R.id.category_rv)
        makePhotoTextView = findViewById(R.id.make_photo_tv)
        contentRecyclerView = findViewById(R.id.content_rv)
        // 合成页的模板选择没有上一级，也没有标题：不显示返回所在的标题行
        (findViewById<View>(R.id.back_iv)?.parent as? View)?.visibility = View.GONE
        // Closing runs DismissSelectAction with this view; closeListener is not used for it.
        closeImageView?.setOnClickListener { DismissSelectAction(this).invoke() }
    }

    fun setOnContentItemClickListener(listener: OnContentItemClickListener) {
        contentClickListener = listener
    }

    /**
     * 选中第 position 个模板缩略图
     */
    fun setContentSelection(position: Int) {
        contentAdapter?.let {
            it.selectedPosition = position
            // notifyDataSetChanged rebinds every thumbnail, so the old selection is cleared as
            // well as the new one drawn.
            it.notifyDataSetChanged()
        }
    }

    interface OnContentItemClickListener {
        fun onContentItemClick(position: Int)
    }

    interface OnCloseListener {
        fun onClick()
    }
}

/**
 * 滑动模板缩略图条时，分组条跟随选中第一个可见模板所在的分组并居中
 */
class CategoryFollowScrollListener(
    private val contentItems: ArrayList<ContentItem>,
    private val groups: ArrayList<TemplateGroup>,
    private val categoryAdapter: CategoryAdapter,
    private val categoryLayoutManager: CenterLayoutManager
) : RecyclerView.OnScrollListener() {

    /**
     * Example: if contentItems[position].name equals groups[3].name and group 3 is not selected,
     * group 3 is selected and scrolled to the middle; with a 1080 px strip and 200 px items the
     * offset is (1080 - 200) / 2 = 440.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val contentLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = contentLayoutManager.findFirstVisibleItemPosition()
        // The first visible position is -1 when nothing is laid out, and it can run past
        // contentItems if that list is shorter than the adapter; both cases are ignored.
        if (position < 0 || position >= contentItems.size) return
        val name = contentItems[position].name
        val index = groups.indexOfFirst { it.name == name }
        // Returns early when no group has that name or that group is already selected, so
        // scrolling within one group does not re-scroll the strip on every frame.
        if (index < 0 || index == categoryAdapter.selectedPosition) return
        categoryAdapter.setSelectedPosition(index)
        // The first attached child's width is taken as every item's width; with no child attached
        // it is 0, and the item's left edge lands at the strip's middle.
        val itemWidth = categoryLayoutManager.getChildAt(0)?.width ?: 0
        categoryLayoutManager.scrollToPositionWithOffset(index, (categoryLayoutManager.width - itemWidth) / 2)
    }
}
