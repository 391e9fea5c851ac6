/*
 * Serves as both an item click listener for a FeatureSelectView and a pull-to-refresh listener for
 * a HomeFragment, casting owner and extra to the types each callback needs. An item click either
 * asks for payment or selects content, logs an analytics event and notifies the listener. A
 * refresh finds the MasterplateItemFragment for the pager's current page and reloads its data,
 * passing extra as its completion callback.
 */
package app.ui.payment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.AnalyticsTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.camera.module.home.ui.HomeFragment
import com.qb.camera.module.home.ui.MasterplateItemFragment
import com.qb.camera.widget.FeatureSelectView

class ViewEventListener(
    val owner: Any,
    val extra: Any
) : SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    /**
     * Requires owner to be a FeatureSelectView and extra a String; otherwise the casts throw.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val selectView = owner as FeatureSelectView
        val name = extra as String
        // While the content is locked a click asks for payment instead of selecting.
        if (selectView.lockContent) {
            selectView.contentClickListener?.onPayRequired()
        } else {
            // A leaf item that is clicked again while already selected is ignored, but items with
            // children always go on to the event and the listener.
            if (selectView.contentList[i].children.isEmpty()) {
                if (selectView.selectedIndex == i) return
                selectView.selectedIndex = i
            }
            // A missing item is logged with an empty title.
            val title = selectView.contentAdapter.getItemOrNull(i)?.title ?: ""
            val params = hashMapOf<String, Any>("function_name" to name, "function_making" to title)
            AnalyticsTracker.trackEventWithParams("making_function_click", params)
            selectView.setContentSelection(i)
            selectView.contentClickListener?.onContentSelected(i)
        }
    }

    /**
     * Requires owner to be a HomeFragment and extra a no-argument function.
     */
    override fun onRefresh() {
        val fragment = owner as HomeFragment
        val onRefreshComplete = extra as () -> Unit
        // With no category holder yet, nothing reloads and the completion callback is never
        // attached.
        val categoryViewHolder = fragment.adapter.categoryViewHolder ?: return
        val pageIndex = categoryViewHolder.masterplateLayout.viewPager.currentItem
        val target = (categoryViewHolder.masterplateLayout.context as FragmentActivity)
            .supportFragmentManager.fragments.firstOrNull { it is MasterplateItemFragment && it.pageIndex == pageIndex }
        if (target is MasterplateItemFragment) {
            target.onRefresh = onRefreshComplete
            target.loadData(true)
        }
    }


}
