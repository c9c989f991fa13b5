package com.sysalor.aichat.mvvm.model.repositorys

import app.MainApplication
import com.google.gson.Gson
import com.sysalor.aichat.bean.old.expert.ExpertBean

/** The built-in experts, read once from assets/expert/experts.json. */
class ExpertsRepository private constructor() {
    private val all: List<ExpertBean> by lazy {
        MainApplication.instance.assets.open("expert/experts.json").reader().use {
            Gson().fromJson(it, Array<ExpertBean>::class.java).toList()
        }
    }

    fun getExperts(): List<ExpertBean> = all

    companion object {
        @JvmStatic
        val instance = ExpertsRepository()
    }
}
