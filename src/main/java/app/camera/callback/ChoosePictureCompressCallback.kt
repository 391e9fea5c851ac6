/*
 * Implements ImageCompressListener for ChoosePictureActivity. onStart shows the activity's loading
 * dialog, and both onSuccess and onError hide it, so the dialog stays up for the whole
 * compression. On success the compressed path is written into the LocalMedia before it is
 * forwarded, so each route receives the updated media.
 */
package app.camera.callback

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.camera.ui.EditPictureActivity
import com.yimo.a.qbxj.R
import common.ToastUtils
import util.PictureNavigator
import compress.ImageCompressListener

/**
 * Sends the compressed media on according to the activity's function: back to the caller, to
 * EditPictureActivity, or through PictureNavigator.
 */
class ChoosePictureCompressCallback(
    private val activity: ChoosePictureActivity,
    private val media: LocalMedia
) : ImageCompressListener {
    override fun onSuccess(source: String, compressPath: String?) {
        activity.hideLoadingDialog()
        media.compressPath = compressPath
        // A function of "again" returns the media as the "imageMedia" result and finishes, while
        // "xt" opens EditPictureActivity with the category code and from set to 1.
        if (activity.function == "again") {
            val intent = Intent().apply { putExtra("imageMedia", media) }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else if (activity.function == "xt") {
            val intent = Intent(activity, EditPictureActivity::class.java).apply {
                putExtra("imageMedia", media)
                putExtra("categoryCode", activity.categoryCode)
                putExtra("from", 1)
            }
            activity.startActivity(intent)
        } else {
            // Any other function value goes through PictureNavigator along with the template IDs.
            PictureNavigator.openEdit(activity, media, 1, activity.templateId, activity.templateCategoryId)
        }
    }

    override fun onError(source: String) {
        activity.hideLoadingDialog()
        ToastUtils.showToast(activity.getString(R.string.compress_error_hint_text))
    }

    override fun onStart() {
        activity.showLoadingDialog()
    }
}
