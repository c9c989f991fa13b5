/*
 * Drives the chat screen end to end under Robolectric: each test opens the home, taps the first
 * expert, and feeds the intent the home starts into a built ChatActivity. Sending text makes the
 * chat start SendMsgService, which the tests create and run themselves. The service talks to the
 * AiBackend server whose URL the tests store under "ai_base_url". Results are checked in the
 * message list, in the rows MessageRepository returns, in the free plan's use count and in the
 * history tab.
 */
package com.sysalor.aichat.mvvm.ui.activity

import app.testing.Interstitial
import app.testing.idleUntil
import app.testing.texts
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.AdManager
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.ui.service.SendMsgService
import com.sysalor.aichat.repositorys.plan.free.FreePlanRepository
import com.sysalor.common.util.SPUtil
import com.sysalor.aichat.db.AppDatabase
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.AiBackend

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val backend = AiBackend()

    @After
    fun stop() = backend.stop()

    @After
    fun close() {
        // Closes and clears the static database and the service's static live data, so the next
        // test's application opens a fresh database and does not reuse objects from this test.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        SendMsgService.chatMessageLiveData = null
    }

    /**
     * Runs the block on a new single-thread executor and waits on get(), so repository queries run
     * off the test thread; a throw in the block comes back wrapped in an ExecutionException.
     */
    private fun onIo(block: () -> Any?) = Executors.newSingleThreadExecutor().submit(block).get()

    /** From the home's chat tab: opens the first expert's chat and sends the text. */
    private fun sendFromHome(text: String): Pair<OldHomeActivity, ChatActivity> {
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        (home.findViewById<LinearLayout>(R.id.ll_list).getChildAt(0)).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        chat.findViewById<EditText>(R.id.et_chat_input).setText(text)
        chat.findViewById<View>(R.id.tv_chat_send).performClick()
        // Robolectric only records started services, so the test waits until the chat has asked
        // for one and then builds it itself below.
        idleUntil({ "service" }) { shadowOf(chat).peekNextStartedService() != null }
        // Gives every data source a default MediaInfo, so ShadowMediaPlayer can prepare whatever
        // the service plays without setup for each file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Creates the service from the chat's intent and calls onStartCommand with flags 0 and
        // start id 1, which starts the send.
        Robolectric.buildService(SendMsgService::class.java, shadowOf(chat).nextStartedService).create().startCommand(0, 1)
        return home to chat
    }

    @Test
    fun typedMessageGetsTheReplyStoredAndListedInHistory() {
        SPUtil.setSP("ai_base_url", backend.baseUrl())
        val (home, chat) = sendFromHome("hello there")
        val rv = chat.findViewById<RecyclerView>(R.id.rv_chat)
        // The expected reply counts the words of the sent text: "hello there" has two, which gives
        // "(2 words)".
        idleUntil({ texts(rv) }) { texts(rv).contains("You said: hello there (2 words)") }
        assertEquals(listOf("v5/chatgpt"), backend.calls)
        val stored = onIo { MessageRepository.get().getMessages(1).map { it.msgContent to it.msgStatus } }
        // Both the sent message and the reply are stored, each with its own status code.
        assertEquals(listOf("hello there" to 102, "You said: hello there (2 words)" to 201), stored)
        // One successful reply uses one free chat; the failure test below expects 0.
        assertEquals(1, FreePlanRepository.instance.getFreePlanInfo().used)

        home.findViewById<View>(R.id.cl_home_history).performClick()
        val history = home.supportFragmentManager.findFragmentByTag("History")!!.requireView()
        idleUntil({ texts(history) }) { texts(history).contains("AI Assistant: You said: hello there (2 words)") }
    }

    @Test
    fun homesPreloadedInterstitialsShowWhenTheChatOpensAndIsLeft() {
        // One interstitial for opening the chat page and one for leaving it, both from admob.
        AdConfigure.getInstance().setAdConfig("""{"adList":{"open_chatpage_interstitial":[{"id":"o","advertiser":"admob","adType":"interstitial"}],"exit_chatpage_interstitial":[{"id":"e","advertiser":"admob","adType":"interstitial"}]}}""")
        val ad = Interstitial()
        AdManager.getInstance().clearCache()
        // MobileAds.fill is set only while the home starts, so both ads must come from the home's
        // preload; later loads get nothing.
        MobileAds.fill = ad
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        MobileAds.fill = null
        home.findViewById<LinearLayout>(R.id.ll_list).getChildAt(0).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Opening the chat shows the first preloaded ad, and finishing it shows the second.
        assertEquals(1, ad.shows)
        chat.finish()
        assertEquals(2, ad.shows)
    }

    @Test
    fun unreachableBackEndMarksTheMessageNotSent() {
        // Stopped at once, so its base URL points at a port where nothing answers.
        val closed = AiBackend().also { it.stop() }
        SPUtil.setSP("ai_base_url", closed.baseUrl())
        val (_, chat) = sendFromHome("hello")
        val rv = chat.findViewById<RecyclerView>(R.id.rv_chat)
        idleUntil({ texts(rv) }) { texts(rv).contains(chat.getString(R.string.chat_status_failed)) }
        // Only the sent message is stored, with status 103, and no free chat is used.
        assertEquals(listOf(103), onIo { MessageRepository.get().getMessages(1).map { it.msgStatus } })
        assertEquals(0, FreePlanRepository.instance.getFreePlanInfo().used)
    }
}
