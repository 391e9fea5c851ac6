package app.camera.callback

import app.model.VersionModel
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus

class SavePictureResultFinishAction(private val activity: SavePictureResultActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Posts a new VersionModel on the EventBus before finishing.
        EventBus.getDefault().post(VersionModel())
        activity.finish()
    }
}
