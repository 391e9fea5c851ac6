/*
 * Handles the two buttons of the save dialog. Confirm dismisses the dialog and saves the
 * composition. Cancel, chosen by isStartMain, either opens MainActivity or finishes this activity;
 * on the MainActivity path this activity is not finished here.
 */
package app.compose

import android.app.Dialog
import android.content.Intent
import app.ui.DialogUtils
import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.qb.camera.module.home.ui.MainActivity

class DialogCancelListener(
    val activity: ComposePictureActivity,
    val isStartMain: Boolean
) : DialogUtils.DialogListener {

    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()

        ComposePictureActivity.saveComposition(activity)
    }

    override fun onCancel() {
        if (isStartMain) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        } else {
            activity.finish()
        }
    }
}
