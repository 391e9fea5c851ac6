/*
 * Covers the about screen's version label, its two policy links and the update check, with a local
 * ApiServer supplying the app version record and the package file. The first test follows an
 * optional update from the dialog to TranslucentActivity, which downloads the file, shows 100 %
 * and starts the package installer. The second edits the server's appVersion record in place to
 * get the no-update toast, a forced update that cannot be dismissed, and a failed download.
 * tearDown dismisses any update dialog still held by UpdateDialogManager, so none carries into the
 * next test.
 */
package com.qb.camera.module.mine.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.UpdateDialogManager
import com.qb.camera.AppLauncher
import com.qb.camera.module.upgrade.TranslucentActivity
import com.yimo.a.qbxj.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.File
import com.qb.camera.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AboutUsActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = AppLauncher.startServer()
    }

    @After
    fun tearDown() {
        // Closes any update dialog left open by a test before the server it came from stops.
        UpdateDialogManager.instance?.dialog?.dismiss()
        server.stop()
    }

    private fun aboutUs(): AboutUsActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(AboutUsActivity::class.java, Intent(app, AboutUsActivity::class.java)).setup().get()
    }

    /**
     * Only a dialog that is still showing counts, because ShadowDialog keeps returning the last
     * dialog even after it is dismissed.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun versionPagesAndUpdateDownloadFromServer() {
        val activity = aboutUs()
        assertEquals("当前版本：V1.0.0", activity.findViewById<TextView>(R.id.about_us_app_version_tv)!!.text.toString())

        activity.findViewById<View>(R.id.about_us_user_private_tv)!!.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(HtmlWebActivity::class.java.name, page.component!!.className)
        assertEquals("用户协议", page.getStringExtra("title"))
        assertEquals("https://www.policies.example/protocol/app/user.html", page.getStringExtra("url"))
        activity.findViewById<View>(R.id.about_us_private_tv)!!.performClick()
        assertEquals("隐私政策", shadowOf(activity).nextStartedActivity.getStringExtra("title"))

        // The server has 1.1.0, optional: the update dialog with version, remark and both buttons.
        activity.findViewById<View>(R.id.about_us_update_tv)!!.performClick()
        // The update check is asynchronous, so the test polls until its dialog is showing.
        waitUntil("update dialog", Duration.ZERO) { shownDialog() != null }
        val dialog = shownDialog()!!
        assertEquals("V1.1.0", dialog.findViewById<TextView>(R.id.tv_version)!!.text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_desc)!!.text.toString().contains("新增多款拍同款模板"))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_update_cancel)!!.visibility)
        dialog.findViewById<View>(R.id.tv_update)!!.performClick()
        // Tapping update closes the dialog and starts the download screen in the same call.
        assertFalse(dialog.isShowing)
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(TranslucentActivity::class.java.name, download.component!!.className)

        // The download screen fetches the package from the server and opens the installer.
        val translucent = Robolectric.buildActivity(TranslucentActivity::class.java, download).setup().get()
        val progress = translucent.dialog!!
        // The back-download button is visible for this optional update; the forced case below
        // expects it gone.
        assertEquals(View.VISIBLE, progress.findViewById<View>(R.id.tv_back_download)!!.visibility)
        waitUntil("installer started", Duration.ZERO) { translucent.isFinishing }
        // The installer intent is read from the application's shadow rather than the activity's.
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("正在下载 100%", progress.findViewById<TextView>(R.id.tv_download_progress)!!.text.toString())
        val apk = File(translucent.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update_1.1.0.apk")
        // The saved package must match, byte for byte, the stub file the server serves.
        assertArrayEquals(File("stubs/server/images/app.apk").readBytes(), apk.readBytes())
    }

    @Test
    fun updateDecisionNewestForcedAndFailedDownload() {
        val activity = aboutUs()
        // This is the server's live JsonObject, so edits to it change the next response without
        // restarting the server.
        val version = server.data.getAsJsonObject("appVersion")

        // No newer version: only the toast.
        version.addProperty("enabled", false)
        activity.findViewById<View>(R.id.about_us_update_tv)!!.performClick()
        waitUntil("newest toast", Duration.ZERO) { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        assertTrue(shownDialog() == null)

        // Forced: no cancel, the dialog cannot be dismissed, and the download screen cannot be left.
        version.addProperty("enabled", true)
        version.addProperty("forcedUpgrade", true)
        // A download URL with no file behind it makes the download fail.
        version.addProperty("downloadUrl", server.baseUrl + "images/missing.apk")
        Thread.sleep(550) // past the double-tap guard
        activity.findViewById<View>(R.id.about_us_update_tv)!!.performClick()
        waitUntil("forced dialog", Duration.ZERO) { shownDialog() != null }
        val dialog = shownDialog()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_update_cancel)!!.visibility)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.tv_update)!!.performClick()
        val download = shadowOf(activity).nextStartedActivity
        val translucent = Robolectric.buildActivity(TranslucentActivity::class.java, download).setup().get()
        val progress = translucent.dialog!!
        assertEquals(View.GONE, progress.findViewById<View>(R.id.tv_back_download)!!.visibility)

        // The server has no such file: the failure toast, and the screen may be closed again.
        waitUntil("failure toast", Duration.ZERO) { ShadowToast.getTextOfLatestToast() == "下载失败，请稍后重试" }
        assertEquals("下载失败，请稍后重试", progress.findViewById<TextView>(R.id.tv_download_title)!!.text.toString())
        // After the failure the progress dialog becomes cancelable again, and the activity stays
        // open instead of finishing.
        assertTrue(shadowOf(progress).isCancelable)
        assertFalse(translucent.isFinishing)
    }
}
