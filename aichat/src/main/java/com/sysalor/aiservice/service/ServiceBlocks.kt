package com.sysalor.aiservice.service

import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.repository.multipart.VoiceMultipartImpl
import com.sysalor.aiservice.util.HttpUtil
import org.json.JSONObject

private fun options(vip: Boolean, name: String) =
    AiServiceOptions(vip, null, null, null, null, null, null, null, null, null, name, null, 60_000L)

/** A token for the text-censor service; empty when it can't be had. */
fun getAccessTokenBlock(): String {
    val answer = HttpUtil.post(ServiceApis.getUrl("oauth/2.0/token"), "grant_type=client_credentials") ?: return ""
    return runCatching { JSONObject(answer).optString("access_token") }.getOrDefault("")
}

/** The AI assistant of this user, made on first use. */
suspend fun getAssistantIdBlock(assistantId: Boolean, userId: String): String =
    startServiceWithTimeout(options(false, "assistant"), "v5/assistant", VoiceMultipartImpl(userId, null, assistantId.toString(), options(false, "assistant"))).data

suspend fun cancelTaskBlock(action: AiFunAction) {
    ServiceApis.cancel(action)
}

/** Speech of the text; the data is the audio's address. */
suspend fun textToVoiceBlock(useSecond: Boolean, text: String): String =
    startServiceWithTimeout(options(false, "文转音"), "v5/texttovoice", VoiceMultipartImpl(text, null, useSecond.toString(), options(false, "文转音"))).data

/** The AI's spoken answer to a recording and its text. */
suspend fun voiceComprehensiveBlock(vip: Boolean, voicePath: String, text: String, languageCode: String): String =
    startServiceWithTimeout(options(vip, "语音综合"), "v5/voicecomprehensive", VoiceMultipartImpl(text, voicePath, languageCode, options(vip, "语音综合"))).data
