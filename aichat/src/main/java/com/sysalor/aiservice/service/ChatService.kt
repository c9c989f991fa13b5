/*
 * Wraps a set of AI server features (image recognition, chat, voice transcription, translation,
 * OCR, local image edit, text to image, text to music, text to voice and a text censor check)
 * behind suspend functions. Most features build an AiServiceOptions with their own event labels,
 * wrap their input in a Multipart implementation, and pass both with an endpoint path to
 * startService, which moves the call onto the IO dispatcher. The returned AiServiceResultBean is
 * either handed back directly or parsed with Gson into ResponseData or MusicData, whose errorType
 * is then reset from the transport error code. Several entry points retry by recursion with a
 * decremented counter and return OTHER_ERROR once the counter drops below zero.
 */
package com.sysalor.aiservice.service

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.AiServiceResultBean
import com.sysalor.aiservice.bean.MusicData
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.aiservice.bean.ResponseData
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.extensions.log
import com.sysalor.aiservice.repository.multipart.ChatMultipartImpl
import com.sysalor.aiservice.repository.multipart.ImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.LocalEditMultipartImpl
import com.sysalor.aiservice.repository.multipart.Multipart
import com.sysalor.aiservice.repository.multipart.OcrMultipartImpl
import com.sysalor.aiservice.repository.multipart.TextToImageMultipartImpl
import com.sysalor.aiservice.repository.multipart.TextToMusicMultipartImpl
import com.sysalor.aiservice.repository.multipart.TranslateMultipartImpl
import com.sysalor.aiservice.repository.multipart.VoiceConvertMultipartImpl
import com.sysalor.aiservice.util.StringUtil
import com.sysalor.router.service.retain.mk.StringPool
import com.google.gson.Gson
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentifier
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds no state apart from the two cache path fields, so every caller shares one set of directory
 * settings.
 */
object ChatService {

    /**
     * Relative directory path ending in a separator, so a file name can be appended directly; it
     * is a var so callers can relocate it before use.
     */
    var voiceCacheDir = "AiChat${File.separator}Voice${File.separator}"
    /**
     * textToMusic resolves this under the app's filesDir, giving for example
     * <filesDir>/AiChat/Music/ when the separator is "/", and writes downloaded tracks there.
     */
    var musicCacheDir = "AiChat${File.separator}Music${File.separator}"

    /**
     * Runs getAccessTokenBlock on the IO dispatcher so the calling thread, such as the main
     * thread, is not blocked while it works.
     */
    internal suspend fun getAccessToken(): String = withContext(Dispatchers.IO) {
        getAccessTokenBlock()
    }

    /**
     * Uploads an image and optional mask to v3/minigpt and retries on OTHER_ERROR. With max = 1, a
     * first failure recurses with 0, a second failure recurses with -1, and that call returns
     * OTHER_ERROR at once, so at most two requests are sent.
     */
    private suspend fun sendImageRequest(
        filePath: String?,
        maskPath: String?,
        vipUser: Boolean,
        max: Int,
    ): ResponseData {
        var max2 = max
        // Ends the recursion; a negative budget means every allowed attempt has failed.
        if (max2 < 0) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }

