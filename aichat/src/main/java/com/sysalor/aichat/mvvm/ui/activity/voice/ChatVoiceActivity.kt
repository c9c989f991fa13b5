/*
 * Voice chat stored under the reserved expert id 0. A recording is saved as a user voice message
 * with status 101 and handed to SendMsgService. The shared LiveData both reloads the list from the
 * database and passes new AI answers to speak(), which asks ChatService for a speech URL and plays
 * it on this screen's single MediaPlayer. RESULT_OK is set up front for the caller that used
 * REQUEST_CODE.
 */
package com.sysalor.aichat.mvvm.ui.activity.voice

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.db.entity.old.MessageBean
import com.sysalor.aichat.mvvm.model.bean.chat.ChatMessageBean
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.ui.service.SendMsgService
import com.sysalor.aichat.mvvm.ui.view.recorder.AudioRecorderButton
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.aiservice.service.ChatService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Voice chat: each recording is sent to the AI, which transcribes it and answers aloud; the talk is listed. */
class ChatVoiceActivity : BaseActivity() {
    internal val player = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_voice)
        // Set at creation, so any exit returns RESULT_OK to the activity that started this one.
        setResult(Activity.RESULT_OK)
        val liveData = SendMsgService.chatMessageLiveData ?: MutableLiveData<ChatMessageBean>().also {
            SendMsgService.chatMessageLiveData = it
        }
        // LiveData replays its held value to a new observer; remembering that value stops an old
        // answer from being spoken again when the screen opens.
        val replayed = liveData.value
        liveData.observe(this) {
            reload()
            // Every post reloads the list, but only an AI message (itemType 1) other than the
            // replayed one is read aloud.
            if (it.itemType == 1 && it !== replayed) speak(it.msgContent)
        }
        // The recorder reports the file path and the length in seconds.
        findViewById<AudioRecorderButton>(R.id.btn_record).onRecorded = { path, seconds -> send(path, seconds) }
        reload()
    }

    private fun reload() {
        lifecycleScope.launch {
            val messages = withContext(Dispatchers.IO) { MessageRepository.get().getMessages(VOICE_EXPERT_ID) }
            val list = findViewById<LinearLayout>(R.id.ll_list)
            // Rows are rebuilt from scratch on each reload, in the order the query returns them.
            list.removeAllViews()
            messages.forEach { showRow(list, it) }
        }
    }

    /** Reads the AI's answer aloud: the back end turns it into speech, which plays at once. */
    private fun speak(text: String) {
        lifecycleScope.launch {
            val url = ChatService.textToVoice(text, false)
            // An empty URL means there is no speech to play.
            if (url.isEmpty()) return@launch
            // reset lets the one player take a new source, and it stops any answer still playing.
            player.reset()
            player.setDataSource(url)
            // Preparing is asynchronous, and playback starts once the source is prepared.
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        }
    }

    override fun onDestroy() {
        // Releasing frees the player when the screen is destroyed.
        player.release()
        super.onDestroy()
    }

    /** Stores the recording as a voice message (type 1) being sent, and hands it to the service. */
    private fun send(path: String, seconds: Float) {
        // While the service is still sending, the new recording is not stored or sent.
        if (SendMsgService.isSending) return
        lifecycleScope.launch {
            val bean = ChatMessageBean().apply {
                expertId = VOICE_EXPERT_ID
                msgType = 1
                msgFilePath = path
                msgStatus = 101
                time = System.currentTimeMillis()
            }
            bean.msgId = withContext(Dispatchers.IO) {
                // Stored with empty content and msgType 1, with the file path and the duration;
                // showRow shows the status text while the content stays empty.
                MessageRepository.get().insertMessage(MessageBean(0L, VOICE_EXPERT_ID, bean.time, 2, "", 1, path, seconds, 101))
            }
            reload()
            SendMsgService.start(this@ChatVoiceActivity, bean, false)
        }
    }

    companion object {
        const val REQUEST_CODE = 30001

        /** Voice chats are kept apart from the experts' chats, under this id. */
        const val VOICE_EXPERT_ID = 0

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, ChatVoiceActivity::class.java), REQUEST_CODE)
        }

        /** A voice message: the user's transcript or the AI's answer, or its send state. */
        fun showRow(list: LinearLayout, message: MessageBean) {
            val row = LayoutInflater.from(list.context).inflate(R.layout.rv_item_home_row, list, false) as TextView
            // Content wins whenever present. Otherwise 101 shows sending, 108 shows invalid, and
            // any other status shows failed; an empty row with status 103, for example, shows
            // failed.
            row.text = when {
                message.msgContent.isNotEmpty() -> message.msgContent
                message.msgStatus == 101 -> list.context.getString(R.string.chat_status_sending)
                message.msgStatus == 108 -> list.context.getString(R.string.chat_status_invalid)
                else -> list.context.getString(R.string.chat_status_failed)
            }
            row.setBackgroundResource(if (message.fromType == 2) R.drawable.bg_msg_user else R.drawable.bg_msg_ai)
            list.addView(row)
        }
    }
}
