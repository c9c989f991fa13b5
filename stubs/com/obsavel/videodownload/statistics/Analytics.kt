// Stand-in for the maker's statistics SDK (com.obsavel.enjoystatisticssdk) as the app calls it: events go to the log.
package com.obsavel.videodownload.statistics

import android.content.Context
import android.util.Log

class Analytics private constructor() {
    companion object {
        private val instance = Analytics()
        @JvmStatic @JvmOverloads fun getInstance(context: Context? = null) = instance
    }

    var channel: String? = null

    fun init(context: Context, channel: String, enabled: Boolean) {
        this.channel = channel
    }

    @JvmOverloads fun logEvent(name: String, desc: String = "") {
        Log.i("Analytics", "$name $desc")
    }

    fun onEvent(name: String, desc: String) = logEvent(name, desc)
    fun setEvent(name: String, desc: String) = logEvent(name, desc)
}
