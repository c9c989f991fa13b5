/*
 * Chat screen for one expert, passed in as a Serializable extra and saved as the current expert.
 * Sending writes the user's message to the database with status 101, reloads the list, then hands
 * the bean to SendMsgService. The screen observes the service's shared LiveData, and any posted
 * value triggers a full reload from the database, so statuses written elsewhere appear here. Users
 * without VIP see an interstitial when the page opens and when it finishes.
 */
package com.sysalor.aichat.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.ad.AdLoad
import com.sysalor.ad.AdManager
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.db.entity.old.MessageBean
import com.sysalor.aichat.mvvm.model.bean.chat.ChatMessageBean
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.ui.dialog.export.ChatExportDialog
import com.sysalor.aichat.mvvm.ui.service.SendMsgService
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.aichatnew.mvvm.model.repositorys.BubbleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vip.VipManager

/** A chat with one expert: its stored messages, an input, and send through SendMsgService. */
class ChatActivity : BaseActivity() {
    private lateinit var expert: ExpertBean
    private val adapter = MessageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // The cast throws when the extra is missing, so the activity must be opened through
        // start().
        expert = intent.getSerializableExtra(EXTRA_EXPERT) as ExpertBean
        // Saving the id here is what getCurrentExpert reads later.
        ExpertsRepository.instance.currentExpertId = expert.id
        findViewById<TextView>(R.id.tv_chat_title).text = expert.name
        findViewById<RecyclerView>(R.id.rv_chat).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The LiveData is held on SendMsgService; the first screen that needs it creates and
        // stores it, so the service and the open screen share one instance.
        val liveData = SendMsgService.chatMessageLiveData ?: MutableLiveData<ChatMessageBean>().also {
            SendMsgService.chatMessageLiveData = it
        }
        // The posted message is ignored; reload rereads this expert's rows. LiveData also replays
        // a value it already holds on observe, which only causes one extra reload.
        liveData.observe(this) { reload() }
        findViewById<View>(R.id.tv_chat_send).setOnClickListener { send() }
        findViewById<View>(R.id.tv_chat_export).setOnClickListener {
            ChatExportDialog.newInstance(expert.id).show(supportFragmentManager)
        }
        reload()
        showAd("open_chatpage_interstitial")
    }

    override fun finish() {
        // Runs on every way out that goes through finish, including back, before the activity
        // closes.
        showAd("exit_chatpage_interstitial")
        super.finish()
    }

    /** Shows a user without VIP the placement's preloaded interstitial, when one is kept. */
    private fun showAd(placement: String) {
        if (VipManager.instance.isVip()) return
        // No ad shows unless the AdManager still caches one for the placement; the empty listener
        // ignores ad events.
        AdManager.getInstance().getCache(placement)?.let { AdLoad.showInterstitialAd(this, it, object : AdListener {}) }
    }

    private fun reload() {
        lifecycleScope.launch {
            // The query runs on the IO dispatcher, and the list is assigned and redrawn back on
            // the main thread.
            adapter.messages = withContext(Dispatchers.IO) { MessageRepository.get().getMessages(expert.id) }
            adapter.notifyDataSetChanged()
        }
    }

    /** Stores the typed message as sending (101) and hands it to the service. */
    private fun send() {
        val input = findViewById<EditText>(R.id.et_chat_input)
        val text = input.text.toString().trim()
        // Blank input is dropped. While the service is still sending, the tap is ignored and the
        // typed text stays in the box.
        if (text.isEmpty() || SendMsgService.isSending) return
        // Cleared before the coroutine starts, so a quick second tap finds the box empty.
        input.setText("")
        lifecycleScope.launch {
            val bean = ChatMessageBean().apply {
                expertId = expert.id
                msgContent = text
                msgStatus = 101
                time = System.currentTimeMillis()
            }
            // The new row id becomes msgId, tying the bean handed to the service to this stored
            // row (fromType 2 for the user, msgType 0, no file, duration 0).
            bean.msgId = withContext(Dispatchers.IO) {
                MessageRepository.get().insertMessage(MessageBean(0L, expert.id, bean.time, 2, text, 0, null, 0F, 101))
            }
            // Reloading before starting the service shows the "sending" row first.
            reload()
            SendMsgService.start(this@ChatActivity, bean, false)
        }
    }

    private class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var messages = emptyList<MessageBean>()

        override fun getItemCount() = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_chat, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_msg_content).let {
                it.text = message.msgContent
                // User messages take the text background of the selected bubble skin; AI messages
                // use a fixed drawable.
                it.setBackgroundResource(if (message.fromType == 2) BubbleRepository.Companion.getInstance().selectBubble(null).textBubble else R.drawable.bg_msg_ai)
            }
            // Maps a status to a label. For example, 109 shows the sensitive label, while a code
            // not listed gives 0 and hides the label.
            val status = when (message.msgStatus) {
                101 -> R.string.chat_status_sending
                103 -> R.string.chat_status_failed
                104 -> R.string.chat_status_timeout
                107, 109, 110 -> R.string.chat_status_sensitive
                108 -> R.string.chat_status_invalid
                else -> 0
            }
            view.findViewById<TextView>(R.id.tv_msg_status).let {
                // Hiding the label when it is 0 also clears a label left on a recycled row.
                it.visibility = if (status == 0) View.GONE else View.VISIBLE
                if (status != 0) it.setText(status)
            }
        }
    }

    companion object {
        const val EXTRA_EXPERT = "intent_expert"
        const val EXTRA_FROM = "intent_from"

        /** from tells where the chat was opened (10055: a home-screen widget). */
        fun start(context: Context, from: Int, expert: ExpertBean) {
            context.startActivity(
                Intent(context, ChatActivity::class.java).putExtra(EXTRA_FROM, from).putExtra(EXTRA_EXPERT, expert)
            )
        }
    }
}
