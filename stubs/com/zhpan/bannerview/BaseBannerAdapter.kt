// Stand-in for com.zhpan.bannerview.BaseBannerAdapter of zhpan's BannerViewPager library (not served here):
// the adapter of the banner pages. A subclass gives the page layout (getLayoutId) and fills a page (bindData);
// the adapter keeps the list, and when the banner loops it repeats the list so that paging never ends.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    /** 当前页面数据 */
    internal val data: MutableList<T> = ArrayList()

    internal var canLoop = false

    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    /** 页面布局 */
    abstract fun getLayoutId(viewType: Int): Int

    /** 把第 position 条数据填到页面上，pageSize 为数据条数 */
    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return BaseViewHolder(itemView)
    }

    final override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val realPosition = getRealPosition(position)
        holder.itemView.setOnClickListener { v -> pageClickListener?.onPageClick(v, realPosition) }
        bindData(holder, data[realPosition], realPosition, data.size)
    }

    override fun getItemCount(): Int = if (canLoop && data.size > 1) MAX_VALUE else data.size

    internal fun getListSize(): Int = data.size

    internal fun getRealPosition(position: Int): Int = if (data.isEmpty()) 0 else position % data.size

    internal fun setData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
    }

    companion object {
        /** 循环时的页数 */
        const val MAX_VALUE = 500
    }
}
