package com.sysalor.aichat.bean.ad

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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

    /** JsonObject is not Serializable, so the bean is written as its JSON text and read back from it. */
    private fun writeReplace(): Any = SerializedForm(adListJson, country)

    private class SerializedForm(val adListJson: String, val country: String) : Serializable {
        private fun readResolve(): Any = AdConfigBean(JsonParser.parseString(adListJson).asJsonObject, country)
    }
}
