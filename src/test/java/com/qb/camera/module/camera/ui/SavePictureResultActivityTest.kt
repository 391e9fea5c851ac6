/*
 * Drives the save-result screen end to end, under Robolectric and against a local API server. A
 * magenta bitmap is saved to the test gallery, and its uri is passed as "result_uri" to start
 * SavePictureResultActivity. The test then checks the first page of ten templates for category c1
 * and the full-screen preview dialog. It pages on to the category's end, through one failed load
 * that is asked for again, and finally checks opening a template and finishing on continue. The
 * server is replaced partway through, so tearDown stops whichever instance is current when the
 * test ends.
 */
package com.qb.camera.module.camera.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.qb.camera.AppLauncher
import com.qb.camera.TestGallery
import com.yimo.a.qbxj.R
import com.qb.camera.module.home.ui.TemplateCategoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import com.qb.camera.waitUntil
import java.time.Duration

/**
 * Native graphics and a fixed 360x640dp xhdpi qualifier give real bitmap drawing and the same view
 * sizes on every run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SavePictureResultActivityTest {

    /**
     * Started when the instance is built, so each test method gets its own server. It is a var
     * because the test replaces it with a restarted one.
     */
    private var server: ApiServer = AppLauncher.startServer()

    @After
    fun tearDown() {
        // Stops the instance last assigned to server, which may be the one started inside the test
        // body.
        server.stop()
    }

    @Test
    fun savedPictureTemplatesPagedToTheEndAndContinue() {
        TestGallery.install()
        val app = RuntimeEnvironment.getApplication()
        // A 300x400 solid bitmap is all that is needed; the screen is handed only the uri of the
        // saved copy.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.MAGENTA) }
        // The !! fails the test at once if saving returns null.
        val saved = media.MediaSaver.save(bitmap, app, "QB_IMG_1.jpg")!!
        val activity = Robolectric.buildActivity(
            SavePictureResultActivity::class.java,
            Intent(app, SavePictureResultActivity::class.java).putExtra("result_uri", saved)
        ).setup().get()
        // Re-checks the adapter until the first page of ten templates has arrived.
        waitUntil(step = Duration.ZERO) { activity.adapter?.data?.size == 10 }
        assertEquals(10, activity.adapter!!.data.size)
        assertEquals("c1", activity.category!!.categoryId)

        // the saved picture opens full screen
        val preview = activity.findViewById<View>(R.id.imgResultPict)!!
        assertEquals(View.VISIBLE, preview.visibility)
        preview.performClick()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        ShadowDialog.getLatestDialog()!!.dismiss()

        // more templates page by 10 until the category's 23 are shown; a page that fails can be asked for again
        val loadMore = activity.adapter!!.loadMoreModule
        // With the server stopped, the next page request fails, so the Fail status can be reached.
        server.stop()
        loadMore.loadMoreToLoading()
        waitUntil(step = Duration.ZERO) { loadMore.loadMoreStatus == LoadMoreStatus.Fail }
        // The new server's address may differ, so ApiClient.baseUrl is pointed at it before
        // retrying; otherwise the retry would still target the stopped one.
        server = ApiServer().start()
        api.ApiClient.baseUrl = server.baseUrl
        loadMore.loadMoreToLoading()
        // The retried page brings 10 + 10 = 20. The next request adds only the last 3 of the 23,
        // after which the status must be End.
        waitUntil(step = Duration.ZERO) { activity.adapter!!.data.size == 20 }
        loadMore.loadMoreToLoading()
        waitUntil(step = Duration.ZERO) { activity.adapter!!.data.size == 23 }
        // Counting distinct ids catches a page appended twice: 23 rows must carry 23 different
        // ids.
        assertEquals(23, activity.adapter!!.data.map { it.id }.toSet().size)
        assertEquals(LoadMoreStatus.End, loadMore.loadMoreStatus)

        // a template opens the template preview at it, as on home
        val rv = activity.findViewById<RecyclerView>(R.id.save_pic_result_rv)!!
        // Views are not laid out here on their own. Measuring 720 px wide (360dp at xhdpi) and
        // 4000 px tall binds enough rows for position 1 to have a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 4000)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TemplateCategoryActivity::class.java.name, next.component!!.className)
        // The row clicked is adapter position 1, yet the started preview is expected to get
        // position 0.
        assertEquals(0, next.getIntExtra("position", -1))

        // continue closes this screen (and the editors, through the event)
        activity.findViewById<View>(R.id.continue_edit_pic_tv)!!.performClick()
        // Only this screen's finishing is checked here; the editors closing through the event is
        // not observed.
        assertTrue(activity.isFinishing)
    }
}
