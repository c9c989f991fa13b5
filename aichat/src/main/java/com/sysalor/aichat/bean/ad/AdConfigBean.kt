package com.sysalor.aichat.bean.ad

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.Serializable

data class AdConfigBean(
    val adList: JsonObject,
    val country: String,
) : Serializable {

    /**
     * Serialized again with a new Gson on every read, so it reflects current adList contents.
     */
    val adListJson: String
        get() = Gson().toJson(adList)
}
