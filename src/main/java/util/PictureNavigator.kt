/*
 * Opens the compose screen for the picked media. The media, the source code and the template ids
 * go in intent extras under imageMedia, from, templateId and templateCategoryId, and the receiving
 * screen must read the same keys.
 */
package util

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.compose.ui.ComposePictureActivity

/**
 * 选图后的去向：带模板进入合成页
 */
object PictureNavigator {

    fun openEdit(activity: Activity, media: LocalMedia, from: Int, templateId: String, templateCategoryId: String) {
        val intent = Intent(activity, ComposePictureActivity::class.java)
        intent.putExtra("imageMedia", media)
        intent.putExtra("from", from)
        intent.putExtra("templateId", templateId)
        intent.putExtra("templateCategoryId", templateCategoryId)
        activity.startActivity(intent)
    }
}
