/*
 * Points the recommend library at a local server serving two apps, then opens settings and waits
 * until RecommendLib has loaded the list. It checks the settings rows, and that tapping an app
 * opens RecommendAppDialog. The dialog must show the app's store page in a WebView and put a link
 * on the clipboard.
 */
package com.sysalor.librecommend

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.librecommend.dialog.RecommendAppDialog
import com.sysalor.librecommend.utils.SPUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AiBackend

@RunWith(RobolectricTestRunner::class)
class RecommendLibTest {
    private val backend = AiBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun settingsListTheServedAppsAndAMissingOneOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // The stored address carries the full API path, not only the host.
        SPUtil.setSP(app, "recommend_base_url", backend.baseUrl() + "api/v1.0.4/themePackage")
        backend.app("Photo Cutout", "com.example.cutout", "Cut people out of photos.")
        backend.app("Video Saver", "com.example.videosaver", "Save videos to watch offline.")
        Thread.sleep(1500) // the request made at the app's start (to the default address) ends first
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.cl_home_settings).performClick()
        // Polls for up to 10 s in 20 ms steps, failing with "not loaded" once the time runs out.
        val end = System.currentTimeMillis() + 10_000
        while (RecommendLib.instance.recommendAppList.isNullOrEmpty()) {
            assertTrue("not loaded", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // Switching to chat and back rebuilds settings, now with the loaded list.
        home.findViewById<View>(R.id.cl_home_chat).performClick()
        home.findViewById<View>(R.id.cl_home_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.supportFragmentManager.findFragmentByTag("Settings")!!.requireView().findViewById<ViewGroup>(R.id.ll_recommend)
        // Each child of the list is a TextView, in the order the apps were served.
        assertEquals(listOf("Photo Cutout", "Video Saver"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        // Child 1 is "Video Saver".
        list.getChildAt(1).performClick()
        // Advancing the main looper clock by 100 ms runs the posts delayed up to then, which show
        // the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = home.supportFragmentManager.findFragmentByTag("RecommendAppDialog") as RecommendAppDialog
        val web = dialog.requireView().findViewById<WebView>(com.sysalor.librecommend.R.id.webView)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videosaver&hl=", shadowOf(web).lastLoadedUrl)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // The clipboard link names the app as its source and settings as its medium.
        assertEquals("demoapps://demoapps.example/storeapps?app_source=AI Chat&medium=setting", clip)
    }
}
