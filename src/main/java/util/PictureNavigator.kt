package util

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.compose.ui.ComposePictureActivity
import common.AppUtils

/**
 * 选图后的去向：带模板进入合成页
 */
object PictureNavigator {

    /** 上传图片的最大体积(KB)，0 为未配置 */
    val compressMaxSize: Int
        get() = AppUtils.maxSize

    fun openEdit(activity: Activity, media: LocalMedia, from: Int, templateId: String, templateCategoryId: String) {
        val intent = Intent(activity, ComposePictureActivity::class.java)
        intent.putExtra("imageMedia", media)
        intent.putExtra("from", from)
        intent.putExtra("templateId", templateId)
        intent.putExtra("templateCategoryId", templateCategoryId)
        activity.startActivity(intent)
    }
}
