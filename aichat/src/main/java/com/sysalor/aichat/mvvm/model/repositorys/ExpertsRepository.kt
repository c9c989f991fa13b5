/*
 * Gives three sources of expert data: the built-in expert list parsed from an asset JSON on first
 * access, pages of theme packages fetched from the server, and the id of the last opened expert,
 * kept in shared preferences. getCurrentExpert joins the list and the stored id.
 */
package com.sysalor.aichat.mvvm.model.repositorys

import app.MainApplication
import com.google.gson.Gson
import com.sysalor.aichat.bean.ThemePkg
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.server.api.AiChatApi
import com.sysalor.aichat.server.api.AiChatApiService
import com.sysalor.net.RetrofitClient
import com.sysalor.common.util.SPUtil

/** The built-in experts, read once from assets/expert/experts.json. */
class ExpertsRepository private constructor() {
    /**
     * Parsed once and then reused; a missing asset or malformed JSON throws on this first access
     * instead of at construction.
     */
    private val all: List<ExpertBean> by lazy {
        MainApplication.instance.assets.open("expert/experts.json").reader().use {
            Gson().fromJson(it, Array<ExpertBean>::class.java).toList()
        }
    }

    fun getExperts(): List<ExpertBean> = all

    /** One page of the server's theme packages of the sort (the AI tool categories). */
    suspend fun getThemePackageList(sort: String, page: String, size: String): List<ThemePkg.DataBean.ThemePackageListBean> {
        // The request map starts from AiChatApi's common headers, and the three paging keys are
        // added to that same map.
        val params = AiChatApi.instance.buildHeaders()
        params["sort"] = sort
        params["page"] = page
        params["size"] = size
        val api = RetrofitClient.getInstance().create(AiChatApiService::class.java)
        val pkg = api.getThemePackage(params)
        // A response without data yields an empty list, never null.
        return pkg.data?.themePackageList ?: emptyList()
    }

    /** The expert whose chat was opened last. */
    var currentExpertId: Int
        get() = SPUtil.getSP("current_expert_id", all.first().id)
        set(value) = SPUtil.setSP("current_expert_id", value)

    companion object {
        @JvmStatic
        val instance = ExpertsRepository()
    }
}

/**
 * The stored id defaults to the first expert's id; when it matches no expert, the first expert is
 * returned, so an empty list makes first() throw.
 */
fun getCurrentExpert(): ExpertBean = ExpertsRepository.instance.run { getExperts().find { it.id == currentExpertId } ?: getExperts().first() }
