/*
 * Opens the category preview when a template is tapped in the save-result list. It passes the
 * adapter's whole list, the tapped index and the activity's current category.
 */
package app.camera.callback

import android.view.View
import app.entity.PageTemplateEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.home.ui.TemplateCategoryActivity

/**
 * 保存结果页点击模板，和首页一样打开模板预览
 */
class SavePictureResultItemClickListener(private val activity: SavePictureResultActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast is unchecked because of erasure; a non-PageTemplateEntity element would fail
        // only when read.
        @Suppress("UNCHECKED_CAST")
        val items = adapter.data as List<PageTemplateEntity>
        TemplateCategoryActivity.openCategoryPreview(activity, activity.category, items, position)
    }
}
