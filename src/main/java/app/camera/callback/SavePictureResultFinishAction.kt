package app.camera.callback

import app.model.VersionModel
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import org.greenrobot.eventbus.EventBus

class SavePictureResultFinishAction(private val activity: SavePictureResultActivity) : () -> Unit {
    override fun invoke() {
        // Posts a new VersionModel on the EventBus before finishing.
        EventBus.getDefault().post(VersionModel())
        activity.finish()
    }
}
