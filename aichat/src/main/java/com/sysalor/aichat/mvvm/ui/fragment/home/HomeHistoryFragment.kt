/*
 * Lists the last message of each stored chat under its expert's name. The list is rebuilt whenever
 * the tab resumes or is shown again after being hidden. Messages are read on the IO dispatcher and
 * matched to experts by id. A message whose expert is not found gets no row.
 */
package com.sysalor.aichat.mvvm.ui.fragment.home

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The home's history tab: each stored chat with its last message, newest first. */
class HomeHistoryFragment : Fragment(R.layout.fragment_home_history) {

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * onHiddenChanged covers the show and hide switches between tabs, which do not trigger
     * onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) refresh()
    }

    private fun refresh() {
        // Returns when there is no view yet. This also guarantees that viewLifecycleOwner exists
        // on the next line.
        val list = view?.findViewById<LinearLayout>(R.id.ll_list) ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val chats = withContext(Dispatchers.IO) { MessageRepository.get().getLastMessages() }
            // The expert list is read on the coroutine's own dispatcher, not on IO.
            val experts = ExpertsRepository.instance.getExperts()
            list.removeAllViews()
            chats.forEach { message ->
                val expert = experts.find { it.id == message.expertId } ?: return@forEach
                val item = LayoutInflater.from(list.context).inflate(R.layout.rv_item_home_row, list, false) as TextView
                item.text = getString(R.string.history_item, expert.name, message.msgContent)
                // A tap opens that expert's chat, passing 0 as the second argument.
                item.setOnClickListener { ChatActivity.start(list.context, 0, expert) }
                list.addView(item)
            }
        }
    }
}
