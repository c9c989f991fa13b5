/*
 * Sends one chat message per start command to a remote chat backend on a background coroutine,
 * writes the outcome into the message store and pushes updated message beans to a shared LiveData.
 * Callers use the companion start function, which packs the message and a model flag into the
 * intent. onStartCommand unpacks them, sends either an image or a text request, maps the response
 * error type to a numeric message status and, on success, inserts a reply message. Observers share
 * state through the companion's LiveData, sending flag and expert id, and a short sound prepared
 * in onCreate plays after each send when the sound setting allows.
 */
package com.sysalor.aichat.mvvm.ui.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.MainApplication
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.db.entity.old.MessageBean
import com.sysalor.aichat.mvvm.model.bean.chat.ChatMessageBean
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.model.repositorys.getCurrentExpert
import com.sysalor.aichat.repositorys.plan.free.FreePlanRepository
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.HistoryData
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bean.ResponseData
import com.sysalor.aiservice.service.ChatService
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendMsgService : Service() {
    companion object {
        /**
         * Set from outside this class; while it is null every status update below is silently
         * dropped, because each write goes through a safe call.
         */
        @JvmStatic
        var chatMessageLiveData: MutableLiveData<ChatMessageBean>? = null

        /**
         * Shared by all send jobs: each job sets it true when it starts and false after handling
         * its response, so with overlapping sends it reflects whichever job wrote last.
         */
        @JvmStatic
        var isSending = false

        /**
         * Expert id of the most recently started send; this class never clears it.
         */
        @JvmStatic
        var currentExpertId: Int? = null

        /**
         * With a null message the intent carries no extras, so the service still starts but
         * onStartCommand launches no job; the flag is only sent together with a message.
         */
        fun start(context: Context, chatMessageBean: ChatMessageBean?, isGpt4: Boolean) {
            val intent = Intent(context, SendMsgService::class.java)
            if (chatMessageBean != null) {
                intent.putExtra("chat_msg", chatMessageBean)
                intent.putExtra("chat_is_gpt4", isGpt4)
            }
            context.startService(intent)
        }
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds only the latest launched job, since each start command overwrites it, so onDestroy
     * cancels just that one.
     */
    private var sendJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    private fun getMessageRepository(): MessageRepository = MessageRepository.get()

    override fun onCreate() {
        super.onCreate()
        // 初始化播放器
        mediaPlayer = MediaPlayer()
        // The player is prepared asynchronously, once per service instance, and reused for every
        // completed send.
        mediaPlayer?.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            // 设置循环播放
            isLooping = false
            // 设置音量
            setVolume(1F, 1F)
            // If opening the raw resource or setting the data source throws IOException, the
            // player is released.
            try {
                // 打开音频
                resources.openRawResourceFd(R.raw.shou).use {
                    // 设置数据源
                    mediaPlayer?.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                    // 异步准备
                    mediaPlayer?.prepareAsync()
                }
            } catch (e: IOException) {
                mediaPlayer?.release()
            }
        }
    }

    /**
     * Nulling the field lets a send job that finishes later skip the sound through the safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 回收资源
        mediaPlayer?.release()
        mediaPlayer = null
        sendJob?.cancel(null)
    }

    /**
     * Returns the base Service result; a start with a null intent or no message extra launches
     * nothing because the cast yields null.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        (intent?.getSerializableExtra("chat_msg") as? ChatMessageBean)?.let { chatMessageBean ->
            val isGpt4 = intent?.getBooleanExtra("chat_is_gpt4", false) ?: false
            // Runs on GlobalScope's default dispatcher, so the work is tied to the service only
            // through sendJob.
            sendJob = GlobalScope.launch {
                isSending = true
                var responseData: ResponseData?
                currentExpertId = chatMessageBean.expertId
                val expertId = chatMessageBean.expertId
                // 302: image message
                if (chatMessageBean.msgType == 302) {
                    var prompt = chatMessageBean.msgContent
                    val imagePath = chatMessageBean.msgFilePath
                    // An empty caption is replaced by a string resource, so the image request
                    // always carries a prompt.
                    if (prompt.isEmpty()) {
                        prompt = getString(R.string.lp1217)
                    }
                    // The target language code comes from the device locale, while the source code
                    // is fixed to "en"; the isGpt4 flag is not used on this path.
                    responseData = ChatService.sendImage(
                        imagePath,
                        prompt,
                        tarCode = AppUtil.getLanguageCountry(this@SendMsgService),
                        srcCode = "en",
                        vipUser = MainApplication.holder.get().getIsSplitRequest()
                    )
                } else {
                    responseData = ChatService.sendMessage(
                        RequestData(
                            history = withContext(Dispatchers.IO) {
                                // History is empty when the message's expert is the current
                                // expert; otherwise repository records fetched with arguments 51
                                // and 0 are each turned into a HistoryData whose flag is true when
                                // fromType equals 2.
                                if (chatMessageBean.expertId == getCurrentExpert().id) {
                                    mutableListOf<HistoryData>()
                                } else {
                                    MainApplication.holder.get().let {
                                        val historyData = mutableListOf<HistoryData>()
                                        getMessageRepository()
                                            .getHistory(chatMessageBean.expertId, 51, 0)?.forEach {
                                                historyData.add(
                                                    HistoryData(it.fromType == 2, it.msgContent)
                                                )
                                            }
                                        historyData
                                    }
                                }
                            },
                            system = getExpertSystem(chatMessageBean.expertId),
                            input_txt = chatMessageBean.msgContent
                        ),
                        chatMessageBean.msgFilePath,
                        MainApplication.holder.get().getIsSplitRequest(),
                        isVip = isGpt4
                    )
                }
                // The log statement runs the same history query on the IO dispatcher again, and
                // the next line looks up the expert system text again.
                Log.e("System", "这里是历史聊天上下文：  " + withContext(Dispatchers.IO) {
                    if (chatMessageBean.expertId == getCurrentExpert().id) {
                        mutableListOf<HistoryData>()
                    } else {
                        MainApplication.holder.get().let {
                            val historyData = mutableListOf<HistoryData>()
                            getMessageRepository()
                                .getHistory(chatMessageBean.expertId, 51, 0)?.forEach {
                                    historyData.add(
                                        HistoryData(it.fromType == 2, it.msgContent)
                                    )
                                }
                            historyData
                        }
                    }
                })
                Log.e("System", "这里是system：  " + getExpertSystem(chatMessageBean.expertId))
                // A null response skips every status update, yet the flag below is still cleared
                // and the sound may still play.
                responseData?.run {
                    when (errorType) {
                        // Success marks the sent message 102 in the store and in the bean, and
                        // non-empty voiceText replaces both the stored and in-memory content.
                        ErrorCode.SUCCESS -> {
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(102, sourceId)
                            if(!voiceText.isNullOrEmpty()) {
                                getMessageRepository().updateVoiceText(voiceText!!, sourceId)
                                chatMessageBean.msgContent = voiceText!!
                            }
                            FreePlanRepository.instance.onChatSuccess()
                            // Increments a persisted success counter, for example from 4 to 5,
                            // starting from 0 when unset.
                            SPUtil.setSP(
                                "chat_success_count",
                                SPUtil.getSP("chat_success_count", 0) + 1
                            )
                            chatMessageBean.msgStatus = 102
                            // Set synchronously on the main thread, so observers get the sent
                            // message's update before the reply posted below; two back-to-back
                            // postValue calls could merge and deliver only the last value.
                            withContext(Dispatchers.Main) { chatMessageLiveData?.value = chatMessageBean }
                            val currentTimeMillis = System.currentTimeMillis()
                            // The reply text is whatever ResponseData.toString() yields, stored
                            // with the expert id, the current time and status 201.
                            val messageBean = MessageBean(
                                0L,
                                expertId,
                                currentTimeMillis,
                                1,
                                responseData.toString(),
                                0,
                                null,
                                0F,
                                201
                            )
                            // The id returned by the insert becomes the reply bean's msgId, and
                            // itemType 1 marks it as an incoming item for observers.
                            val id = getMessageRepository().insertMessage(messageBean)
                            chatMessageLiveData?.postValue(
                                ChatMessageBean().apply {
                                    msgId = id
                                    time = messageBean.timeStamp
                                    msgContent = messageBean.msgContent
                                    itemType = 1
                                    msgStatus = messageBean.msgStatus
                                }
                            )
                        }
                        // Each error type gets its own status, both in the store and in the bean:
                        // SENSITIVE 107, INVALID 108, TIME_OUT 104, SENSITIVE_RESPONSE 109,
                        // SENSITIVE_FAILURE 110.
                        ErrorCode.SENSITIVE -> {
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(107, sourceId)
                            chatMessageBean.msgStatus = 107
                            chatMessageLiveData?.postValue(chatMessageBean)
                        }
                        ErrorCode.INVALID -> {
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(108, sourceId)
                            chatMessageBean.msgStatus = 108
                            chatMessageLiveData?.postValue(chatMessageBean)
                        }
                        ErrorCode.TIME_OUT -> {
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(104, sourceId)
                            chatMessageBean.msgStatus = 104
                            chatMessageLiveData?.postValue(chatMessageBean)
                        }
                        ErrorCode.SENSITIVE_RESPONSE -> {
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(109, sourceId)
                            chatMessageBean.msgStatus = 109
                            chatMessageLiveData?.postValue(chatMessageBean)
                        }
                        ErrorCode.SENSITIVE_FAILURE -> {
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(110, sourceId)
                            chatMessageBean.msgStatus = 110
                            chatMessageLiveData?.postValue(chatMessageBean)
                        }
                        else -> {
                            // Any other error type maps to status 103.
                            val sourceId = chatMessageBean.msgId
                            getMessageRepository().updateStatus(103, sourceId)
                            chatMessageBean.msgStatus = 103
                            chatMessageLiveData?.postValue(chatMessageBean)
                        }
                    }
                }
                isSending = false
                // The "switch_sound" setting defaults to true, so the sound plays unless it was
                // turned off.
                if (SPUtil.getSP("switch_sound", true)) {
                    mediaPlayer?.start()
                }
            } as Job
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Linear search of the experts list by id; returns an empty string when no expert matches or
     * the matching expert's system is null.
     */
    private suspend fun getExpertSystem(expertId: Int): String {
        var system = ""
        ExpertsRepository.instance.getExperts().find {
            it.id == expertId
        }?.run {
            system = this.system ?: ""
        }
        return system
    }
}
