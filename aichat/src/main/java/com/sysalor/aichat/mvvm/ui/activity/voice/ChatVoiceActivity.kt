package com.sysalor.aichat.mvvm.ui.activity.voice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.activity.BaseActivity

/** The voice chat screen; its result (30001) makes the home refresh the voice history. */
class ChatVoiceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_voice)
    }

    companion object {
        const val REQUEST_CODE = 30001

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, ChatVoiceActivity::class.java), REQUEST_CODE)
        }
    }
}
