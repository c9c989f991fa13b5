/*
 * Builds the chat tab from the activity's HomeViewModel. Each emission of the experts list fills
 * an auto-playing banner and rebuilds a plain list of rows, one per expert. Tapping a row opens
 * ChatActivity for that expert.
 */
package com.sysalor.aichat.mvvm.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.expert.ui.ExpertBannerAdapter
import com.zhpan.bannerview.BannerViewPager
import androidx.lifecycle.ViewModelProvider
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.ChatActivity
import com.sysalor.aichat.mvvm.viewmodel.home.HomeViewModel

/** The home's chat tab: the experts' banner, and the experts, each opening its chat. */
class HomeChatFragment02 : Fragment(R.layout.fragment_home_chat) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this tab reads the same experts that HomeViewModel.loadData
        // sets for the whole home screen.
        val viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        val list = view.findViewById<LinearLayout>(R.id.ll_list)
        val banner = view.findViewById<BannerViewPager>(R.id.banner_experts)
        banner.setAdapter(ExpertBannerAdapter())
        banner.setAutoPlay(true)
        // Runs again on every new list. Removing the old rows first keeps them from doubling up.
        viewModel.experts.observe(viewLifecycleOwner) { experts ->
            banner.create(experts)
            list.removeAllViews()
            experts.forEach { expert ->
                val item = LayoutInflater.from(view.context).inflate(R.layout.rv_item_home_row, list, false) as TextView
                item.text = expert.name
                // Opens the chat with this expert, passing 0 as the second argument.
                item.setOnClickListener { ChatActivity.start(view.context, 0, expert) }
                list.addView(item)
            }
        }
    }
}
