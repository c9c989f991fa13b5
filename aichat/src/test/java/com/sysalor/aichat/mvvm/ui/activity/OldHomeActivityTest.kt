/*
 * Checks the launcher home under Robolectric: launch() resolves the app's launcher intent, asserts
 * that it names OldHomeActivity and starts that activity with it. The tests then drive the five
 * tab pages, held in fragments tagged by name, along with the expert banner, a push link passed in
 * the "clickValue" extra, recreation and the exit dialog. Most steps idle the main looper after a
 * click, so posted fragment transactions and view updates land before the asserts.
 */
package com.sysalor.aichat.mvvm.ui.activity

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.expert.ui.ExpertBannerAdapter
import app.testing.idleUntil
import com.airbnb.lottie.LottieCompositionFactory
import app.MainApplication
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichatnew.mvvm.ui.dialog.exit.ExitAdDialog01
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OldHomeActivityTest {

    private fun launch(): OldHomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails early if the manifest's launcher entry no longer points at OldHomeActivity.
        assertEquals(OldHomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(OldHomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun startShowsFiveTabsAndEachTabShowsItsPage() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val home = launch()
        // linkedMapOf keeps this order, so Chat is clicked last and must end selected.
        val tabs = linkedMapOf(
            R.id.cl_home_history to "History", R.id.cl_home_voice to "Voice", R.id.cl_home_tools to "Tools",
            R.id.cl_home_settings to "Settings", R.id.cl_home_chat to "Chat"
        )
        // Chat is the page shown on start.
        assertTrue(home.supportFragmentManager.findFragmentByTag("Chat")!!.isVisible)
        ShadowLooper.idleMainLooper()
        val banner = home.findViewById<ViewGroup>(R.id.banner_experts)
        // texts() walks the whole banner, so the expert's description counts wherever it sits.
        assertTrue(texts(banner).contains("Answers any question."))
        Thread.sleep(600) // a click on the tab another test just clicked would count as a double click
        for ((tab, page) in tabs) {
            home.findViewById<View>(tab).performClick()
            ShadowLooper.idleMainLooper()
            for (other in tabs.values) {
                // Only the clicked tab's page may be visible and the other four must be hidden;
                // the page tag serves as the failure message.
                assertEquals(other, other == page, home.supportFragmentManager.findFragmentByTag(other)!!.isVisible)
            }
        }
        assertTrue(home.findViewById<View>(R.id.cl_home_chat).isSelected)
    }

    /**
     * Collects text depth first: a TextView, including subclasses such as buttons, gives its own
     * text, a ViewGroup gives its children's texts in order, and any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTappedPushOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("clickValue", "https://example.com/offer")
        val home = Robolectric.buildActivity(OldHomeActivity::class.java, push).setup().get()
        // Drains started activities until one is a VIEW intent; first() throws if the queue runs
        // out without one.
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://example.com/offer", opened.dataString)
        assertEquals(1001, opened.getIntExtra("router_type", 0))
    }

    @Test
    fun aRecreatedHomeHoldsFivePagesAndDoesNotReopenThePush() {
        val app = RuntimeEnvironment.getApplication()
        val push = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("clickValue", "https://example.com/offer")
        val controller = Robolectric.buildActivity(OldHomeActivity::class.java, push).setup()
        // Empties the queue the first instance filled, so any VIEW intent found later came from
        // the recreated activity.
        while (shadowOf(controller.get()).nextStartedActivity != null) continue
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val home = controller.get()
        // Exactly five fragments sit in fl_home, so the restored pages are reused and not joined
        // by new copies.
        assertEquals(5, home.supportFragmentManager.fragments.count { it.id == R.id.fl_home })
        assertNull(generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun anExpertBannerPageReboundBeforeItsAnimationFailsKeepsItsNewIcon() {
        val url = "http://127.0.0.1:1/expert.zip" // nothing listens there: the download fails
        val adapter = ExpertBannerAdapter()
        // Position 1 holds null, so the second bind gives the same holder an item without the
        // failing URL.
        adapter.setData(listOf(ExpertBean(imageUri = url), null))
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0)
        // Binding position 0 starts the download; the rebind right after, before the download
        // fails, is the case under test.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        var failed = false
        // This listener, on a request for the same URL, signals when that download has failed.
        LottieCompositionFactory.fromUrl(holder.itemView.context, url).addFailureListener { failed = true }
        idleUntil({ "the download's failure" }) { failed }
        // The failure from the first bind must not hide the icon that the second bind set.
        assertEquals(View.VISIBLE, holder.findView<View>(R.id.iv_icon).visibility)
    }

    @Test
    fun backAsksBeforeLeaving() {
        val home = launch()
        // Back does not finish at once; it shows HomeExitDialog.
        home.onBackPressed()
        ShadowLooper.idleMainLooper()
        var dialog = home.supportFragmentManager.findFragmentByTag("HomeExitDialog") as ExitAdDialog01
        assertFalse(home.isFinishing)
        // Cancel closes the dialog and keeps the home open.
        dialog.requireView().findViewById<View>(R.id.tvCancel).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(home.isFinishing)

        home.onBackPressed()
        ShadowLooper.idleMainLooper()
        // A second back shows a new dialog, so the fragment is looked up again.
        dialog = home.supportFragmentManager.findFragmentByTag("HomeExitDialog") as ExitAdDialog01
        dialog.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        // Confirm finishes the home without any looper idle.
        assertTrue(home.isFinishing)
    }
}
