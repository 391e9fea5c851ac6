/*
 * Handles a tap on a category tab. It marks the tab selected, scrolls the tab strip to it and
 * records an analytics event with the tab's name. It then jumps the content list to the first
 * content item whose name equals the tapped group's name. Categories (TemplateGroup entries in
 * dataList) and content items (ContentItem entries in subcontentList) are linked only by equal
 * names, so the two lists may differ in order and length.
 */
package app.compose;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qb.camera.module.camera.adapter.CategoryAdapter;
import com.qb.camera.module.compose.ui.FeatureSelectView;
import com.qb.camera.widget.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.template.TemplateGroup;
import entity.ContentItem;
import app.ui.AnalyticsTracker;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements OnItemClickListener {
    public final CategoryAdapter categoryAdapter;
    public final ArrayList dataList;
    public final FeatureSelectView featureSelectView;
    public final CenterLayoutManager categoryLayoutManager;
    public final String parentTitle;
    public final ArrayList subcontentList;

    public CategoryClickListener(final CategoryAdapter categoryAdapter, final CenterLayoutManager categoryLayoutManager, final FeatureSelectView featureSelectView, final ArrayList dataList, final ArrayList subcontentList) {
        this.categoryAdapter = categoryAdapter;
        this.categoryLayoutManager = categoryLayoutManager;
        this.featureSelectView = featureSelectView;
        this.dataList = dataList;
        // parentTitle is fixed to an empty string, so every event this listener records sends an
        // empty function_name.
        this.parentTitle = "";
        this.subcontentList = subcontentList;
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int selectedPosition) {
        Intrinsics.checkNotNullParameter(categoryAdapter, "$categoryAdapter");
        Intrinsics.checkNotNullParameter(categoryLayoutManager, "$categoryLayoutManager");
        Intrinsics.checkNotNullParameter(featureSelectView, "this$0");
        Intrinsics.checkNotNullParameter(dataList, "$dataList");
        Intrinsics.checkNotNullParameter(parentTitle, "$parentTitle");
        Intrinsics.checkNotNullParameter(subcontentList, "$subcontentList");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        categoryAdapter.setSelectedPosition(selectedPosition);
        categoryLayoutManager.smoothScrollToPosition(featureSelectView.categoryRecyclerView, new RecyclerView.State(), selectedPosition);
        // selectedPosition indexes dataList directly, so the tab adapter's items are expected to
        // line up with dataList; a position past its end throws.
        final Object value = dataList.get(selectedPosition);
        Intrinsics.checkNotNullExpressionValue(value, "dataList[position]");
        final TemplateGroup templateGroup = (TemplateGroup)value;
        final String name = templateGroup.getName();
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("function_name", parentTitle);
        hashMap.put("tab_name", name);
        AnalyticsTracker.trackEventWithParams("making_function_tab_click", hashMap);
        // A linear scan that stops at the first name match. With duplicate names the earliest
        // content item wins, and with no match the content list stays where it is.
        for (int size = subcontentList.size(), i = 0; i < size; ++i) {
            final Object value2 = subcontentList.get(i);
            Intrinsics.checkNotNullExpressionValue(value2, "subcontentList[index]");
            if (Intrinsics.areEqual(((ContentItem)value2).getName(), templateGroup.getName())) {
                final LinearLayoutManager layoutManager = featureSelectView.layoutManager;
                // If the content list has no layout manager yet, the scroll is skipped.
                if (layoutManager == null) {
                    break;
                }
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }
}
