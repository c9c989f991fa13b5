package com.sysalor.aichat.mvvm.ui.activity.voice

import android.os.Bundle
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.ui.activity.BaseActivity
import java.lang.ref.WeakReference

/** The voice chat's first-use intro; start goes on to the voice screen from the home. */
class ChatVoiceIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_voice_intro)
        findViewById<android.view.View>(R.id.tv_voice_intro_start).setOnClickListener {
            homeActivity?.get()?.let { ChatVoiceActivity.start(it) }
            finish()
        }
    }

    companion object {
        var homeActivity: WeakReference<OldHomeActivity>? = null
    }
}
