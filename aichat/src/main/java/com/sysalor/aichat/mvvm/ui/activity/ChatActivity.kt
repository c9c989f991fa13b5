package com.sysalor.aichat.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.ui.activity.BaseActivity

/** A chat with one expert. */
class ChatActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val expert = intent.getSerializableExtra(EXTRA_EXPERT) as ExpertBean?
        findViewById<TextView>(R.id.tv_chat_title).text = expert?.name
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
