package com.sysalor.aichat.repositorys

import com.sysalor.common.util.SPUtil

/** What the app knows of its own use: how often it has started. */
class AppDataInfoManager private constructor() {

    class AppInfo(val count: Int)

    /** Null before the first start is counted. */
    suspend fun getAppInfo(): AppInfo? = SPUtil.getSP("app_start_count", 0).takeIf { it > 0 }?.let { AppInfo(it) }

    companion object {
        private val instance = AppDataInfoManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
