/*
 * First-use intro for voice chat, listing two points. Start asks the home activity held in the
 * static weak reference to open the voice chat, then closes the intro. If no home is set, or it
 * has been collected, start only closes the intro.
 */
package com.sysalor.aichat.mvvm.ui.activity.voice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.bean.chat.ChatVoiceIntroBean
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.mvvm.ui.adapter.voice.VoiceIntroAdapter
import com.sysalor.aichat.ui.activity.BaseActivity
import java.lang.ref.WeakReference

/** The voice chat's first-use intro; start goes on to the voice screen from the home. */
class ChatVoiceIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_voice_intro)
        findViewById<RecyclerView>(R.id.rv_voice_intro).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = VoiceIntroAdapter(
                listOf(
                    ChatVoiceIntroBean(getString(R.string.voice_intro_1), getString(R.string.voice_intro_1_des), R.drawable.ic_home_voice_sel),
                    ChatVoiceIntroBean(getString(R.string.voice_intro_2), getString(R.string.voice_intro_2_des), R.drawable.ic_home_voice_sel)
                )
            )
        }
        findViewById<View>(R.id.tv_voice_intro_start).setOnClickListener {
            // The home starts the voice screen for its result, because this intro finishes right
            // away and could not receive it.
            homeActivity?.get()?.let { ChatVoiceActivity.start(it) }
            finish()
        }
    }

    companion object {
        /**
         * Held weakly so this static field does not keep a destroyed home alive.
         */
        var homeActivity: WeakReference<OldHomeActivity>? = null
    }
}
