/*
 * Handles a tap on a content item, the reverse of the category tab listener. It finds the category
 * whose name matches the item, selects that tab and scrolls it toward the screen's center. It then
 * records an analytics event with the item's title, marks the item selected and forwards the
 * position to the view's content click listener, if one is set. Categories and content items are
 * linked only by equal names.
 */
package app.compose;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qb.camera.module.camera.adapter.CategoryAdapter;
import com.qb.camera.module.compose.ui.FeatureSelectView;
import com.qb.camera.widget.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import screen.ScreenUtils;
import app.template.TemplateGroup;
import entity.ContentItem;
import app.ui.AnalyticsTracker;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ContentItemClickListener implements OnItemClickListener {
    public final CategoryAdapter categoryAdapter;
    public final CenterLayoutManager categoryLayoutManager;
    public final ArrayList dataList;
    public final FeatureSelectView featureSelectView;
    public final String parentTitle;
    public final ArrayList subcontentList;

    public ContentItemClickListener(final FeatureSelectView featureSelectView, final ArrayList subcontentList, final ArrayList dataList, final CategoryAdapter categoryAdapter, final CenterLayoutManager categoryLayoutManager) {
        this.featureSelectView = featureSelectView;
        this.subcontentList = subcontentList;
        this.dataList = dataList;
        this.categoryAdapter = categoryAdapter;
        this.categoryLayoutManager = categoryLayoutManager;
        this.parentTitle = "";
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int selectedPosition) {
        Intrinsics.checkNotNullParameter(featureSelectView, "this$0");
        Intrinsics.checkNotNullParameter(subcontentList, "$subcontentList");
        Intrinsics.checkNotNullParameter(dataList, "$dataList");
        Intrinsics.checkNotNullParameter(categoryAdapter, "$categoryAdapter");
        Intrinsics.checkNotNullParameter(categoryLayoutManager, "$categoryLayoutManager");
        Intrinsics.checkNotNullParameter(parentTitle, "$parentTitle");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The tapped position indexes subcontentList here but the adapter's own items further
        // down, so both are expected to hold the same items in the same order.
        final Object value = subcontentList.get(selectedPosition);
        Intrinsics.checkNotNullExpressionValue(value, "subcontentList[position]");
        final ContentItem contentItem = (ContentItem)value;
        Log.i("devtag", "ContentAdapter onItemClick " + selectedPosition + ' ' + contentItem.getName());
        for (int size = dataList.size(), i = 0; i < size; ++i) {
            // The first match wins; if no category shares the name, the tab strip is left
            // unchanged.
            if (Intrinsics.areEqual(contentItem.getName(), ((TemplateGroup)dataList.get(i)).getName())) {
                final ViewGroup categoryRecyclerView = featureSelectView.categoryRecyclerView;
                Intrinsics.checkNotNull(categoryRecyclerView);
                // The first visible category tab's width is the centering reference.
                final View firstTab = categoryRecyclerView.getChildAt(0);
                categoryAdapter.setSelectedPosition(i);
                // Center the matching category on screen
                categoryLayoutManager.scrollToPositionWithOffset(i, ScreenUtils.getScreenWidth() / 2 - firstTab.getWidth() / 2);
                break;
            }
        }
        final BaseQuickAdapter contentAdapter = featureSelectView.contentAdapter;
        String title;
        // The title falls back to an empty string when there is no adapter, no item at the
        // position, or no title, so the event always carries a non-null value.
        if (contentAdapter != null) {
            final ContentItem contentItem2 = (ContentItem)contentAdapter.getItem(selectedPosition);
            if (contentItem2 != null) {
                title = contentItem2.getTitle();
                if (title == null) {
                    title = "";
                }
            }
            else {
                title = "";
            }
        }
        else {
            title = "";
        }
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("function_name", parentTitle);
        hashMap.put("function_making", title);
        AnalyticsTracker.trackEventWithParams("making_function_click", hashMap);
        // The selection is updated before the outside listener is called, so that listener sees
        // the new state.
        featureSelectView.setContentSelection(selectedPosition);
        final FeatureSelectView.OnContentItemClickListener contentClickListener = featureSelectView.contentClickListener;
        if (contentClickListener != null) {
            contentClickListener.onContentItemClick(selectedPosition);
        }
    }
}
