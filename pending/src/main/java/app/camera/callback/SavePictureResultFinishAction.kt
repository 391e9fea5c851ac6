package app.camera.callback

import app.model.VersionModel
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import kotlin.jvm.internal.Lambda

class SavePictureResultFinishAction(private val activity: SavePictureResultActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Posts a new VersionModel through m8.c.b() before finishing.
        m8.c.b().g(VersionModel())
        activity.finish()
    }
}
