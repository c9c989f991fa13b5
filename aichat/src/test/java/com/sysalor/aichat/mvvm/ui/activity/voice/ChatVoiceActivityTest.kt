/*
 * Follows voice chat from the home's voice tab: the first tap opens ChatVoiceIntroActivity, its
 * start button opens ChatVoiceActivity, and a later tap opens the voice screen directly. Holding
 * the AudioRecorderButton records to its filePath. On release the screen starts SendMsgService,
 * which the test builds and runs against AiBackend. The backend is called for transcription, chat
 * and speech, the player plays the speech file, and the home's Voice page lists the exchange. A
 * second test covers a refused microphone.
 */
package com.sysalor.aichat.mvvm.ui.activity.voice

import app.testing.idleUntil
import app.testing.texts
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.db.AppDatabase
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.mvvm.ui.service.SendMsgService
import com.sysalor.aichat.mvvm.ui.view.recorder.AudioRecorderButton
import com.sysalor.common.util.SPUtil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.AiBackend

@RunWith(RobolectricTestRunner::class)
class ChatVoiceActivityTest {
    private val backend = AiBackend()

    @After
    fun stop() {
        backend.stop()
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        SendMsgService.chatMessageLiveData = null
    }

    @Test
    fun introFirstThenVoiceScreenWhoseRecordingIsAnsweredIntoTheHistory() {
        // Granted up front, so the voice tab goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        SPUtil.setSP("ai_base_url", backend.baseUrl())
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.cl_home_voice).performClick()
        val intro = Robolectric.buildActivity(ChatVoiceIntroActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Lets the intro finish laying out its texts.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(intro.window.decorView).contains("Talk naturally"))
        intro.findViewById<View>(R.id.tv_voice_intro_start).performClick()
        // The intro's button opens the voice screen.
        assertEquals(ChatVoiceActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Waits out the double-click window before tapping again; once the intro has been seen,
        // the tab opens the voice screen at once.
        Thread.sleep(600)
        home.findViewById<View>(R.id.cl_home_voice).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ChatVoiceActivity::class.java.name, started.component!!.className)

        val voice = Robolectric.buildActivity(ChatVoiceActivity::class.java, started).setup().get()
        val button = voice.findViewById<AudioRecorderButton>(R.id.btn_record)
        // Pressing the button starts a recording into filePath.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // 2000 bytes in the file give the transcription a known size to report.
        File(button.filePath!!).writeBytes(ByteArray(2000))
        // Holds the button for just over a second before release.
        Thread.sleep(1100)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil({ "service" }) { shadowOf(voice).peekNextStartedService() != null }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Robolectric.buildService(SendMsgService::class.java, shadowOf(voice).nextStartedService).create().startCommand(0, 1)
        val name = File(button.filePath!!).name
        // The transcript "transcript of <name> (2000 bytes)" has five words: transcript, of, the
        // name, "(2000" and "bytes)".
        val answer = "You said: transcript of $name (2000 bytes) (5 words)"
        idleUntil({ texts(voice.window.decorView) }) { texts(voice.window.decorView).contains(answer) }
        // Waits until the player has started the spoken answer.
        idleUntil({ backend.calls }) { shadowOf(voice.player).state == ShadowMediaPlayer.State.STARTED }
        // Exactly three backend calls, in this order.
        assertEquals(listOf("v5/transcriptions", "v5/chatgpt", "v5/texttovoice"), backend.calls)
        // One speech file was served; its bytes are the answer text, and its path joined to the
        // base URL is the player's source.
        val (spoken, speech) = backend.files.entries.single()
        assertEquals(answer, String(speech))
        assertEquals(DataSource.toDataSource(backend.baseUrl() + spoken), shadowOf(voice.player).dataSource)

        // Hands the voice screen's RESULT_OK back to the home, which then shows the exchange on
        // its Voice page.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null)
        val history = home.supportFragmentManager.findFragmentByTag("Voice")!!.requireView()
        // The header, then the user's transcript, then the answer, with nothing else.
        idleUntil({ texts(history) }) { texts(history) == listOf("Voice chats", "transcript of $name (2000 bytes)", answer) }
    }

    @Test
    fun refusedMicrophoneKeepsTheUserHomeWithTheMessage() {
        val home = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.cl_home_voice).performClick()
        // No permission was granted, so the tap only requests RECORD_AUDIO.
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Denies the request by hand.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(home.getString(R.string.permission_voice_tips), ShadowToast.getTextOfLatestToast())
        // The only started activity is the permission request itself; neither the intro nor the
        // voice screen opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).nextStartedActivity.action)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
