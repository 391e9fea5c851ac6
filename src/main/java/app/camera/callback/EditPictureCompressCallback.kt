/*
 * Drives EditPictureActivity through image compression: onStart plays the preview animation,
 * success stores the compressed path as demoName and loads the initial image, and failure shows a
 * toast.
 */
package app.camera.callback

import com.qb.camera.module.camera.ui.EditPictureActivity
import com.yimo.a.qbxj.R
import common.ToastUtils
import compress.ImageCompressListener

class EditPictureCompressCallback(private val activity: EditPictureActivity) : ImageCompressListener {
    /**
     * demoName is assigned before loadInitialImage runs; a null path is stored as empty.
     */
    override fun onSuccess(source: String, compressPath: String?) {
        activity.demoName = compressPath ?: ""
        activity.loadInitialImage()
    }

    /**
     * Failure leaves demoName as it was and never calls loadInitialImage.
     */
    override fun onError(source: String) {
        ToastUtils.showToast(activity.getString(R.string.compress_error_hint_text))
    }

    override fun onStart() {
        activity.showPreviewAnimation()
    }
}
