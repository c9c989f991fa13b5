package com.sysalor.aichat.mvvm.model.repositorys

import app.MainApplication
import com.google.gson.Gson
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.common.util.SPUtil

/** The built-in experts, read once from assets/expert/experts.json. */
class ExpertsRepository private constructor() {
    private val all: List<ExpertBean> by lazy {
        MainApplication.instance.assets.open("expert/experts.json").reader().use {
            Gson().fromJson(it, Array<ExpertBean>::class.java).toList()
        }
    }

    fun getExperts(): List<ExpertBean> = all

    /** The expert whose chat was opened last. */
    var currentExpertId: Int
        get() = SPUtil.getSP("current_expert_id", all.first().id)
        set(value) = SPUtil.setSP("current_expert_id", value)

    companion object {
        @JvmStatic
        val instance = ExpertsRepository()
    }
}

fun getCurrentExpert(): ExpertBean = ExpertsRepository.instance.run { getExperts().find { it.id == currentExpertId } ?: getExperts().first() }
