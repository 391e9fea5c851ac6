/*
 * Switches a FrameLayout between its XML children and one of three lazily inflated status views by
 * toggling visibility. onFinishInflate records the XML children as content. Each show call
 * inflates its status layout once and adds it as a child, then showOnly makes exactly that view
 * visible and hides the rest. The retry listener can be set before or after a status view exists.
 */
package com.qb.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.yimo.a.qbxj.R

/**
 * 多状态布局: 在内容(布局里的子View)、加载中、空数据、出错几种视图间切换。
 * 状态视图在第一次用到时才从 loading_view / empty_view / error_view 加载。
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentViews = ArrayList<View>()
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private var onRetryClickListener: OnClickListener? = null

    /**
     * Runs after XML inflation and before any status view is added, so only children declared in
     * the layout are treated as content. Children added later in code are not toggled.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            contentViews.add(getChildAt(i))
        }
    }

    /** 出错、空数据时点击重试 */
    fun setOnRetryClickListener(listener: OnClickListener?) {
        onRetryClickListener = listener
    }

    fun showLoading() {
        loadingView = loadingView ?: inflateStatus(R.layout.loading_view, 0)
        showOnly(loadingView)
    }

    fun showEmpty() {
        emptyView = emptyView ?: inflateStatus(R.layout.empty_view, R.id.empty_retry_view)
        showOnly(emptyView)
    }

    fun showError() {
        errorView = errorView ?: inflateStatus(R.layout.error_view, R.id.error_retry_view)
        showOnly(errorView)
    }

    fun showContent() {
        showOnly(null)
    }

    private fun inflateStatus(layoutId: Int, retryId: Int): View {
        // Inflated with this view as parent but not attached, so the XML's FrameLayout layout
        // params apply; the view is then added once below.
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        if (retryId != 0) {
            // Falls back to the whole status view when the retry id is missing.
            val retry = view.findViewById<View>(retryId) ?: view
            // Reads the field at click time, so a listener set later still takes effect.
            retry.setOnClickListener { v -> onRetryClickListener?.onClick(v) }
        }
        addView(view)
        return view
    }

    /** status 为 null 时显示内容 */
    private fun showOnly(status: View?) {
        for (view in contentViews) {
            view.visibility = if (status == null) VISIBLE else GONE
        }
        // Status views never shown are still null and are skipped.
        for (view in listOf(loadingView, emptyView, errorView)) {
            view?.visibility = if (view === status) VISIBLE else GONE
        }
    }

}
