package com.qb.camera.module.compose.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.qb.camera.AppLauncher
import com.qb.camera.TestGallery
import com.qb.camera.module.camera.adapter.CategoryAdapter
import com.qb.camera.module.camera.ui.ChoosePictureActivity
import com.qb.camera.module.camera.ui.SavePictureResultActivity
import com.qb.camera.module.home.ui.ChoosePayActivity
import com.qb.camera.module.home.ui.SplashActivity
import com.yimo.a.qbxj.R
import com.qb.camera.module.home.model.bean.UserEntity
import common.AppCache
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import util.PictureNavigator
import java.io.File
import java.io.FileOutputStream
import com.qb.camera.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ComposePictureActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
        TestGallery.install()
        // The server's user sets the two free matting tries that the counts below rely on.
        AppConfig.userEntity = Gson().fromJson(server.data["user"], UserEntity::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun composeFromChosenPhoto() {
        val activity = open(photo("person.jpg"))
        val binding = ComposePictureActivity.getComposeBinding(activity)
        val layout = binding.layoutCompose
        // The photo is uploaded and matted behind the progress overlay, using one of the two free tries.
        assertEquals(View.VISIBLE, binding.blurView.visibility)
        // The overlay must show at once, before the upload answers.
        assertEquals(View.VISIBLE, binding.loadLl.visibility)
        waitUntil { layout.getImageViews().size == 1 && binding.blurView.visibility == View.GONE }
        // Two free tries minus this matting leaves 1.
        assertEquals(1, AppConfig.userEntity!!.leftFreeImageSegTimes)
        assertEquals("100%", binding.loadProgressTv.text.toString())
        // The figure is 0.6 of the 720 px canvas wide, centred, selected, with the first-time help on.
        val figure = layout.getImageViews()[0]
        // 0.6 x 720 = 432 wide; the 3:4 photo gives 432 x 4/3 = 576 tall; centred on 720x960: x =
        // (720-432)/2 = 144, y = (960-576)/2 = 192.
        assertEquals(listOf(432, 576, 144, 192), listOf(figure.bitmapWidth, figure.bitmapHeight, figure.x.toInt(), figure.y.toInt()))
        assertEquals(720 to 960, layout.width to layout.height)
        assertTrue(layout.operateLayout.helpVisible)
        assertEquals(View.VISIBLE, layout.operateLayout.operateView.visibility)
        // (10, 10) lies outside the figure (x 144..576), so the tap only dismisses the help.
        tap(layout, 10f, 10f)
        assertFalse(layout.operateLayout.helpVisible)

        // The picker: two groups, three templates; the first template is the background.
        val picker = binding.featureSelectFl.getChildAt(0) as FeatureSelectView
        assertEquals(2, picker.categoryRecyclerView!!.adapter!!.itemCount)
        assertEquals(3, picker.contentRecyclerView!!.adapter!!.itemCount)
        // The stub image is read from a path relative to the working directory, so the test must
        // run from the module root.
        waitUntil { layout.backgroundBitmap?.getPixel(45, 60) == image("compose_back.png").getPixel(45, 60) }
        picker.contentRecyclerView!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil { layout.backgroundBitmap?.getPixel(45, 60) == image("template3.png").getPixel(45, 60) }
        // The third template belongs to the second group, so selecting it moves the group
        // selection to 1.
        assertEquals(1, (picker.categoryRecyclerView!!.adapter as CategoryAdapter).selectedPosition)
        assertEquals(2, picker.contentAdapter!!.selectedPosition)
        assertTrue(layout.foregroundBitmap != null)

        // Add a person: the chooser opens in "again" mode and its pick becomes a second figure (last free try).
        binding.tvAddPerson.performClick()
        val choose = shadowOf(activity).nextStartedActivityForResult
        assertEquals("again", choose.intent.getStringExtra("function"))
        // The result is delivered to the request the add-person tap just started.
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, Intent().putExtra("imageMedia", media(photo("second.jpg"))))
        waitUntil { layout.getImageViews().size == 2 && binding.blurView.visibility == View.GONE }
        assertEquals(0, AppConfig.userEntity!!.leftFreeImageSegTimes)
        assertFalse(layout.operateLayout.helpVisible)
        // Its delete handle removes it again; the help button shows the help once more.
        layout.operateLayout.operateView.findViewById<View>(R.id.imgCloseOp)!!.performClick()
        // The handle removes only the selected second figure; the first stays.
        assertEquals(1, layout.getImageViews().size)
        binding.imgComposeHelp.performClick()
        assertTrue(layout.operateLayout.helpVisible)

        // Leaving asks first; "保存" there saves.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("还未保存，退出会丢失结果，您确定要退出吗？", dialog.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        dialog.findViewById<View>(R.id.tvRight)!!.performClick()
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(SavePictureResultActivity::class.java.name, result.component!!.className)
        assertTrue(activity.isFinishing)
        val saved = saved(result)
        // 1.5 x 720x960.
        assertEquals(1080 to 1440, saved.width to saved.height)

        // A new start refreshes the user from the server, which counted both tries (over a copy stored before them):
        // the next matting goes to the pay screen.
        AppCache.mmkv?.encode(AppCache.USER_KEY, AppConfig.userEntity!!.copy(leftFreeImageSegTimes = 2))
        // The stored copy claims 2 tries, so the wait below can only pass once the server's count
        // of 0 is loaded.
        AppConfig.user = null
        AppConfig.isPrivacyAgreed = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { AppConfig.userEntity?.leftFreeImageSegTimes == 0 }
        assertEquals(ChoosePayActivity::class.java.name, shadowOf(open(photo("third.jpg"))).nextStartedActivity.component!!.className)
    }

    @Test
    fun figureTransforms() {
        val activity = open(photo("halves.jpg"))
        val binding = ComposePictureActivity.getComposeBinding(activity)
        val layout = binding.layoutCompose
        waitUntil { layout.getImageViews().size == 1 && binding.blurView.visibility == View.GONE }
        val figure = layout.getImageViews()[0]
        tap(layout, 10f, 10f)
        // Dragging the body moves the figure and its handles.
        touch(layout, MotionEvent.ACTION_DOWN, 360f, 480f)
        // Moving by (-40, -40) puts the figure at 144-40 = 104, 192-40 = 152; its centre becomes
        // 104+216 = 320, 152+288 = 440.
        touch(layout, MotionEvent.ACTION_MOVE, 320f, 440f)
        touch(layout, MotionEvent.ACTION_UP, 320f, 440f)
        assertEquals(104f to 152f, figure.x to figure.y)
        val handles = layout.operateLayout.operateView
        assertEquals(320f, handles.x + handles.width / 2f, 0.5f)
        // The scale handle, dragged from the corner to 1.5 times the distance and a quarter turn on, scales and
        // rotates about the centre, keeping the aspect ratio.
        val origin = IntArray(2).also { layout.getLocationOnScreen(it) }
        // The handle's points are given on screen, hence the layout's on-screen origin added to
        // each.
        val scale = handles.findViewById<View>(R.id.imgScaleOp)!!
        // The corner sits at the centre (320, 440) plus (216, 288), distance 360. The move goes to
        // the offset (-432, 324), distance 540 = 1.5 x 360, and the angle turns by 90 degrees.
        touch(scale, MotionEvent.ACTION_DOWN, origin[0] + 320f + 216f, origin[1] + 440f + 288f)
        touch(scale, MotionEvent.ACTION_MOVE, origin[0] + 320f - 432f, origin[1] + 440f + 324f)
        touch(scale, MotionEvent.ACTION_UP, origin[0] + 320f - 432f, origin[1] + 440f + 324f)
        // 432 x 1.5 = 648 and 576 x 1.5 = 864; rotating about the centre leaves the centre at
        // (320, 440).
        assertEquals(listOf(648, 864), listOf(figure.bitmapWidth, figure.bitmapHeight))
        assertEquals(90f, figure.rotation, 0.5f)
        assertEquals(320f to 440f, figure.getCenterX() to figure.getCenterY())
        handles.findViewById<View>(R.id.imgFlipOp)!!.performClick()
        assertTrue(figure.isFlipped())
        // Saved at 1.5 times the 720 px canvas: turned a quarter and mirrored, the photo's right (blue) half is on
        // top of the figure, its left (red) half below.
        binding.saveTv.performClick()
        // At 1.5x the centre is (480, 660). Turned 90 degrees, the 648-wide figure spans 972 px
        // vertically, 486 each way; rows 417 and 903 lie 243 px, halfway out, above and below the
        // centre.
        val saved = saved(shadowOf(activity).nextStartedActivity)
        val top = saved.getPixel(480, 417)
        val bottom = saved.getPixel(480, 903)
        assertTrue(Color.blue(top) > 200 && Color.red(top) < 60)
        assertTrue(Color.red(bottom) > 200 && Color.blue(bottom) < 60)
    }

    @Test
    fun freeTriesPayGateAndFailedMatting() {
        // No free tries left and not VIP: the pay screen opens and nothing is uploaded.
        AppConfig.userEntity = AppConfig.userEntity!!.copy(leftFreeImageSegTimes = 0)
        // The controller is kept so the pay screen's return can be played through pause and
        // resume.
        val controller = controller(photo("person.jpg"))
        var activity = controller.get()
        var pay = shadowOf(activity).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, pay.component!!.className)
        assertEquals(2, pay.getIntExtra("from", 0))
        // The add-person prompt stays up and no overlay shows, since no upload started.
        assertEquals(View.VISIBLE, ComposePictureActivity.getComposeBinding(activity).imgCenterAddPerson.visibility)
        assertEquals(View.GONE, ComposePictureActivity.getComposeBinding(activity).blurView.visibility)

        // Back from the pay screen as a VIP (the test's own call): the pay result shows and matting goes on without
        // using tries.
        AppConfig.userEntity = AppConfig.userEntity!!.copy(startDateTime = "2026-01-01 00:00:00", endDateTime = "2099-01-01 00:00:00", isExpired = false)
        // Returning from the pay screen runs onResume, which sees the VIP user now set.
        controller.pause().resume()
        val paid = ShadowDialog.getLatestDialog()
        assertEquals("会员有效期至：2099-01-01 00:00:00", paid.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        paid.findViewById<View>(R.id.knowTv)!!.performClick()
        // Runs the work the dismissed dialog posted, so the matting starts before the overlay
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, ComposePictureActivity.getComposeBinding(activity).blurView.visibility)
        waitUntil { ComposePictureActivity.getComposeBinding(activity).layoutCompose.getImageViews().size == 1 }
        // A VIP's matting leaves the free tries untouched at 0.
        assertEquals(0, AppConfig.userEntity!!.leftFreeImageSegTimes)

        // A picture the server cannot matte: the try is used, the error panel shows; retrying with none left opens
        // the pay screen.
        AppConfig.userEntity = AppConfig.userEntity!!.copy(startDateTime = "", endDateTime = "", isExpired = true, leftFreeImageSegTimes = 1)
        // Text rather than image bytes, so the server cannot matte it.
        val broken = File(RuntimeEnvironment.getApplication().cacheDir, "broken.jpg").apply { writeText("not a picture") }
        activity = open(broken)
        val binding = ComposePictureActivity.getComposeBinding(activity)
        waitUntil { binding.loadError.visibility == View.VISIBLE }
        // The failed matting still used the last try.
        assertEquals(0, AppConfig.userEntity!!.leftFreeImageSegTimes)
        assertTrue(binding.layoutCompose.isImageListEmpty())
        activity.findViewById<View>(R.id.tvAgain)!!.performClick()
        assertEquals(View.GONE, binding.loadError.visibility)
        pay = shadowOf(activity).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, pay.component!!.className)
    }

    /** A 600x800 photo, red on the left half, blue on the right. */
    private fun photo(name: String): File {
        // Red left half, blue right half, so the flip and rotation show up as colour positions in
        // the saved picture.
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.RED)
            drawRect(300f, 0f, 600f, 800f, Paint().apply { color = Color.BLUE })
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** The intent the chooser builds after compressing the picked photo (template from home). */
    private fun open(compressed: File): ComposePictureActivity = controller(compressed).get()

    /**
     * The editor intent is taken from the chooser itself, so the tests get the extras the app
     * really passes.
     */
    private fun controller(compressed: File): ActivityController<ComposePictureActivity> {
        val chooser = Robolectric.buildActivity(
            ChoosePictureActivity::class.java,
            Intent().putExtra("templateId", "1").putExtra("templateCategoryId", "1")
        ).setup().get()
        PictureNavigator.openEdit(chooser, media(compressed), 1, chooser.templateId, chooser.templateCategoryId)
        val intent = shadowOf(chooser).nextStartedActivity
        return Robolectric.buildActivity(ComposePictureActivity::class.java, intent).setup()
    }

    private fun media(compressed: File) = LocalMedia.generateLocalMedia(compressed.absolutePath, "image/jpeg").apply {
        fileName = compressed.name
        compressPath = compressed.absolutePath
    }

    /** The picture the save result screen is given, read back from the gallery. */
    private fun saved(result: Intent): Bitmap {
        val uri = result.getParcelableExtra<Uri>("result_uri")!!
        return RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * A path relative to the working directory, the same stub images the test server serves.
     */
    private fun image(name: String) = BitmapFactory.decodeFile("stubs/server/images/$name")

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down and event time are equal, and the main looper is idled after every event so posted
        // work runs between steps.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(view: View, x: Float, y: Float) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
    }
}
