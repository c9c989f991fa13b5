/*
 * Builds a FacebookUrlBean from the JSON that a page script reports for one video, and publishes
 * it through LiveData. parseVideo copies the text and thumbnail fields. It then scans the DASH
 * manifest string under "store" for Representation elements and sorts each stream into the audio,
 * HD or SD list by mime type and quality label. The first HD and SD URLs become the bean's direct
 * sources. The result is set with LiveData.value, so parseVideo must run on the main thread.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.video.common.model.VideoParseResult
import com.obsavel.maincomponent.pojo.FacebookUrlBean
import com.obsavel.maincomponent.pojo.RepresentationBean
import com.obsavel.videodownload.base.BaseViewModel
import org.json.JSONObject

/** Turns the page script's report of a video into its streams (src, and the DASH manifest's video/audio lists). */
class FacebookViewModel : BaseViewModel() {
    private val videoResult = MutableLiveData<VideoParseResult>()

    fun getVideoResult(): LiveData<VideoParseResult> = videoResult

    fun parseVideo(info: JSONObject) {
        val bean = FacebookUrlBean()
        bean.src = info.optString("src")
        bean.videoID = info.optString("videoID")
        bean.contentText = info.optString("text")
        bean.description = info.optString("text")
        bean.nameText = info.optString("headNameText")
        bean.headThumbUrl = info.optString("headThumbText")
        bean.videoThumbUrl = info.optString("videoThumbText")
        val hd = ArrayList<RepresentationBean>()
        val sd = ArrayList<RepresentationBean>()
        val audio = ArrayList<RepresentationBean>()
        val manifest = info.optString("store")
        // The match is non-greedy and spans lines. Group 1 is the tag's attributes and group 2 is
        // the first BaseURL after it. A missing store reads as "", which gives no matches and
        // three empty lists.
        Regex("<Representation([^>]*)>.*?<BaseURL>(.*?)</BaseURL>", RegexOption.DOT_MATCHES_ALL).findAll(manifest).forEach {
            val attrs = it.groupValues[1]
            fun attr(name: String) = Regex("$name=\"([^\"]*)\"").find(attrs)?.groupValues?.get(1)
            val item = RepresentationBean()
            item.mimeType = attr("mimeType")
            item.qualityLabel = attr("FBQualityLabel")
            // The manifest is XML, so ampersands in the URL arrive as &amp; and are turned back
            // into plain & here.
            item.baseUrl = it.groupValues[2].replace("&amp;", "&")
            when {
                item.mimeType?.startsWith("audio") == true -> audio.add(item)
                (item.qualityLabel?.removeSuffix("p")?.toIntOrNull() ?: 0) >= 720 -> hd.add(item)
                else -> sd.add(item)
            }
        }
        bean.videoHDUrlList = hd
        bean.videoSDUrlList = sd
        bean.audioUrlList = audio
        bean.hd_src = hd.firstOrNull()?.baseUrl
        // When the manifest has no SD representation, the SD source falls back to the plain src.
        bean.sd_src = sd.firstOrNull()?.baseUrl ?: bean.src
        videoResult.value = VideoParseResult(bean)
    }
}
