/*
 * One listener per tab keeps a single checked tab recorded in the adapter. It then forwards the
 * click to the adapter's item click listener, as if the item itself had been clicked.
 */
package listener

import android.view.View
import android.widget.CheckedTextView
import com.qb.camera.module.home.adapter.HomeCategoryAdapter

/**
 * 首页分类标签点击: 取消上一个选中, 选中当前, 并通知标签栏
 */
class CategoryClickListener(
    private val adapter: HomeCategoryAdapter,
    private val position: Int,
    private val view: CheckedTextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The previous view is unchecked only if it is another tab.
        if (adapter.checkedView != view) {
            adapter.checkedView?.isChecked = false
        }
        view.isChecked = true
        adapter.checkedView = view
        adapter.selectedPosition = position
        adapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
    }
}
