package com.sysalor.aichat.mvvm.ui.fragment.home

import app.testing.idleUntil
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.mvvm.ui.activity.vip.VipActivity
import com.sysalor.common.util.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AiBackend

@RunWith(RobolectricTestRunner::class)
class HomeStoreFragmentTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, stopped in
     * stop().
     */
    private val backend = AiBackend()

    @After
    fun stop() = backend.stop()

    /**
     * Depth-first in layout order: the view itself, then each child's subtree in turn. For
     * example, a ViewGroup holding two TextViews gives [group, first, second].
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun storeListsTheServedToolsAndRunsOne() {
        SPUtil.setSP("base_url", backend.baseUrl())
        SPUtil.setSP("ai_base_url", backend.baseUrl())
        // One tool is served in the recommended list and three in the config list under two
        // sections. The expected rows show each section title followed by its tools, in the order
        // they were added here.
        backend.tool("ai_tools_recommended", "Recommended", "email", "Email writer", "Writes an email.", "You write emails.")
        backend.tool("ai_tool_config2024", "Writing", "email", "Email writer", "Writes an email.", "You write emails.")
        backend.tool("ai_tool_config2024", "Writing", "summary", "Summarizer", "Sums up a long text.", "You sum up texts.")
        backend.tool("ai_tool_config2024", "Study", "math", "Math tutor", "Explains maths.", "You teach maths.")
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.cl_home_tools).performClick()
        val store = home.supportFragmentManager.findFragmentByTag("Tools")!!.requireView()
        val list = store.findViewById<ViewGroup>(R.id.ll_list)
        // rows is a lambda, so each call reads the list as it stands at that moment rather than a
        // snapshot.
        val rows = { views(list).filterIsInstance<TextView>().map { it.text.toString() } }
        // The looper keeps running until the list shows more than one text row.
        idleUntil(rows) { rows().size > 1 }
        // The VIP row sits after the recommended tools and before the other sections.
        assertEquals(
            listOf("Recommended", "Email writer", "Go VIP for every AI tool", "Writing", "Email writer", "Summarizer", "Study", "Math tutor"),
            rows()
        )
        views(list).filterIsInstance<TextView>().first { it.text == "Go VIP for every AI tool" }.performClick()
        // nextStartedActivity gives null once nothing is left, which ends the sequence; any scans
        // every started intent for VipActivity.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == VipActivity::class.java.name })
        views(list).filterIsInstance<TextView>().first { it.text == "Summarizer" }.performClick()
        // Tapping a tool row shows that tool's description above its input.
        assertEquals("Sums up a long text.", store.findViewById<TextView>(R.id.tv_tool_desc).text.toString())
        store.findViewById<EditText>(R.id.et_tool_input).setText("a long text")
        store.findViewById<View>(R.id.tv_tool_run).performClick()
        val result = store.findViewById<TextView>(R.id.tv_tool_result)
        // The expected reply echoes the input with its word count: "a long text" has 3 words.
        idleUntil({ result.text }) { result.text.toString() == "You said: a long text (3 words)" }
        // Only the v5 calls are kept, and the tool run must make exactly one of them.
        assertEquals(listOf("v5/chatgpt"), backend.calls.filter { it.startsWith("v5") })
    }

    @Test
    fun widgetAndLinkOpenTheNamedExpertsChat() {
        // The widget intent asks for expert id 2, which the test expects to be "Translator".
        val widget = Intent().putExtra("intent_is_handle_widget", true).putExtra("intent_expert_id", 2)
        val controller = Robolectric.buildActivity(OldHomeActivity::class.java, widget).setup()
        val home = controller.get()
        // The next chat started, past other screens the home starts (the notification permission).
        var chat: Intent? = null
        // nextChat drains the started intents up to the first ChatActivity, keeps it in chat, and
        // reports whether one was found. Intents for other screens are dropped along the way.
        val nextChat = {
            chat = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
            chat != null
        }
        idleUntil({ "widget" }, nextChat)
        assertEquals("Translator", (chat!!.getSerializableExtra(ChatActivity.EXTRA_EXPERT) as ExpertBean).name)

        // newIntent hands a link for expert id 3 to the running home, which must then open
        // "Writer".
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("aichat://chat?expert_id=3")))
        idleUntil({ "link" }, nextChat)
        assertEquals("Writer", (chat!!.getSerializableExtra(ChatActivity.EXTRA_EXPERT) as ExpertBean).name)
    }
}
