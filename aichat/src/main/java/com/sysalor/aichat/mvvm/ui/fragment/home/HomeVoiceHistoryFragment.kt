package com.sysalor.aichat.mvvm.ui.fragment.home

import androidx.fragment.app.Fragment
import com.sysalor.aichat.app.old.R

/** The home's voice history tab. */
class HomeVoiceHistoryFragment : Fragment(R.layout.fragment_home_voice_history) {

    /** Reloads the voice chats after a voice session ends. */
    fun refreshMsg() {
    }
}
