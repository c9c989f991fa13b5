package com.sysalor.aichat.mvvm.viewmodel.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.common.util.SPUtil

class HomeViewModel : ViewModel() {
    val experts = MutableLiveData<List<ExpertBean>>()

    /** The rating prompt is due once enough chats have succeeded, until the user has rated. */
    suspend fun isShowFeed(): Boolean =
        !SPUtil.getSP("feedback_rated", false) && SPUtil.getSP("chat_success_count", 0) >= FEED_AFTER_CHATS

    fun loadData() {
        experts.value = ExpertsRepository.instance.getExperts()
    }

    companion object {
        const val FEED_AFTER_CHATS = 3
    }
}
