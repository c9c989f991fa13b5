/*
 * Turns remote theme-package lists into the home screen's tool, recommendation and expert rows,
 * and sends a single tool prompt to the chat service. Each loader fetches packages through
 * ExpertsRepository on the IO dispatcher and converts them with toToolsBeans. It then flattens
 * them with flattenToolDetails and merges the result into a tool cache in the companion object,
 * which all instances share. Every access to that cache holds its own lock. getToolsSort and the
 * first getDetailsByName call set the loaded flag; after that, getDetailsByName filters the cache
 * without a request.
 */
package com.sysalor.aichat.mvvm.viewmodel.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.MainApplication

import com.sysalor.aichat.bean.ThemePkg
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.aichat.mvvm.model.bean.chat.ChatMessageBean
import com.sysalor.aichat.mvvm.model.bean.home.StoreExpertsBean
import com.sysalor.aichat.mvvm.model.bean.home.StoreRecommendBean
import com.sysalor.aichat.mvvm.model.bean.home.ToolsBean
import com.sysalor.aichat.mvvm.model.bean.home.ToolsDetailBean
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.service.ChatService
import com.sysalor.common.util.NetworkUtil

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeToolsViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Built once per instance by buildDetailItems; later calls only toggle its leading
     * placeholder.
     */
    var detailItems = ArrayList<ToolsDetailBean>()
    /**
     * Gets one posted message per sendToolMsg call, either a failure status or the reply.
     */
    var chatMessages = MutableLiveData<ChatMessageBean>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Once the tool config has been loaded into the shared cache, this answers from the cache alone
     * and makes no request. The first call loads page "1" with size "100" of "ai_tool_config2024".
     */
    suspend fun getDetailsByName(sortName: String): List<ToolsDetailBean> {
        return withContext(Dispatchers.IO) {
            if (toolConfigLoaded) {
                synchronized(cachedToolDetails) { cachedToolDetails.filter { it.sort == sortName }.toList() }
            } else {
                val toolsSort = ExpertsRepository.instance.getThemePackageList(
                    "ai_tool_config2024",
                    "1",
                    "100"
                )
                val toolsBeans = toToolsBeans(toolsSort)
                val stringToDrawableS = flattenToolDetails(toolsBeans)
                synchronized(cachedToolDetails) {
                    // Adds only the tools the cache does not already hold by equality, so tools
                    // that getRecommend merged earlier are not duplicated.
                    cachedToolDetails.addAll(stringToDrawableS.filter { it !in cachedToolDetails })
                    toolConfigLoaded = true

                    cachedToolDetails.filter { it.sort == sortName }.toList()
                }
            }
        }
    }

    /**
     * Packs experts into rows of three, padding the last row with nulls. For example, 7 experts
     * give rows (0,1,2), (3,4,5) and (6,null,null). An empty list gives no rows.
     */
    suspend fun getExpert(experts: List<ExpertBean>): List<StoreExpertsBean> {
        return withContext(Dispatchers.IO) {
            val list = arrayListOf<StoreExpertsBean>()
            for (i in experts.indices step 3) {
                list.add(
                    StoreExpertsBean(
                        experts[i],
                        if (i + 1 < experts.size) experts[i + 1] else null,
                        if (i + 2 < experts.size) experts[i + 2] else null
                    )
                )
            }
            list
        }
    }

    /**
     * Recommended tools are merged into the shared cache, but the loaded flag is left unset, so
     * getDetailsByName still fetches the tool config on its next call.
     */
    suspend fun getRecommend(): List<StoreRecommendBean> {
        return withContext(Dispatchers.IO) {
            val toolsSort = ExpertsRepository.instance.getThemePackageList(
                "ai_tools_recommended",
                "1",
                "100"
            )
            val toolsBeans = toToolsBeans(toolsSort)
            val flattenToolDetails = flattenToolDetails(toolsBeans)
            synchronized(cachedToolDetails) {
                val items = arrayListOf<ToolsDetailBean>()
                items.addAll(cachedToolDetails)
                items.addAll(flattenToolDetails)

                cachedToolDetails.clear()
                // distinct keeps the first occurrence, so cached entries win over equal ones from
                // this fetch.
                cachedToolDetails.addAll(items.distinct())
            }

            // Two tools per recommend row
            val storeRecommendBeans = arrayListOf<StoreRecommendBean>()
            // Five tools give three rows, and the last row has a null second slot.
            for (i in flattenToolDetails.indices step 2) {
                storeRecommendBeans.add(
                    StoreRecommendBean(
                        flattenToolDetails[i],
                        if (i + 1 < flattenToolDetails.size) flattenToolDetails[i + 1] else null
                    )
                )
            }
            storeRecommendBeans
        }
    }

    /**
     * Returns the grouped packages as fetched. Their flattened tools also fill the shared cache
     * and mark it loaded, so getDetailsByName can answer from memory afterwards.
     */
    suspend fun getToolsSort(): List<ToolsBean> {
        return withContext(Dispatchers.IO) {
            val toolsSort = ExpertsRepository.instance.getThemePackageList(
                "ai_tool_config2024",
                "1",
                "100"
            )
            val toolsBeans = toToolsBeans(toolsSort)
            val flattenToolDetails = flattenToolDetails(toolsBeans)
            synchronized(cachedToolDetails) {
                val items = arrayListOf<ToolsDetailBean>()
                items.addAll(cachedToolDetails)
                items.addAll(flattenToolDetails)

                cachedToolDetails.clear()
                cachedToolDetails.addAll(items.distinct())
                toolConfigLoaded = true
            }
            toolsBeans
        }
    }

    fun sendToolMsg(content: String, system: String, isGpt4: Boolean) {
        val chatMsg = ChatMessageBean()
        // When the network is down, this posts status 105 at once and makes no request or
        // coroutine.
        if (!NetworkUtil.isNetWorkAvailable(MainApplication.instance)) {
            chatMsg.msgStatus = 105
            chatMessages.postValue(chatMsg)
            return
        }
        // Runs in viewModelScope, so a reply still pending when the ViewModel is cleared is never
        // posted.
        viewModelScope.launch {
            val requestData = RequestData(
                ArrayList(),
                content,
                system
            )
            // The request carries an empty history list, so each tool prompt is sent on its own,
            // with the system text as context.
            val response = ChatService.sendMessage(requestData, "", isVip = isGpt4)
            // Maps SUCCESS to 102 with the reply text, or an empty string when that text is null.
            // SENSITIVE maps to 107, INVALID to 108 and TIME_OUT to 104. Any other error type maps
            // to 103.
            when (response.errorType) {
                ErrorCode.SUCCESS -> {
                    chatMsg.msgStatus = 102
                    chatMsg.msgContent = response.resultText ?: ""
                }

                ErrorCode.SENSITIVE -> {
                    chatMsg.msgStatus = 107
                }

                ErrorCode.INVALID -> {
                    chatMsg.msgStatus = 108
                }

                ErrorCode.TIME_OUT -> {
                    chatMsg.msgStatus = 104
                }

                else -> {
                    chatMsg.msgStatus = 103
                }
            }
            chatMessages.postValue(chatMsg)
        }
    }

    /**
     * Concatenates the tools of every package in package order, skipping packages whose data is
     * null or empty.
     */
    private fun flattenToolDetails(themes: List<ToolsBean>): List<ToolsDetailBean> {
        val details = arrayListOf<ToolsDetailBean>()
        themes.forEachIndexed { _, theme ->
            if (!theme.data.isNullOrEmpty()) {
                theme.data?.forEach { tools ->
                    details.add(tools)
                }
            }
        }
        return details
    }

    /**
     * Converts each package into a ToolsBean whose tools carry the package description and id.
     * isNMore is true only for the first package.
     */
    fun toToolsBeans(themepackages: List<ThemePkg.DataBean.ThemePackageListBean>): List<ToolsBean> {
        val toolsBeans = arrayListOf<ToolsBean>()
        themepackages.forEachIndexed { index, pkg ->
            val themes = arrayListOf<ToolsDetailBean>()
            val pkgId = pkg.themePackageId
            val title = pkg.themePackageTitle
            val description = pkg.themePackageDescription
            val isNMore = index == 0
            // Reads only the first appList entry of each theme, so every theme is expected to
            // carry at least one. A null or empty style becomes "0" for the string field and 0 for
            // the int field.
            pkg.themeList.forEach {
                themes.add(
                    ToolsDetailBean(
                        description,
                        pkgId,
                        it.themeId ?: "",
                        it.themeTitle ?: "",
                        it.themeDescription ?: "",
                        it.themeDescription2 ?: "",
                        it.themeImage2 ?: "",
                        it.themeAdLock,
                        it.appList[0].color,
                        it.appList[0].mulPara.style ?: "0",
                        it.appList[0].mulPara.system ?: "",
                        if (it.appList[0].mulPara.style.isNullOrEmpty()) 0 else it.appList[0].mulPara.style.toInt(),
                        it.appList[0].mulPara.isGPT4
                    )
                )
            }
            toolsBeans.add(
                ToolsBean(
                    title,
                    description,
                    pkgId,
                    isNMore,
                    themes
                )
            )
        }
        return toolsBeans
    }

    /**
     * On the first call, this builds a header item (type 9) per non-empty package, followed by
     * that package's tools, then a trailing type-9 item with an empty sort. While the app is not
     * ready, a type-8 item is put at index 0. For example, packages with 3 and 0 tools and the app
     * not ready give [8, 9, t1, t2, t3, 9], which is 6 items.
     */
    fun buildDetailItems(toolsList: List<ToolsBean>?): List<ToolsDetailBean> {
        // Later calls ignore toolsList and return the same list. They only add or remove the
        // leading type-8 item to match the current readiness.
        if (detailItems.isNotEmpty()) {
            if (!MainApplication.instance.isReady && detailItems[0].itemType != 8) {
                detailItems.add(
                    0, ToolsDetailBean(
                        itemType = 8
                    )
                )
            }
            if (MainApplication.instance.isReady && detailItems[0].itemType == 8) {
                detailItems.removeAt(0)
            }
            return detailItems
        }
        if (!toolsList.isNullOrEmpty()) {
            toolsList.forEachIndexed { _, tools ->
                if (!tools.data.isNullOrEmpty()) {
                    // Section header for each package
                    detailItems.add(
                        ToolsDetailBean(
                            sort = tools.themePackageId,
                            themeDescription = tools.themePackageDescription,
                            itemType = 9
                        )
                    )
                    tools.data?.forEach { item ->
                        detailItems.add(item)
                    }
                }
            }
        }
        detailItems.add(
            ToolsDetailBean(
                sort = "",
                themeDescription = "",
                itemType = 9
            )
        )
        if (!MainApplication.instance.isReady) {
            detailItems.add(
                0, ToolsDetailBean(
                    itemType = 8
                )
            )
        }
        return detailItems
    }

    /**
     * All reads and writes of cachedToolDetails lock on the list itself. The flag is volatile so
     * the unlocked check in getDetailsByName sees the latest value.
     */
    companion object {
        // Tool details loaded so far, shared by all instances
        private val cachedToolDetails = arrayListOf<ToolsDetailBean>()

        // Whether the tool config has been merged into the cache
        @Volatile
        private var toolConfigLoaded = false
    }
}
