/*
 * Drives `ChoosePictureActivity` under Robolectric against a fresh `TestGallery` in each test. The
 * tests check the permission prompt, loading gallery pictures into the adapter, tapping a picture
 * or the camera header, and the intent the screen starts or returns. `waitUntil` runs the main
 * looper while background loading and compressing finish. Helpers answer the recorded permission
 * request, and lay out the RecyclerView so view holders exist before a click. Another helper
 * checks that the handed-on `LocalMedia` points at a JPEG other than the gallery file.
 */
package com.qb.camera.module.camera.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.lib.camerax.PictureCameraActivity
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.TestGallery
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.qb.camera.module.compose.ui.ComposePictureActivity
import com.yimo.a.qbxj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import java.io.File
import java.time.Duration
import com.qb.camera.waitUntil

/**
 * The qualifiers give 360x640 dp at xhdpi, which is 720x1280 px, the size `tapPicture` measures
 * the list with.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChoosePictureActivityTest {

    /** The intent the home quick link builds (ClickDispatcher KIND_QUICK_LINK). */
    private fun quickLinkIntent() = Intent(RuntimeEnvironment.getApplication(), ChoosePictureActivity::class.java)
        .putExtra("function", "xt").putExtra("categoryCode", "mhzp")

    /**
     * `setup()` takes the activity through create, start, resume and first layout before it is
     * returned.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(ChoosePictureActivity::class.java, intent).setup().get()

    /** Answers the permission request the screen made last, as the user would. */
    private fun answerPermission(activity: Activity, allow: Boolean) {
        // `!!` fails the test at once if the screen never asked for a permission.
        val request = shadowOf(activity).lastRequestedPermission!!
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer, in an array as long as the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /**
     * Reads SmartRefreshLayout's private load-more flag by reflection.
     */
    private fun loadMoreOn(layout: SmartRefreshLayout) =
        SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(layout)

    /**
     * Collects the texts of every `TextView` in the tree, depth first in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the chooser hands on is the compressor's JPEG, not the gallery's own file. */
    private fun assertCompressedCopy(media: LocalMedia) {
        // A compressed pick must point to a file other than the gallery's original.
        assertNotEquals(media.realPath, media.compressPath)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(media.compressPath, bounds)
        // `outMimeType` comes from the decoded header, so this checks the actual format, not the
        // file name.
        assertEquals("image/jpeg", bounds.outMimeType)
    }

    private fun tapPicture(activity: ChoosePictureActivity, index: Int) {
        val rv = activity.findViewById<RecyclerView>(R.id.choose_pic_rv)!!
        // Until it is measured and laid out, the RecyclerView binds no view holders and
        // `findViewHolderForAdapterPosition` returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 1280)
        // adapter position 0 is the header
        rv.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
    }

    /**
     * Covers the quick-link path from no permission, through granting it, to the editor receiving
     * a compressed pick.
     */
    @Test
    fun grantedGalleryPickIsCompressedAndOpensEditor() {
        TestGallery.install()
        val pictures = (0 until 3).map { TestGallery.addPicture("IMG_$it.jpg", Color.rgb(200, 60 * it, 90)) }
        val activity = start(quickLinkIntent())
        // Before permission is granted the no-permission layout shows and nothing has been loaded.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.demo_no_permission_ll)!!.visibility)
        assertTrue(activity.mediaList.isEmpty())

        activity.findViewById<View>(R.id.choose_pic_tv)!!.performClick()
        // Picking from the gallery asks for `READ_MEDIA_IMAGES` alone.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(activity).lastRequestedPermission!!.requestedPermissions.single())
        answerPermission(activity, allow = true)
        // `Duration.ZERO` runs queued main-looper work without moving its clock, while the sleep
        // in `waitUntil` gives the loader thread time.
        waitUntil(step = Duration.ZERO) { activity.adapter!!.data.size == 3 }
        assertEquals(3, activity.adapter!!.data.size)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.demo_no_permission_ll)!!.visibility)
        // An inserted URI's last segment is the row id, so comparing the sets shows that exactly
        // the three added pictures were loaded.
        assertEquals(pictures.map { it.lastPathSegment }.toSet(), activity.adapter!!.data.map { it.id.toString() }.toSet())

        tapPicture(activity, 0)
        var next: Intent? = null
        // the system's permission request is recorded as a started intent with no component: skipped
        waitUntil(step = Duration.ZERO) { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }?.also { next = it } != null }
        assertEquals(EditPictureActivity::class.java.name, next!!.component!!.className)
        assertEquals("mhzp", next!!.getStringExtra("categoryCode"))
        // `from` is 1 for a pick coming from the chooser.
        assertEquals(1, next!!.getIntExtra("from", -1))
        val media = next!!.getParcelableExtra<LocalMedia>("imageMedia")!!
        assertCompressedCopy(media)
    }

    /**
     * Covers the header's camera entry: both permissions, the camera screen's result handed back,
     * and the editor receiving a compressed photo.
     */
    @Test
    fun headerCameraPhotoIsCompressedAndOpensEditor() {
        TestGallery.install()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        // A 1200x1600 photo, so the width check at the end shows the recorded width is the photo's
        // own.
        photo.outputStream().use { Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 140, 200)) }.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // Passes the photo file to `PictureCameraActivity` before any camera screen is built.
        PictureCameraActivity.setNextPicture(photo)
        val activity = start(quickLinkIntent())
        // Index -1 maps to adapter position 0; the click on the header is harmless, and the call
        // mainly lays the header out.
        tapPicture(activity, -1) // lays out the header that holds take_photo_ll
        // PictureSelector drops calls within 600 ms of boot as double clicks; a user taps later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.take_photo_ll)!!.performClick()
        // Taking a photo asks for the camera and image-reading permissions together.
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), shadowOf(activity).lastRequestedPermission!!.requestedPermissions.toSet())
        answerPermission(activity, allow = true)
        // the started screens, skipping the permission requests Robolectric records as started too
        fun started(cls: Class<*>): Intent {
            waitUntil(cls.simpleName, Duration.ZERO) { shadowOf(activity).peekNextStartedActivity()?.component?.className == cls.name }
            // Peeking first leaves the intent in place until the wanted screen shows up, then this
            // call removes it.
            return shadowOf(activity).nextStartedActivity
        }
        val cameraIntent = started(PictureCameraActivity::class.java)
        val camera = Robolectric.buildActivity(PictureCameraActivity::class.java, cameraIntent).setup().get()
        // reaches PictureSelector's camera fragment through the activity's result registry
        shadowOf(activity).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        val next = started(EditPictureActivity::class.java)
        assertEquals("mhzp", next.getStringExtra("categoryCode"))
        val media = next.getParcelableExtra<LocalMedia>("imageMedia")!!
        assertTrue(media.isCompressed && File(media.compressPath).isFile)
        assertNotEquals(media.realPath, media.compressPath)
        assertEquals(1200, media.width)
    }

    /**
     * A refused gallery permission must show the settings dialog and leave the list empty.
     */
    @Test
    fun deniedPermissionOpensSettingsDialogAndNothingLoads() {
        TestGallery.install()
        TestGallery.addPicture("IMG_0.jpg", Color.RED)
        val activity = start(quickLinkIntent())
        activity.findViewById<View>(R.id.choose_pic_tv)!!.performClick()
        answerPermission(activity, allow = false)
        // Runs the queued work that starts the settings dialog's holder activity.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, settings.component!!.className)
        // Building the holder activity is what shows the dialog, so `getLatestDialog` finds it
        // afterwards.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity::class.java, settings).setup()
        val dialog = ShadowDialog.getLatestDialog()!!
        val texts = texts(dialog.window!!.decorView)
        // The list of found texts is used as the failure message, so a mismatch shows what the
        // dialog actually said.
        assertTrue(texts.toString(), texts.containsAll(listOf("权限未开启", "开启相册权限，即可开始美化照片", "去开启")))
        assertTrue(activity.mediaList.isEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.demo_no_permission_ll)!!.visibility)
    }

    /**
     * Checks that the same tap either returns the pick or opens compose, depending on the extras.
     */
    @Test
    fun pickIsRoutedByFunction() {
        TestGallery.install()
        TestGallery.addPicture("IMG_0.jpg", Color.BLUE)
        // The permission is granted up front, so both screens load the gallery without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        // "again" (compose's choose-again) hands the picture back and closes the chooser
        val again = start(Intent(RuntimeEnvironment.getApplication(), ChoosePictureActivity::class.java).putExtra("function", "again"))
        waitUntil(step = Duration.ZERO) { again.adapter!!.data.isNotEmpty() }
        tapPicture(again, 0)
        waitUntil(step = Duration.ZERO) { again.isFinishing }
        assertTrue(again.isFinishing)
        // `RESULT_OK` with the pick in `imageMedia` is what the calling compose screen reads.
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        val picked = shadowOf(again).resultIntent.getParcelableExtra<LocalMedia>("imageMedia")!!
        assertCompressedCopy(picked)

        // a template's chooser (no function) goes on to compose with the template
        val template = start(
            Intent(RuntimeEnvironment.getApplication(), ChoosePictureActivity::class.java)
                .putExtra("templateId", "t1").putExtra("templateCategoryId", "c1")
        )
        waitUntil(step = Duration.ZERO) { template.adapter!!.data.isNotEmpty() }
        tapPicture(template, 0)
        var next: Intent? = null
        // Peek is enough because the compose screen is the first activity this chooser starts.
        waitUntil(step = Duration.ZERO) { shadowOf(template).peekNextStartedActivity()?.also { next = it } != null }
        assertEquals(ComposePictureActivity::class.java.name, next!!.component!!.className)
        assertEquals("t1", next!!.getStringExtra("templateId"))
        assertEquals("c1", next!!.getStringExtra("templateCategoryId"))
        // Unlike "again", the template path leaves the chooser open under compose.
        assertFalse(template.isFinishing)
    }

    /**
     * Checks that 65 pictures arrive as a page of 60 and then a page of 5, after which load-more
     * turns off.
     */
    @Test
    fun galleryIsPagedBySixtyAndLoadMoreEnds() {
        TestGallery.install()
        // Colour channels stay in range: red runs 0 to 192 and blue 255 down to 63. The 240x320
        // size keeps the files small.
        repeat(65) { TestGallery.addPicture("IMG_$it.jpg", Color.rgb(it * 3, 120, 255 - it * 3), 240, 320) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = start(quickLinkIntent())
        // The first page stops at 60, leaving 5 for the next one.
        waitUntil(step = Duration.ZERO) { activity.adapter!!.data.size == 60 }
        assertEquals(60, activity.adapter!!.data.size)
        val refresh = activity.pictureBinding.pictureSrl
        // Load-more is still enabled because a full page of 60 came back.
        assertTrue(loadMoreOn(refresh))

        // a finger pushing the list on past its last row
        val rv = activity.findViewById<RecyclerView>(R.id.choose_pic_rv)!!
        // Scrolling to the last row means the list cannot scroll further, so the upward drag goes
        // to the refresh layout's footer.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val time = SystemClock.uptimeMillis()
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 360f, 1000f, 0))
        (1..20).forEach { refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + it * 20L, MotionEvent.ACTION_MOVE, 360f, 1000f - it * 30f, 0)) }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 360f, 400f, 0))
        // The default 100 ms step moves the main clock, letting the footer's animations run and
        // the next page load.
        waitUntil("the second page") { activity.adapter!!.data.size == 65 }
        assertEquals(65, activity.adapter!!.data.size)
        // 65 distinct ids show that the second page (offset 60) repeated none of the first.
        assertEquals(65, activity.adapter!!.data.map { it.id }.toSet().size)
        // The second page held fewer than 60 pictures, so load-more is switched off.
        assertFalse(loadMoreOn(refresh))
    }
}
