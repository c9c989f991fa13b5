/*
 * Shows the stored messages of the voice expert, one row each, drawn by ChatVoiceActivity.showRow.
 * The list is loaded once when the view is made, and again each time refreshMsg is called.
 */
package com.sysalor.aichat.mvvm.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.ui.activity.voice.ChatVoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The home's voice tab: the voice chat so far. */
class HomeVoiceHistoryFragment : Fragment(R.layout.fragment_home_voice_history) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshMsg()
    }

    /** Reloads the voice chat after a voice session ends. */
    fun refreshMsg() {
        // Returns when there is no view, so a call before the view exists or after it is gone does
        // nothing.
        val list = view?.findViewById<LinearLayout>(R.id.ll_list) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads only the messages stored under ChatVoiceActivity.VOICE_EXPERT_ID, on the IO
            // dispatcher.
            val messages = withContext(Dispatchers.IO) { MessageRepository.get().getMessages(ChatVoiceActivity.VOICE_EXPERT_ID) }
            // The old rows are removed first, so a refresh replaces the list instead of adding to
            // it.
            list.removeAllViews()
            messages.forEach { ChatVoiceActivity.showRow(list, it) }
        }
    }
}
