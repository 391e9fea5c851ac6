/*
 * Runs `EditPictureActivity` end to end under Robolectric, with a local `ApiServer` and
 * `TestGallery` started fresh in `setUp` and privacy marked agreed. Each test builds the editor
 * from an intent like the chooser's, or a demo intent. It then taps cells in the topmost
 * `FeatureSelectView`, waits for results made on the server, and checks `imageHistory`,
 * `featureImageMap`, lock state and the preview bitmap. Saving ends in a gallery row and the
 * result screen. `tearDown` sets the test payment answer back to false and stops the server.
 */
package com.qb.camera.module.camera.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import bean.DemoEntity
import com.alipay.sdk.app.PayTask
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.AppLauncher
import com.qb.camera.TestGallery
import com.qb.camera.databinding.ActivityChoosePayBinding
import com.qb.camera.module.home.model.bean.UserEntity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.widget.FeatureSelectView
import com.yimo.a.qbxj.R
import common.AppCache
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.File
import java.io.FileOutputStream
import com.qb.camera.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditPictureActivityTest {

    /**
     * A new server is started for each test in `setUp` and stopped in `tearDown`.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        TestGallery.install()
        // Set before any editor is started, since each test builds its activity after `setUp`.
        AppConfig.privacyAgreed = true
    }

    @After
    fun tearDown() {
        // Cleared because the lock test switches paid answers on.
        PayTask.answerPaidForTests(false)
        server.stop()
    }

    /** A user made VIP by the test itself. */
    private fun vip() = UserEntity("normal", "0", "2026-01-01 00:00:00", "2099-01-01 00:00:00", false, false, false, false, 2, true)

    /** The compressed pick the chooser hands on (ChoosePictureCompressCallback, function "xt"). */
    private fun pickIntent(categoryCode: String): Intent {
        // Builds a 300x400 picture in one flat colour; later checks rely on that width and on the
        // green channel of 120.
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "pick.jpg")
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.rgb(220, 120, 80))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val media = LocalMedia.generateLocalMedia(app, file.absolutePath)
        // The file is already a JPEG, so it doubles as the compressed copy the editor reads.
        media.compressPath = file.absolutePath
        return Intent(app, EditPictureActivity::class.java)
            .putExtra("imageMedia", media).putExtra("categoryCode", categoryCode).putExtra("from", 1)
    }

    /**
     * `setup()` runs the editor through resume before it is returned.
     */
    private fun start(intent: Intent) = Robolectric.buildActivity(EditPictureActivity::class.java, intent).setup().get()

    /** The feature panel on top (a sub-panel covers its parent). */
    private fun panel(activity: EditPictureActivity): FeatureSelectView {
        val frame = activity.findViewById<android.view.ViewGroup>(R.id.feature_select_fl)!!
        // A sub-panel is added after its parent, so the last `FeatureSelectView` child is the one
        // on top.
        return (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<FeatureSelectView>().last()
    }

    private fun tapFeature(activity: EditPictureActivity, title: String) {
        val panel = panel(activity)
        val rv = panel.findViewById<RecyclerView>(R.id.content_rv)!!
        // The 4000 px width lets every cell in the horizontal row be laid out and get a view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 4000, 300)
        // A title not in the panel gives -1, and the `!!` below then fails the test.
        val index = panel.contentList.indexOfFirst { it.title == title }
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Runs the work the click posted, such as opening a sub-panel or starting another screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Covers apply, preview of the original, undo, the no-feature save message, reuse of a cached
     * result, and saving to the gallery.
     */
    @Test
    fun featureIsAppliedUndoneAndSavedToGalleryThenResultOpens() {
        // A VIP user leaves the panel unlocked, so taps apply features instead of opening payment.
        AppConfig.userEntity = vip()
        val activity = start(pickIntent(""))
        waitUntil(step = Duration.ZERO) { activity.originalImageUrl.isNotEmpty() && activity.featureSelectView != null }
        // The pick is uploaded first; its server URL is what feature requests use.
        assertTrue(activity.originalImageUrl.startsWith(server.baseUrl + "files/"))
        assertNotNull(AppCache.mmkv?.decodeString("CAMERA_CONFIG_KEY"))
        assertEquals(listOf("原图", "美颜", "风格", "老照片修复"), panel(activity).contentList.map { it.title })
        assertFalse(panel(activity).lockContent)

        // a group opens its sub-panel; a feature there is made on the server
        tapFeature(activity, "风格")
        assertEquals(listOf("原图", "黑白", "复古"), panel(activity).contentList.map { it.title })
        tapFeature(activity, "黑白")
        // A finished feature adds its result as the second history entry.
        waitUntil(step = Duration.ZERO) { activity.imageHistory.size == 2 }
        val result = activity.featureImageMap["fg_mono"]!!
        assertTrue(result.startsWith(server.baseUrl + "files/"))
        assertEquals(listOf(activity.compressedImagePath, result), activity.imageHistory)

        // holding the original button shows the picked picture, letting go shows the result again
        waitUntil("the result", Duration.ZERO) { activity.currentBitmap != null && activity.isClickable }
        val preview = activity.findViewById<ImageView>(R.id.preview_iv)!!
        val hold = activity.findViewById<View>(R.id.show_original_iv)!!
        val now = SystemClock.uptimeMillis()
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The pick's green channel is 120; the 110..130 range allows for JPEG error. (150, 200) is
        // the centre of the 300x400 picture.
        waitUntil("the original") { (preview.drawable as? BitmapDrawable)?.bitmap?.let { Color.green(it.getPixel(150, 200)) in 110..130 } == true }
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // After release the preview holds the very same bitmap object as the current result, not a
        // copy.
        assertSame(activity.currentBitmap, (preview.drawable as BitmapDrawable).bitmap)

        // choosing the original is one more step, which one undo takes back
        tapFeature(activity, "原图")
        // Choosing the original pushes the compressed path again instead of rewinding history.
        assertEquals(listOf(activity.compressedImagePath, result, activity.compressedImagePath), activity.imageHistory)
        activity.findViewById<View>(R.id.repeal_btn)!!.performClick()
        assertEquals(listOf(activity.compressedImagePath, result), activity.imageHistory)

        // undo never removes the first picture; saving with nothing made only says so
        activity.findViewById<View>(R.id.repeal_btn)!!.performClick()
        activity.findViewById<View>(R.id.repeal_btn)!!.performClick()
        assertEquals(listOf(activity.compressedImagePath), activity.imageHistory)
        activity.findViewById<View>(R.id.save_btn)!!.performClick()
        // With only the original in history, saving shows this message and does not leave the
        // screen.
        assertEquals(activity.getString(R.string.edit_picture_no_select_feature_text), ShadowToast.getTextOfLatestToast())

        // the cached result comes back without a new request, and is saved to the gallery
        tapFeature(activity, "黑白")
        // Width 300 shows the result bitmap has been decoded again before saving.
        waitUntil(step = Duration.ZERO) { activity.imageHistory.size == 2 && activity.currentBitmap?.width == 300 && activity.isClickable }
        // The result URL is unchanged, so the cached result was reused.
        assertEquals(result, activity.featureImageMap["fg_mono"])
        assertEquals(listOf(activity.compressedImagePath, result), activity.imageHistory)
        Thread.sleep(common.ViewClicks.INTERVAL + 100) // past the repeated-tap guard, which reads the wall clock
        activity.findViewById<View>(R.id.save_btn)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SavePictureResultActivity::class.java.name, next.component!!.className)
        // The saved picture's gallery URI is handed to the result screen.
        val saved = next.getParcelableExtra<Uri>("result_uri")!!
        activity.contentResolver.query(saved, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).startsWith("QB_IMG_"))
            // A size above 0 means the provider read an existing file, so the picture was written
            // before the row was published.
            assertTrue(it.getLong(1) > 0)
        }
        assertTrue(activity.isFinishing)
    }

    /**
     * Covers the lock for non-VIP users, unlocking by payment, the never-locked demo path, and
     * dropping cached results on closing a sub-panel.
     */
    @Test
    fun lockRuleAndMhzpCacheClearedOnClose() {
        // normal path without a VIP user: the panel is locked and a tap opens choose pay
        AppConfig.userEntity = null
        val locked = start(pickIntent(""))
        waitUntil(step = Duration.ZERO) { locked.featureSelectView != null }
        assertTrue(panel(locked).lockContent)
        tapFeature(locked, "美颜")
        val pay = shadowOf(locked).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, pay.component!!.className)
        // `from` is 2 when payment is opened from the editor.
        assertEquals(2, pay.getIntExtra("from", -1))
        // The locked tap opened no sub-panel; the top panel's titles are unchanged.
        assertEquals(listOf("原图", "美颜", "风格", "老照片修复"), panel(locked).contentList.map { it.title })
        // paying there (Alipay made to pay by the test) unlocks the open editor: a tap no longer asks to pay
        PayTask.answerPaidForTests(true)
        val payBinding = Robolectric.buildActivity(ChoosePayActivity::class.java, pay).setup().get().binding as ActivityChoosePayBinding
        // Waits for both payment options to load before choosing.
        waitUntil(step = Duration.ZERO) { payBinding.choosePayRv.adapter!!.itemCount == 2 }
        payBinding.choosePayCb.isChecked = true
        payBinding.choosePayOpenTv.performClick()
        // Polls for up to 300 x 50 ms, 15 s in all, for the order to reach the server.
        repeat(300) { if (server.orders.isEmpty()) Thread.sleep(50) }
        // Marking the order paid on the server lets the open editor see the user as paid and
        // unlock.
        server.pay(server.orders[0]["orderNo"].asString)
        waitUntil(step = Duration.ZERO) { !panel(locked).lockContent }
        assertFalse(panel(locked).lockContent)
        tapFeature(locked, "美颜")
        // No screen was started, so the tap applied the group instead of asking to pay.
        assertNull(shadowOf(locked).nextStartedActivity)
        assertEquals(listOf("原图", "自然", "清透"), panel(locked).contentList.map { it.title })

        // the demo path (from 0) is never locked
        val demo = start(
            Intent(RuntimeEnvironment.getApplication(), EditPictureActivity::class.java)
                .putExtra("demoEntity", DemoEntity(server.baseUrl + "images/feature.png")).putExtra("from", 0)
        )
        waitUntil(step = Duration.ZERO) { demo.featureSelectView != null && demo.currentBitmap != null }
        assertFalse(panel(demo).lockContent)
        // its picture is made into a result after the short show of processing
        tapFeature(demo, "美颜")
        tapFeature(demo, "自然")
        // Moves the main clock 2 s past the processing show so the demo result can be made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil(step = Duration.ZERO) { demo.featureImageMap["mhzp_beauty"] != null && demo.isClickable }
        // Demo history starts from the demo image's URL, not from a compressed pick.
        assertEquals(listOf(server.baseUrl + "images/feature.png", demo.featureImageMap["mhzp_beauty"]), demo.imageHistory)

        // a quick link's category opens its features; closing a sub-panel drops the cached mhzp results only
        AppConfig.userEntity = vip()
        val editor = start(pickIntent(""))
        waitUntil(step = Duration.ZERO) { editor.originalImageUrl.isNotEmpty() && editor.featureSelectView != null }
        tapFeature(editor, "美颜")
        tapFeature(editor, "自然")
        waitUntil(step = Duration.ZERO) { editor.featureImageMap["mhzp_beauty"] != null && editor.isClickable }
        assertNotNull(editor.featureImageMap["mhzp_beauty"])
        // Closing the sub-panel goes back to the top panel.
        panel(editor).findViewById<View>(R.id.close_iv)!!.performClick()
        assertNull(editor.featureImageMap["mhzp_beauty"])
        // The original's entry still maps to the compressed path; only the mhzp results were
        // removed.
        assertEquals(editor.compressedImagePath, editor.featureImageMap["yt"])
        assertEquals("选择功能", panel(editor).title)

        // The "mhzp" category code makes the editor open straight on that group's features.
        val category = start(pickIntent("mhzp"))
        waitUntil(step = Duration.ZERO) { category.featureSelectView != null }
        assertEquals(listOf("原图", "自然", "清透"), panel(category).contentList.map { it.title })
    }
}
