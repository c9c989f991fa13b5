/*
 * Drives the hashtag search and hashtag detail screens from Instagram JSON fetched by insGet.
 * SearchViewModel URL-encodes the query and publishes the hashtags found, or an empty list on any
 * failure. TagDetailViewModel loads a hashtag page, using an optional max_id cursor for paging,
 * and reports Loading before and Finished after. It also fetches single posts by shortcode and
 * wraps each one with the download flag it was called with.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.Hashtag
import com.obsavel.videodownload.mvvm.model.bean.MediaDetailInfoBean
import com.obsavel.videodownload.mvvm.model.bean.SearchBean
import com.obsavel.videodownload.mvvm.model.bean.TagDetailBean
import com.obsavel.videodownload.mvvm.model.bean.WrapMediaDetailInfoBean
import com.obsavel.videodownload.state.LoadState
import kotlinx.coroutines.launch
import java.net.URLEncoder

/** Hashtags found for a query. */
class SearchViewModel : BaseViewModel() {
    private val hashtagList = MutableLiveData<List<Hashtag>>()

    fun getHashtagList(): LiveData<List<Hashtag>> = hashtagList

    fun search(context: Context, query: String) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            // Encoding keeps characters such as spaces, '#' and '&' in the query from breaking the
            // URL.
            val json = insGet(appContext, "/web/search/topsearch/?query=" + URLEncoder.encode(query, "UTF-8"))
            hashtagList.value = json?.let {
                try {
                    Gson().fromJson(it, SearchBean::class.java).hashtags
                } catch (e: JsonParseException) {
                    null
                }
            }.orEmpty()
        }
    }
}

/** One hashtag's page of posts (paged by end cursor), and one post's details. */
class TagDetailViewModel : BaseViewModel() {
    private val loadState = MutableLiveData<LoadState>()
    private val tagDetail = MutableLiveData<TagDetailBean?>()
    private val mediaDetail = MutableLiveData<WrapMediaDetailInfoBean>()

    fun getLoadState(): LiveData<LoadState> = loadState
    fun getTagDetail(): LiveData<TagDetailBean?> = tagDetail
    fun getMediaDetail(): LiveData<WrapMediaDetailInfoBean> = mediaDetail

    /**
     * This serves both the first page and load-more. When showLoading is false no Loading state is
     * published, but Finished still is.
     */
    fun loadTagDetail(name: String?, endCursor: String?, showLoading: Boolean) {
        val context = VideoDownApplication.instance.applicationContext
        if (showLoading) loadState.value = LoadState.Loading
        viewModelScope.launch {
            // A null cursor becomes an empty max_id, which is also what the refresh listener
            // passes for the first page.
            val json = insGet(context, "/explore/tags/" + URLEncoder.encode(name ?: "", "UTF-8") + "/?__a=1&max_id=" + (endCursor ?: ""))
            // When the fetch or parse fails, tagDetail becomes null, so observers must handle a
            // null page.
            tagDetail.value = json?.let {
                try {
                    Gson().fromJson(it, TagDetailBean::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            }
            // Finished is published whether the fetch succeeded or not.
            loadState.value = LoadState.Finished
        }
    }

    fun getMediaDetail(context: Context, shortcode: String, download: Boolean) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            // A failed fetch or parse returns without publishing, so no result ever appears for
            // that post.
            val json = insGet(appContext, "/p/$shortcode/?__a=1") ?: return@launch
            val info = try {
                Gson().fromJson(json, MediaDetailInfoBean::class.java)
            } catch (e: JsonParseException) {
                return@launch
            }
            // Each call launches its own coroutine, so batch results can arrive in any order. An
            // observer that is not active receives only the latest of them.
            mediaDetail.value = WrapMediaDetailInfoBean(info, download)
        }
    }
}