        // A null path fails without sending a request and without retrying.
        if (null == filePath) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        } else {
            val options = AiServiceOptions(
                vipUser,
                "识图_成功率_上传",
                "识图_成功率_上传成功",
                null,
                null,
                null,
                null,
                "识图_成功率_服务器完成",
                "识图_成功率_成功",
                "识图_成功率_超时退出",
                "识图",
                "识图_成功率_失败"
            )
            val multipartImpl = ImageMultipartImpl(
                filePath,
                maskPath,
                options
            )
            val aiServiceResultBean = startService(
                "v3/minigpt",
                options,
                multipartImpl
            )
            val errorCode = aiServiceResultBean.errorCode
            // Only a transport-level OTHER_ERROR is retried; every other code goes to the else
            // branch and is returned with whatever data came back.
            return if (errorCode == ErrorCode.OTHER_ERROR) {
                val sendImageRequest = sendImageRequest(filePath, maskPath, vipUser, --max2)
                sendImageRequest
            } else {
                // Strips the "</Img>" and "<Img/>" markers from the server text before it becomes
                // the result.
                val result =
                    aiServiceResultBean.data.replace("</Img>", "").replace("<Img/>", "")
                val responseData = ResponseData(aiServiceResultBean.errorCode, null, result)
                // A result that is empty after stripping is turned into OTHER_ERROR, but this
                // branch does not retry.
                if (result.isEmpty()) {
                    ResponseData(ErrorCode.OTHER_ERROR, null, "")
                } else {
                    responseData
                }
            }
        }
    }

    /**
     * Recognises an image and then translates the result. tarCode has a default but comes before
     * the required srcCode, so callers must pass srcCode by name or also give tarCode
     * positionally.
     */
    suspend fun sendImage(
        filePath: String?,
        maskPath: String?,
        tarCode: String = "en",
        srcCode: String,
        vipUser: Boolean,
        max: Int = 1
    ): ResponseData {
        val responseData = sendImageRequest(filePath, maskPath, vipUser, max)
        val resultText = responseData.resultText
        // Null or empty text, which covers every failure from sendImageRequest, is returned as is
        // without calling translate.
        if (resultText.isNullOrEmpty()) {
            return responseData
        }
        val translated = translate(resultText, tarCode, srcCode, vipUser)
        // An empty translation falls back to the untranslated response, so a translate failure
        // still yields the recognised text; a non-empty one is reported as SUCCESS.
        return if (translated.isEmpty()) {
            responseData
        } else {
            ResponseData(ErrorCode.SUCCESS, null, translated)
        }
    }

    /**
     * Runs getAssistantIdBlock on the IO dispatcher; the block takes the flag first and the user
     * id second, the reverse of this function's parameter order.
     */
    suspend fun getAssistantId(userId: String, assistantId: Boolean): String =
        withContext(Dispatchers.IO) {
            getAssistantIdBlock(assistantId, userId)
        }

    /**
     * Bridges ML Kit's Task callbacks into a suspend function. Success resumes with the identified
     * code, failure resumes with "und", and the client is closed once the task completes either
     * way, so each call gets its own client and releases it.
     */
    suspend fun getLanguageCode(text: String): String {
        return suspendCoroutine { continuation ->
            val client: LanguageIdentifier = LanguageIdentification.getClient()
            client.identifyLanguage(text)
                .addOnSuccessListener { languageCode -> continuation.resume(languageCode) }
                .addOnFailureListener { continuation.resume("und") }
                .addOnCompleteListener { client.close() }
        }
    }


    /**
     * Uploads an audio file for transcription and returns the raw data string of the result, or ""
     * for a null path. vipUser goes into the options, while vip picks the endpoint and is also
     * passed to the multipart; sendMessage passes useVideoCaption as vip and parses the result as
     * JSON in that mode.
     */
    suspend fun voiceConvert(voicePath: String?, vipUser: Boolean, vip: Boolean = false): String {
        voicePath ?: return ""
        val result = AiServiceOptions(
            vipUser,
            "语音输入_成功率_上传",
            "语音输入_成功率_上传成功",
            null,
            null,
            null,
            null,
            "语音输入_成功率_服务器完成",
            "语音输入_成功率_成功",
            "语音输入_成功率_超时退出",
            "语音输入",
            "语音输入_成功率_失败",
            30 * 1000
        )
        // true selects v4/videocaption and false selects v5/transcriptions.
        val result2 = if (vip) {
            "v4/videocaption"
        } else {
            "v5/transcriptions"
        }
        return startService(
            result2,
            result,
            VoiceConvertMultipartImpl(voicePath, result, vip)
        ).data
    }

    /**
     * Runs cancelTaskBlock for the given feature on the IO dispatcher and suspends until it
     * returns.
     */
    suspend fun cancelTask(afFunction: AiFunAction) {
        withContext(Dispatchers.IO) {
            cancelTaskBlock(afFunction)
        }
    }

    /**
     * Common entry for every request in this object; it switches to Dispatchers.IO and delegates
     * to startServiceWithTimeout, whose parameter order (options, url, multipart) differs from
     * this one.
     */
    suspend fun startService(
        url: String,
        options: AiServiceOptions,
        multipart: Multipart
    ): AiServiceResultBean = withContext(Dispatchers.IO) {
        startServiceWithTimeout(options, url, multipart)
    }


    /**
     * Sends the raw and source bitmaps with a prompt to v3/localedit. The default options read
     * AIServiceLib.isVip each time the default is used, since Kotlin evaluates default arguments
     * per call.
     */
    suspend fun localEdit(
        rawMap: Bitmap,
        sourceMap: Bitmap,
        prompt: String,
        extraParam: String = "",
        options: AiServiceOptions = AiServiceOptions(
            AIServiceLib.isVip,
            "局部编辑_成功率_上传",
            "局部编辑_成功率_上传成功",
            "局部编辑_成功率_上传失败",
            "局部编辑_存储桶_开始上传",
            "局部编辑_存储桶_上传成功",
            "局部编辑_存储桶_上传失败",
            "局部编辑_成功率_服务器完成",
            "局部编辑_成功率_成功",
            "局部编辑_成功率_超时退出",
            "局部编辑",
            "局部编辑_成功率_失败",
            60 * 1000
        )
    ): AiServiceResultBean {
        return startService(
            "v3/localedit",
            options,
            LocalEditMultipartImpl(rawMap, sourceMap, prompt, extraParam, options)
        )
    }

    /**
     * Sends an image path to v4/ocr and returns the result bean untouched, so callers read both
     * its error code and its data; the feature name comes from StringPool.ocrFeatureName.
     */
    suspend fun ocr(imagePath: String, vipUser: Boolean): AiServiceResultBean {
        val result = AiServiceOptions(
            vipUser,
            "OCR_成功率_上传",
            "OCR_成功率_上传成功",
            null,
            null,
            null,
            null,
            "OCR_成功率_服务器完成",
            "OCR_成功率_成功",
            "OCR_成功率_超时退出",
            StringPool.ocrFeatureName,
            "OCR_成功率_失败",
            20 * 1000
        )
        return startService(
            "v4/ocr",
            result,
            OcrMultipartImpl(imagePath, result)
        )
    }

    /**
     * Posts a serialized RequestData to a chat endpoint and turns the result into a ResponseData
     * whose errorType is always set here, replacing any errorType value that came from the parsed
     * JSON.
     */
    private suspend fun requestChat(
        requestData: RequestData,
        useGpt4: Boolean,
        vip: Boolean
    ): ResponseData {
        val options = AiServiceOptions(
            vip,
            "AI聊天_成功率_上传",
            "AI聊天_成功率_上传成功",
            null,
            null,
            null,
            null,
            "AI聊天_成功率_服务器完成",
            "AI聊天_成功率_成功",
            "AI聊天_成功率_超时退出",
            "AI聊天",
            "AI聊天_成功率_失败",
            150_000L
        )
        // useGpt4 chooses v5/chatgpt4 over v5/chatgpt; sendMessage feeds its isVip argument into
        // this flag.
        val url = if (useGpt4) {
            "v5/chatgpt4"
        } else {
            "v5/chatgpt"
        }
        val json = Gson().toJson(requestData)
        val aiServiceResultBean = startService(
            url,
            options,
            ChatMultipartImpl(json, options)
        )
        // Any parse exception becomes null, and Gson also returns null for empty input, so both
        // cases end up as an OTHER_ERROR response below.
        var aiServerResponse: ResponseData? = try {
            Gson().fromJson(aiServiceResultBean.data, ResponseData::class.java)
        } catch (e: Throwable) {
            null
        }
        if (null == aiServerResponse) {
            aiServerResponse = ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }
        // Worked cases: transport SUCCESS with a parsed object gives SUCCESS unless its toString()
        // is empty, which gives OTHER_ERROR; transport CHAT_TOO_LONG gives CHAT_TOO_LONG whatever
        // the body held.
        aiServerResponse.errorType = if (aiServiceResultBean.errorCode == ErrorCode.SUCCESS) {
            if (aiServerResponse.toString().isEmpty()) {
                ErrorCode.OTHER_ERROR
            } else {
                ErrorCode.SUCCESS
            }
        } else {
            aiServiceResultBean.errorCode
        }
        return aiServerResponse
    }

    /**
     * Sends a chat message, optionally transcribing a voice file first, then acts on the resulting
     * errorType: OTHER_ERROR retries with a smaller budget, CHAT_TOO_LONG trims the request and
     * restarts with a budget of 1, SUCCESS may be censored, and anything else is returned. In the
     * voice path requestData is mutated, so the caller's object keeps the transcript in input_txt.
     */
    suspend fun sendMessage(
        requestData: RequestData,
        voiceFilePath: String?,
        vip: Boolean = true,
        max: Int = 1,
        needCensor: Boolean = false,
        useVideoCaption: Boolean = false,
        isVip: Boolean
    ): ResponseData {
        var max2 = max

        // With the default max of 1, at most two passes run before this returns OTHER_ERROR.
        if (max2 < 0) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }

        // Without a voice file the request text is sent as given.
        val dataText = if (voiceFilePath.isNullOrEmpty()) {
            requestChat(requestData, isVip, vip)
        } else {
            val voiceText = voiceConvert(voiceFilePath, vip, useVideoCaption)
            // A transcript that is empty or just "you" (case-sensitive) is reported as INVALID.
            // INVALID reaches the else branch, so it is never retried.
            if (TextUtils.isEmpty(voiceText) || voiceText == "you") {
                ResponseData(ErrorCode.INVALID, null, "")
            } else {
                // In transcription mode the whole returned string is the text; in caption mode it
                // is a JSON object parsed below.
                if (!useVideoCaption) {
                    requestData.input_txt = voiceText
                    requestChat(requestData, isVip, vip).apply {
                        this.voiceText = voiceText
                    }
                } else {
                    val jsonObject = JSONObject(voiceText)
                    if (!jsonObject.has("utterances")) {
                        ResponseData(ErrorCode.INVALID, null, "")
                    } else {
                        // A missing or empty "utterances" array is treated like an empty
                        // transcript and reported as INVALID.
                        val jsonArray = jsonObject.getJSONArray("utterances")
                        if (jsonArray.length() == 0) {
                            ResponseData(ErrorCode.INVALID, null, "")
                        } else {
                            // Only the first utterance's "text" is used. Example:
                            // {"utterances":[{"text":"hi"},{"text":"there"}]} sends "hi".
                            val content = jsonArray.getJSONObject(0).getString("text")
                            requestData.input_txt = content
                            log("AiService", "语音转文字结果-----$content")
                            requestChat(requestData, isVip, vip)
                                .apply {
                                    this.voiceText = content
                                }
                        }
                    }
                }
            }
        }

        // Each retry below re-runs the whole method, including voice conversion when a voice file
        // is given.
        val errorCode = dataText.errorType
        return when (errorCode) {
            ErrorCode.OTHER_ERROR -> {
                val sendMessage = sendMessage(
                    requestData,
                    voiceFilePath,
                    vip,
                    --max2,
                    needCensor,
                    useVideoCaption,
                    isVip
                )
                sendMessage
            }

            // The trimmed request from StringUtil.limitRequest replaces the original, and the
            // budget resets to 1 rather than continuing the decrement.
            ErrorCode.CHAT_TOO_LONG -> {
                Log.e("okhttp", "字符过长失败重试")
                val limitRequest = StringUtil.limitRequest(requestData)
                val sendMessage = sendMessage(
                    limitRequest,
                    voiceFilePath,
                    vip,
                    1,
                    needCensor,
                    useVideoCaption,
                    isVip
                )
                sendMessage
            }

            // SENSITIVE is returned unchanged; for SUCCESS, empty text or the literal
            // "errorType=300" is logged as an analytics event and converted to SENSITIVE.
            ErrorCode.SENSITIVE, ErrorCode.SUCCESS -> {
                val resultText = dataText.resultText
                if (dataText.errorType != ErrorCode.SUCCESS) {
                    dataText
                } else if (resultText.isNullOrEmpty() || resultText == "errorType=300") {
                    analysis("minmax_内容审核_未通过")
                    ResponseData(ErrorCode.SENSITIVE, null, "")
                } else if (!needCensor) {
                    dataText
                } else {
                    // The text is checked again only when needCensor is set; any non-SUCCESS code
                    // from textCensor replaces the answer with an empty response carrying that
                    // code.
                    val textCensor = textCensor(resultText)
                    if (textCensor == ErrorCode.SUCCESS) {
                        dataText
                    } else {
                        ResponseData(textCensor, null, "")
                    }
                }
            }

            else -> {
                dataText
            }
        }

    }


    /**
     * Runs textCensorRequest on the IO dispatcher and returns its integer code, which callers
     * compare with ErrorCode.SUCCESS.
     */
    suspend fun textCensor(resultText: String): Int = withContext(Dispatchers.IO) {
        textCensorRequest(resultText)
    }

    /**
     * Sends the text with target and source language codes to v5/translation and returns only the
     * data string, dropping the error code; sendImage treats an empty string as failure.
     */
    suspend fun translate(text: String, tarCode: String, srcCode: String, vip: Boolean): String {
        val result = AiServiceOptions(
            vip,
            "翻译_成功率_上传",
            "翻译_成功率_上传成功",
            null,
            null,
            null,
            null,
            "翻译_成功率_服务器完成",
            "翻译_成功率_成功",
            "翻译_成功率_超时退出",
            "翻译",
            "翻译_成功率_失败",
            30 * 1000
        )
        return startService(
            "v5/translation",
            result,
            TranslateMultipartImpl(text, tarCode, srcCode, result)
        ).data
    }


    /**
     * Variant of the chat flow that takes caller-built options, can use v5/mmchatgpt, and can
     * fetch follow-up questions. Unlike sendMessage it has no voice or censor step, and it returns
     * SENSITIVE and other codes unchanged.
     */
    suspend fun sendMessageNew(
        requestData: RequestData,
        options: AiServiceOptions,
        max: Int = 1,
        useMiniMaxModel: Boolean = false,
        needFollowUp: Boolean = false
    ): ResponseData {
        var max2 = max

        if (max2 < 0) {
            return ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }

        val result = if (useMiniMaxModel) {
            "v5/mmchatgpt"
        } else {
            "v5/chatgpt"
        }
        val json = Gson().toJson(requestData)
        val multipartImpl = ChatMultipartImpl(
            json,
            options
        )
        val aiServiceResultBean = startService(
            result,
            options,
            multipartImpl
        )

        // Parsing and errorType follow the same rules as in requestChat.
        var aiServerResponse: ResponseData? = try {
            Gson().fromJson(aiServiceResultBean.data, ResponseData::class.java)
        } catch (e: Throwable) {
            null
        }
        //如果解析失败,自己new一个作为失败类
        if (null == aiServerResponse) {
            aiServerResponse = ResponseData(ErrorCode.OTHER_ERROR, null, "")
        }
        aiServerResponse.errorType = if (aiServiceResultBean.errorCode == ErrorCode.SUCCESS) {
            //如果请求返回成功码,但是解析失败没有额外赋值code,在这里手动赋值解析失败
            if (aiServerResponse.toString().isEmpty()) {
                ErrorCode.OTHER_ERROR
            } else {
                ErrorCode.SUCCESS
            }
        } else {
            //请求返回失败码,用请求返回的失败码
            aiServiceResultBean.errorCode
        }
        // Follow-ups are requested only after a successful answer, and their outcome never changes
        // errorType, so a failed follow-up still returns the main answer. The prompt asks the
        // model for three questions separated by "&##&".
        if (aiServerResponse.errorType == ErrorCode.SUCCESS && needFollowUp) {
            // Ask the model for follow-up questions about the answer
            val followUpRequestData = RequestData(
                emptyList(),
                aiServerResponse.toString(),
                "You are a person who is good at asking questions. Please output 3 follow-up questions within 100 characters based on the text I provided to ensure the sustainability of the topic. Between each question,  \"&##&\" MUST be added. The language of the question must be in the same language as the text."
            )
            // Every event label is null here; only the VIP flag is carried over from the caller's
            // options.
            val followUpOptions = AiServiceOptions(
                options.isVip,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                10 * 1000
            )
            // Always goes to v5/chatgpt, even when useMiniMaxModel chose the other endpoint for
            // the main answer.
            val aiServiceResultBean2 = startService(
                "v5/chatgpt",
                followUpOptions,
                ChatMultipartImpl(
                    Gson().toJson(followUpRequestData),
                    followUpOptions
                )
            )
            // followUpText becomes the parsed response's toString(), or "" when parsing throws or
            // yields null.
            aiServerResponse.followUpText = try {
                Gson().fromJson(
                    aiServiceResultBean2.data,
                    ResponseData::class.java
                )
            } catch (e: Throwable) {
                ""
            }?.toString() ?: ""
        }

        // OTHER_ERROR retries with max - 1; CHAT_TOO_LONG retries a trimmed request with a budget
        // of 1; every other errorType, including SUCCESS, is returned.
        return when {
            aiServerResponse.errorType == ErrorCode.OTHER_ERROR -> {
                val sendMessageNew =
                    sendMessageNew(requestData, options, --max2, useMiniMaxModel)
                //失败一次
                sendMessageNew
            }

            aiServerResponse.errorType == ErrorCode.CHAT_TOO_LONG -> {
                Log.e("okhttp", "字符过长失败重试,裁剪重试")
                val limitRequest = StringUtil.limitRequest(requestData)
                //裁剪重试
                sendMessageNew(
                    limitRequest,
                    options,
                    1,
                    useMiniMaxModel
                )
            }

            else -> {
                aiServerResponse
            }
        }
    }

    /**
     * The url argument goes into the multipart, while the endpoint path is fixed to
     * v3/texttoimage; the default options read AIServiceLib.isVip at call time.
     */
    suspend fun textToImage(
        url: String,
        options: AiServiceOptions = AiServiceOptions(
            AIServiceLib.isVip,
            "文生图_成功率_开始上传",
            "文生图_成功率_上传成功",
            "文生图_成功率_上传失败",
            "文生图_存储桶_开始上传",
            "文生图_存储桶_上传成功",
            "文生图_存储桶_上传失败",
            "文生图_成功率_服务器完成",
            "文生图_成功率_成功",
            "文生图_成功率_超时退出",
            "文生图",
            "文生图_成功率_失败",
            150_000L
        )
    ): AiServiceResultBean {
        return startService(
            "v3/texttoimage",
            options,
            TextToImageMultipartImpl(url, options)
        )
    }


    /**
     * Requests music for the prompt, downloads up to two result tracks to local files, and retries
     * on OTHER_ERROR. The parameter named vip is the full AiServiceOptions used for the request.
     */
    suspend fun textToMusic(data: RequestData, vip: AiServiceOptions, max: Int = 1): MusicData {
        var max2 = max
        if (max2 < 0) {
            return MusicData(ErrorCode.OTHER_ERROR)
        }
        val textToMusicMultipartImpl = TextToMusicMultipartImpl(data, vip)
        val aiServiceResultBean = startService("v3/texttomusic", vip, textToMusicMultipartImpl)
        // A parse failure or null result becomes a MusicData carrying OTHER_ERROR, and errorType
        // is then recomputed from the transport code as in requestChat.
        val aiMusicResponse: MusicData? = try {
            Gson().fromJson(aiServiceResultBean.data, MusicData::class.java)
        } catch (e: Throwable) {
            null
        }
        val musicData = aiMusicResponse ?: MusicData(ErrorCode.OTHER_ERROR)
        musicData.errorType = if (aiServiceResultBean.errorCode == ErrorCode.SUCCESS) {
            if (musicData.toString().isEmpty()) ErrorCode.OTHER_ERROR else ErrorCode.SUCCESS
        } else {
            aiServiceResultBean.errorCode
        }
        // Downloads happen only on SUCCESS, and their outcome does not alter errorType, so a
        // success can come back with no local path.
        if (musicData.errorType == ErrorCode.SUCCESS) {
            val cacheDir =
                "${AIServiceLib.context.filesDir.absolutePath}${File.separator}$musicCacheDir"
            val musicUrl = musicData.musicUrl ?: ""
            val musicUrlAlt = musicData.musicUrlAlt ?: ""
            // Each non-empty URL is downloaded under cacheDir with a name built from the current
            // time in milliseconds plus ".mp3", and the value returned by downloadFile is stored
            // as the local path.
            if (musicUrl.isNotEmpty()) {
                musicData.musicPath = ServiceApis.downloadFile(
                    musicUrl,
                    cacheDir,
                    "${System.currentTimeMillis()}.mp3"
                )
            }

            if (musicUrlAlt.isNotEmpty()) {
                musicData.musicPathAlt = ServiceApis.downloadFile(
                    musicUrlAlt,
                    cacheDir,
                    "${System.currentTimeMillis()}.mp3"
                )
            }
            // The download-complete event is sent once if at least one of the two local paths is
            // non-empty.
            if (musicData.musicPath.isNullOrEmpty()) {
                if (!musicData.musicPathAlt.isNullOrEmpty()) {
                    analysis("文生音_成功率_下载完成")
                }
            } else {
                analysis("文生音_成功率_下载完成")
            }
        }
        // Every code except OTHER_ERROR is returned, including SUCCESS and other failures;
        // OTHER_ERROR recurses with max - 1 until the negative-budget guard stops it.
        if (musicData.errorType != ErrorCode.OTHER_ERROR) {
            return musicData
        }
        return textToMusic(data, vip, --max2)
    }

    /**
     * Runs textToVoiceBlock on the IO dispatcher with useSecond and the text, and returns its
     * string.
     */
    suspend fun textToVoice(
        text: String,
        useSecond: Boolean,
        max: Int = 1
    ): String = withContext(Dispatchers.IO) {
        textToVoiceBlock(useSecond, text)
    }

    /**
     * Runs voiceComprehensiveBlock on the IO dispatcher, passing vip first, then the voice path,
     * text and language code.
     */
    suspend fun voiceComprehensive(
        voicePath: String,
        text: String,
        languageCode: String,
        vip: Boolean
    ): String = withContext(Dispatchers.IO) {
        voiceComprehensiveBlock(vip, voicePath, text, languageCode)
    }
}
