/*
 * Builds the multipart form parts of each AI call. Every implementation pairs its fields with the
 * function it belongs to, and every list ends with the isVip flag from its options. Helpers turn a
 * string, a file path or a bitmap into a part; bitmaps are encoded to PNG in memory.
 */
package com.sysalor.aiservice.repository.multipart

import android.graphics.Bitmap
import com.google.gson.Gson
import com.sysalor.aiservice.api.AiFunAction
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.aiservice.bean.RequestData
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The form fields of one AI call, and the function it belongs to. */
interface Multipart {
    fun getMultipartBodyParts(): List<MultipartBody.Part>
    fun aiFunType(): AiFunAction
}

private fun text(name: String, value: String) = MultipartBody.Part.createFormData(name, value)

/**
 * The part's file name is the path's last segment. The file is read when the request body is
 * written, not here, so it must still exist at that point.
 */
private fun file(name: String, path: String, type: String) =
    File(path).let { MultipartBody.Part.createFormData(name, it.name, it.asRequestBody(type.toMediaTypeOrNull())) }

/**
 * Quality 100 has no effect on lossless PNG. The whole image is held in memory as bytes and named
 * after the field, e.g. image.png.
 */
private fun png(name: String, bitmap: Bitmap): MultipartBody.Part {
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    return MultipartBody.Part.createFormData(name, "$name.png", out.toByteArray().toRequestBody("image/png".toMediaTypeOrNull()))
}

private fun vip(options: AiServiceOptions) = text("isVip", options.isVip.toString())

class ChatMultipartImpl(private val json: String, private val options: AiServiceOptions) : Multipart {
    // The json is sent as given, unlike the music call, which serializes its RequestData with
    // Gson.
    override fun getMultipartBodyParts() = listOf(text("data", json), vip(options))
    override fun aiFunType() = AiFunAction.CHAT
}

/** An image to describe; the second path is a mask image when it is a file, else the prompt. */
class ImageMultipartImpl(private val path: String, private val mask: String?, private val options: AiServiceOptions) : Multipart {
    /**
     * A null mask adds no part at all, leaving only the image and isVip.
     */
    override fun getMultipartBodyParts() = listOfNotNull(
        file("image", path, "image/*"),
        mask?.let { if (File(it).isFile) file("mask", it, "image/*") else text("prompt", it) },
        vip(options)
    )
    override fun aiFunType() = AiFunAction.IMAGE
}

class LocalEditMultipartImpl(
    private val raw: Bitmap, private val source: Bitmap, private val prompt: String,
    private val extra: String, private val options: AiServiceOptions
) : Multipart {
    /**
     * raw goes under image and source under mask, both as PNG.
     */
    override fun getMultipartBodyParts() = listOf(png("image", raw), png("mask", source), text("prompt", prompt), text("extra", extra), vip(options))
    override fun aiFunType() = AiFunAction.LOCAL_EDIT
}

class OcrMultipartImpl(private val path: String, private val options: AiServiceOptions) : Multipart {
    override fun getMultipartBodyParts() = listOf(file("image", path, "image/*"), vip(options))
    override fun aiFunType() = AiFunAction.OCR
}

class TextToImageMultipartImpl(private val prompt: String, private val options: AiServiceOptions) : Multipart {
    override fun getMultipartBodyParts() = listOf(text("prompt", prompt), vip(options))
    override fun aiFunType() = AiFunAction.TEXT_TO_IMAGE
}

class TextToMusicMultipartImpl(private val data: RequestData, private val options: AiServiceOptions) : Multipart {
    /**
     * Serializes the whole RequestData, history included, into one data field.
     */
    override fun getMultipartBodyParts() = listOf(text("data", Gson().toJson(data)), vip(options))
    override fun aiFunType() = AiFunAction.TEXT_TO_MUSIC
}

class TranslateMultipartImpl(private val text: String, private val tar: String, private val src: String, private val options: AiServiceOptions) : Multipart {
    /**
     * tar and src go under tarCode and srcCode.
     */
    override fun getMultipartBodyParts() = listOf(text("text", text), text("tarCode", tar), text("srcCode", src), vip(options))
    override fun aiFunType() = AiFunAction.TRANSLATE
}

class VoiceConvertMultipartImpl(private val path: String, private val options: AiServiceOptions, private val caption: Boolean) : Multipart {
    /**
     * caption is sent as the text true or false.
     */
    override fun getMultipartBodyParts() = listOf(file("audio", path, "audio/*"), text("caption", caption.toString()), vip(options))
    override fun aiFunType() = AiFunAction.VOICE
}

/** Text plus an optional audio file, for the voice functions. */
class VoiceMultipartImpl(private val text: String, private val path: String?, private val extra: String, private val options: AiServiceOptions) : Multipart {
    /**
     * A null path leaves out the audio part, so the form carries only text, extra and isVip.
     */
    override fun getMultipartBodyParts() = listOfNotNull(text("text", text), path?.let { file("audio", it, "audio/*") }, text("extra", extra), vip(options))
    override fun aiFunType() = AiFunAction.TEXT_TO_VOICE
}
