/*
 * Handles the two buttons of EditPictureActivity's exit dialog: confirm dismisses the dialog and
 * then saves and finishes, while cancel leaves without calling saveAndFinish.
 */
package app.camera.callback

import android.app.Dialog
import android.content.Intent
import app.ui.DialogUtils
import com.qb.camera.module.camera.ui.EditPictureActivity
import com.qb.camera.module.home.ui.MainActivity

class EditPictureExitDialogListener(
    private val activity: EditPictureActivity,
    private val toMainOnCancel: Boolean
) : DialogUtils.DialogListener {
    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
        activity.saveAndFinish()
    }

    override fun onCancel() {
        // With toMainOnCancel set, cancel starts MainActivity without finishing this activity;
        // otherwise it only finishes.
        if (toMainOnCancel) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        } else {
            activity.finish()
        }
    }
}
