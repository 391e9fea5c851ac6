package androidx.camera.core.impl

import android.view.View
import app.entity.PageTemplateEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.home.ui.TemplateCategoryActivity

/**
 * 应用自己的类(非 CameraX): 保存结果页点击模板，和首页一样打开模板预览
 */
class n_2(private val activity: SavePictureResultActivity, val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val items = adapter.data as List<PageTemplateEntity>
        TemplateCategoryActivity.openCategoryPreview(activity, activity.category, items, position)
    }
}
