/*
 * Fetches Instagram JSON endpoints and turns them into LiveData for the home story tray and the
 * list of followed accounts. insGet does a blocking HTTP GET on the IO dispatcher: it appends the
 * path to a saved or default base and sends the stored session cookie. Each view model launches in
 * its own viewModelScope, calls insGet, parses the reply with Gson and sets the result back on the
 * main thread. An I/O failure or malformed JSON ends as null for stories and as an empty list for
 * following.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.account.store.LoginStore
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obsavel.videodownload.base.BaseViewModel
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean
import com.obsavel.videodownload.mvvm.model.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.facebook.videodownload.videodownloaderforfacebook.R
import java.net.HttpURLConnection
import java.net.URL

/** GETs an Instagram API path with the session cookie; the base address is the setting ins_api_base. */
internal suspend fun insGet(context: Context, path: String): String? = withContext(Dispatchers.IO) {
    val prefs = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
    try {
        // A saved ins_api_base overrides the string resource. The path is appended as is, so it
        // must carry its own leading slash.
        val connection = URL(prefs.getString("ins_api_base", context.getString(R.string.ins_api_base)) + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Cookie", prefs.getString("current_user_cookie", ""))
        // An error status makes inputStream throw an IOException, which the catch turns into null.
        // The use block closes the reader.
        connection.inputStream.bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        null
    }
}

class HomeStoryViewModel : BaseViewModel() {
    private val storyData = MutableLiveData<HomeStoryBean?>()

    fun getStoryData(): LiveData<HomeStoryBean?> = storyData

    fun loadStories(context: Context?) {
        // With a null context nothing loads and storyData keeps its old value. Only the
        // application context is captured by the coroutine.
        val appContext = context?.applicationContext ?: return
        viewModelScope.launch {
            storyData.value = insGet(appContext, "/api/v1/feed/reels_tray/")?.let {
                try {
                    Gson().fromJson(it, HomeStoryBean::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            }
        }
    }
}

/**
 * Gson fills this class from the following response; only its users array is read.
 */
private class FollowingBean(val users: List<User>?)

/** The accounts the logged-in user follows. */
class FollowingViewModel : BaseViewModel() {
    private val followingData = MutableLiveData<List<User>>()

    fun getFollowingData(): LiveData<List<User>> = followingData

    fun loadFollowing(context: Context) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            // The login info goes straight into the path as the user segment.
            val json = insGet(appContext, "/api/v1/friendships/${LoginStore.getLoginInfo(appContext)}/following/")
            followingData.value = json?.let {
                try {
                    Gson().fromJson(it, FollowingBean::class.java).users
                } catch (e: JsonParseException) {
                    null
                }
            }.orEmpty()
        }
    }
}
