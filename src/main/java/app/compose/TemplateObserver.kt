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
import com.qb.camera.module.compose.ui.`FeatureSelectView$setData$4`
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.widget.CenterLayoutManager
import com.qb.camera.widget.TopLayoutManager

/**
 * Builds the template picker from the loaded groups, adds it to the canvas and preselects the
 * first template.
 */
class TemplateObserver(
    val activity: ComposePictureActivity
) : BaseObserver<ApiResponse<List<TemplateGroup>>>() {

    override fun onNext(t: ApiResponse<List<TemplateGroup>>) {
        // Cleared first so a repeated response replaces the groups instead of appending; t.data
        // must be non-null for the cast.
        activity.personList.clear()
        activity.personList.addAll(t.data as Collection<TemplateGroup>)

        val d = activity.personList

        // 模板引导 尝试展示出来
        AnalyticsTracker.trackEvent("making_function_show")
        val v0 = FeatureSelectView(activity)

        v0.closeImageView?.visibility = View.GONE

        var layoutManager: CenterLayoutManager = CenterLayoutManager(v0.context)

        // Category names follow group order, so category position i matches group i in personList.
        var typeadpter: CategoryAdapter = CategoryAdapter(arrayListOf<String>().apply {
            d.forEach {
                add(it.name)
            }
        })

        v0.categoryRecyclerView?.let {
            it.layoutManager = layoutManager
            it.adapter = typeadpter
        }

        typeadpter.selectedPosition = 0
        v0.makePhotoTextView?.visibility = View.GONE

        val contentList = arrayListOf<Template>()
        val mainContentList = arrayListOf<ContentItem>()

        // Both lists are flattened in the same order, so one content position indexes the same
        // template in contentList and mainContentList.
        d.forEach {
            contentList.addAll(it.templateList)

            mainContentList.addAll(it.templateList.map { second ->
                ContentItem(it.name, "", second.image)
            })
        }

        v0.contentList = contentList
        v0.layoutManager = TopLayoutManager(v0.context)

        v0.contentAdapter = ContentAdapter(mainContentList)
        v0.contentRecyclerView?.let {
            it.layoutManager = v0.layoutManager
            it.adapter = v0.contentAdapter
        }

        typeadpter.setOnItemClickListener(CategoryClickListener(typeadpter, layoutManager, v0, d, mainContentList))

        v0.contentRecyclerView?.addOnScrollListener(`FeatureSelectView$setData$4`(mainContentList, d, typeadpter, layoutManager))

        Log.i("dbgtag", "ContentAdapter onItemClick $d ")
        v0.contentAdapter?.setOnItemClickListener(ContentItemClickListener(v0, mainContentList, d, typeadpter, layoutManager))

        var v3: ContentItemClickListener2? = null
        if (AppConfig.currentUser == null) {
            var userEntity = AppCache.mmkv?.decodeParcelable(AppCache.USER_KEY, UserEntity::class.java) as UserEntity?
        }


        v3 = ContentItemClickListener2(activity, v0);

        v0.setOnContentItemClickListener(v3)

        // Each response adds another FeatureSelectView to canvasContainer; earlier ones are not
        // removed here.
        activity.binding.canvasContainer.addView(v0)

        // Selects only when the first group has templates; an empty first group selects nothing
        // even if later groups have some.
        if (d.isNotEmpty()
            &&  !d[0].templateList.isNullOrEmpty()){
            var second = d[0].templateList.get(0);
            activity.chooseTemplate(second)
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() {

    }
}
