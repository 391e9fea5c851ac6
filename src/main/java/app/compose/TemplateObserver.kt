/*
 * Builds the template picker when the template-group response arrives. The groups replace
 * activity.templateGroups and are flattened into two parallel lists in group order: Template
 * objects for selection and ContentItem rows for display. A new FeatureSelectView gets a category
 * row and a content list, whose click and scroll listeners share those lists. The first template
 * of the first group is then chosen automatically. Errors go to BaseObserver, and completion does
 * nothing.
 */
package app.compose

import android.util.Log
import android.view.View
import common.AppCache
import api.ApiResponse
import entity.ContentItem
import app.template.Template
import app.template.TemplateGroup
import config.AppConfig
import app.ui.AnalyticsTracker
import com.qb.camera.module.base.BaseObserver
import com.qb.camera.module.camera.adapter.CategoryAdapter
import com.qb.camera.module.camera.adapter.ContentAdapter
import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.qb.camera.module.compose.ui.FeatureSelectView
import com.qb.camera.module.compose.ui.CategoryFollowScrollListener
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.widget.CenterLayoutManager
import com.qb.camera.widget.TopLayoutManager

class TemplateObserver(
    val activity: ComposePictureActivity
) : BaseObserver<ApiResponse<List<TemplateGroup>>>() {

    override fun onNext(t: ApiResponse<List<TemplateGroup>>) {
        activity.templateGroups.clear()
        // The cast needs non-null data; a null data field throws here before any picker is built.
        activity.templateGroups.addAll(t.data as Collection<TemplateGroup>)

        // groups is the activity's own list, not a copy, so the listeners built below see later
        // changes to templateGroups.
        val groups = activity.templateGroups

        // 模板引导 尝试展示出来
        AnalyticsTracker.trackEvent("making_function_show")
        val featureSelectView = FeatureSelectView(activity)

        // Hiding the close button leaves this picker with no close control of its own.
        featureSelectView.closeImageView?.visibility = View.GONE

        val categoryLayoutManager = CenterLayoutManager(featureSelectView.context)

        // Category names follow group order, so category position i matches group i in groups.
        val categoryAdapter = CategoryAdapter(arrayListOf<String>().apply {
            groups.forEach {
                add(it.name)
            }
        })

        featureSelectView.categoryRecyclerView?.let {
            it.layoutManager = categoryLayoutManager
            it.adapter = categoryAdapter
        }

        // The first category starts selected, matching the first template that is chosen
        // automatically below.
        categoryAdapter.selectedPosition = 0
        featureSelectView.makePhotoTextView?.visibility = View.GONE

        // Both lists gain one entry per template, in the same order. Index i of contentList, which
        // ChooseTemplateListener reads, is therefore the template shown at row i of
        // ContentAdapter.
        val contentList = arrayListOf<Template>()
        val mainContentList = arrayListOf<ContentItem>()

        groups.forEach {
            contentList.addAll(it.templateList)

            mainContentList.addAll(it.templateList.map { template ->
                ContentItem(it.name, "", template.image)
            })
        }

        featureSelectView.contentList = contentList
        featureSelectView.layoutManager = TopLayoutManager(featureSelectView.context)

        featureSelectView.contentAdapter = ContentAdapter(mainContentList)
        featureSelectView.contentRecyclerView?.let {
            it.layoutManager = featureSelectView.layoutManager
            it.adapter = featureSelectView.contentAdapter
        }

        // The category click listener and the content scroll and click listeners all get the same
        // adapter, layout manager and lists.
        categoryAdapter.setOnItemClickListener(CategoryClickListener(categoryAdapter, categoryLayoutManager, featureSelectView, groups, mainContentList))

        featureSelectView.contentRecyclerView?.addOnScrollListener(CategoryFollowScrollListener(mainContentList, groups, categoryAdapter, categoryLayoutManager))

        Log.i("dbgtag", "ContentAdapter onItemClick $groups ")
        featureSelectView.contentAdapter?.setOnItemClickListener(ContentItemClickListener(featureSelectView, mainContentList, groups, categoryAdapter, categoryLayoutManager))

        if (AppConfig.currentUser == null) {
            var userEntity = AppCache.mmkv?.decodeParcelable(AppCache.USER_KEY, UserEntity::class.java) as UserEntity?
        }

        featureSelectView.setOnContentItemClickListener(ChooseTemplateListener(activity, featureSelectView))

        // Each response adds another FeatureSelectView to featureSelectFl; earlier ones are not
        // removed here.
        activity.binding.featureSelectFl.addView(featureSelectView)

        // An empty response or an empty first group skips the default choice, since indexing
        // either one would throw.
        if (groups.isNotEmpty()
            &&  !groups[0].templateList.isNullOrEmpty()){
            activity.chooseTemplate(groups[0].templateList[0])
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() {

    }
}
