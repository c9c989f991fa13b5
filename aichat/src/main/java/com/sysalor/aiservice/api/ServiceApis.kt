package com.sysalor.aiservice.api

import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.extensions.log
import com.sysalor.common.util.SPUtil
import com.sysalor.net.RetrofitClient
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

object ServiceApis {
    /** The id of the task being started, sent with its upload. */
    var serviceUUID = ""
        private set
    private val runningKeys = HashMap<AiFunAction, String>()

    private val api get() = RetrofitClient.getInstance().create(ApiService::class.java)

    fun updateServiceUUID() {
        serviceUUID = UUID.randomUUID().toString()
    }

    fun uploadAnalysis(event: String?) {
        event?.let { log("AiService", "analysis: $it") }
    }

    /** The back end's address comes from the setting "ai_base_url". */
    fun getUrl(api: String): String = SPUtil.getServer("ai_base_url") + api

    /** Polls the task's result once a second until it is no longer pending or is cancelled. */
    suspend fun getServiceResultByKey(key: String, aiFunType: AiFunAction): AiServiceResultBean {
        runningKeys[aiFunType] = key
        try {
            while (runningKeys[aiFunType] == key) {
                val result = api.getResult(getUrl("result"), key)
                if (result.code != ErrorCode.PENDING) return AiServiceResultBean(result.code, result.message, result.data)
                delay(1000)
            }
            return AiServiceResultBean.fail()
        } finally {
            if (runningKeys[aiFunType] == key) runningKeys.remove(aiFunType)
        }
    }

    /** Stops polling the function's task and tells the back end. */
    suspend fun cancel(aiFunType: AiFunAction) {
        val key = runningKeys.remove(aiFunType) ?: return
        api.cancel(getUrl("cancel"), key)
    }

    suspend fun downloadFile(url: String, dir: String, name: String): String? = try {
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        api.download(url).byteStream().use { input ->
            try {
                file.outputStream().use { input.copyTo(it) }
            } catch (e: Exception) {
                file.delete()
                throw e
            }
        }
        file.absolutePath
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
