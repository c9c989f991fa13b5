package com.sysalor.aiservice.bean

import com.sysalor.aiservice.api.ErrorCode

/** The analytics events of one AI call's stages, and its time limit. */
class AiServiceOptions(
    val isVip: Boolean,
    val startServiceAnal: String?,
    val uploadSuccessAnal: String?,
    val uploadFailAnal: String?,
    val bucketStartAnal: String?,
    val bucketSuccessAnal: String?,
    val bucketFailAnal: String?,
    val successGetResultAnal: String?,
    val endServiceAnal: String?,
    val timeoutAnal: String?,
    val jobTimePrefixAnal: String?,
    val jobFailAnal: String?,
    val timeout: Long = 60_000L
)

class AiServiceResultBean(val errorCode: Int, val message: String, val data: String) {
    companion object {
        fun timeOut() = AiServiceResultBean(ErrorCode.TIME_OUT, "time out", "")
        fun fail() = AiServiceResultBean(ErrorCode.OTHER_ERROR, "fail", "")
    }
}

/** One earlier turn of a chat: isUser tells who said it. */
class HistoryData(val isUser: Boolean, val content: String)

class RequestData(val history: List<HistoryData>, var input_txt: String, val system: String)

/** The AI's answer; it reads as its text. */
class ResponseData(var errorType: Int, var voiceText: String?, val resultText: String?) {
    var followUpText: String? = null

    override fun toString() = resultText ?: ""
}

class MusicData(var errorType: Int) {
    val musicUrl: String? = null
    val musicUrlAlt: String? = null
    var musicPath: String? = null
    var musicPathAlt: String? = null

    override fun toString() = musicUrl ?: musicUrlAlt ?: ""
}
