/*
 * Calls ChatService directly against a local AiBackend server set as "ai_base_url". The tests
 * check both the results and the order of endpoints hit, as recorded in backend.calls. Input files
 * are written to the app cache with 10 zero bytes, and the expected texts name each file and that
 * byte count.
 */
package com.sysalor.aiservice.service

import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.RequestData
import com.sysalor.common.util.SPUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AiBackend

@RunWith(RobolectricTestRunner::class)
class ChatServiceTest {
    private val backend = AiBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun translateOcrAndMusicGoThroughTheBackEnd() = runBlocking {
        SPUtil.setSP("ai_base_url", backend.baseUrl())
        // The expected reply prefixes the text with the target language code.
        assertEquals("[fr] good morning", ChatService.translate("good morning", "fr", "en", false))

        val image = File(RuntimeEnvironment.getApplication().cacheDir, "page.png").apply { writeBytes(ByteArray(10)) }
        val ocr = ChatService.ocr(image.path, false)
        assertEquals(ErrorCode.SUCCESS to "text of page.png (10 bytes)", ocr.errorCode to ocr.data)

        val options = AiServiceOptions(false, null, null, null, null, null, null, null, null, null, "music", null)
        val music = ChatService.textToMusic(RequestData(emptyList(), "a calm song", ""), options)
        assertEquals(ErrorCode.SUCCESS, music.errorType)
        // Each service goes to its own path and API version, in the order called: translation,
        // then OCR, then music.
        assertEquals(listOf("v5/translation", "v4/ocr", "v3/texttomusic"), backend.calls)
        // The saved music file holds the prompt text the server was sent.
        assertEquals("a calm song", File(music.musicPath!!).readText())
    }

    @Test
    fun aSpokenSentenceWithTheWordYouIsAnswered() = runBlocking {
        SPUtil.setSP("ai_base_url", backend.baseUrl())
        val voice = File(RuntimeEnvironment.getApplication().cacheDir, "are you there.m4a").apply { writeBytes(ByteArray(10)) }
        // A voice file with an empty request is transcribed first and then sent to chat, as the
        // call list below shows.
        val reply = ChatService.sendMessage(RequestData(emptyList(), "", ""), voice.path, isVip = false)
        assertEquals(ErrorCode.SUCCESS to "transcript of are you there.m4a (10 bytes)", reply.errorType to reply.voiceText)
        assertEquals(listOf("v5/transcriptions", "v5/chatgpt"), backend.calls)
    }
}
