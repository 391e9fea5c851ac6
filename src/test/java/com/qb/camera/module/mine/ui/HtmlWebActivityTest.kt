/*
 * Opens the web page screen with a title and url in its intent, as the about page does for the
 * privacy policy. It checks the toolbar title, the first url loaded and that JavaScript is on. It
 * then hands the WebView's client a tapped link and checks that this WebView loads it and no other
 * activity starts.
 */
package com.qb.camera.module.mine.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.yimo.a.qbxj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HtmlWebActivityTest {

    @Test
    fun loadsTheGivenPageAndKeepsLinksInside() {
        // The intent the about page builds for the privacy policy.
        val intent = Intent(RuntimeEnvironment.getApplication(), HtmlWebActivity::class.java)
            .putExtra("title", "隐私政策")
            .putExtra("url", "https://www.policies.example/protocol/app/privacy.html")
        // setup() takes the activity through create, start and resume, so the extras are read and
        // the first load has run before the checks.
        val activity = Robolectric.buildActivity(HtmlWebActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", activity.findViewById<TextView>(R.id.toolbarTitleTv)!!.text.toString())
        val web = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals("https://www.policies.example/protocol/app/privacy.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // A link tapped in the page opens in the same WebView, not in a browser.
        val link = Uri.parse("https://www.policies.example/protocol/app/user.html")
        // A hand-made main-frame GET with a gesture, as a tap in the page would give; it goes
        // straight to the client.
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client took the link over; the next line shows it loaded the link in this
        // same WebView.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertEquals(link.toString(), shadowOf(web).lastLoadedUrl)
        // Null means no intent was fired, so no browser or other screen opened.
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }
}
