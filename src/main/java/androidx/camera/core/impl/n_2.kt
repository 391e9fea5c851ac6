package androidx.camera.core.impl

import android.content.Intent
import android.view.View
import app.entity.PageTemplateEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.camera.ui.SavePictureResultActivity

/**
 * 应用自己的类(非 CameraX): 保存结果页点击模板，去选图后进入合成
 */
class n_2(private val activity: SavePictureResultActivity, val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as PageTemplateEntity
        val intent = Intent(activity, ChoosePictureActivity::class.java)
        intent.putExtra("templateId", item.id)
        intent.putExtra("templateCategoryId", activity.category?.templateCategoryId ?: "")
        activity.startActivity(intent)
    }
}
