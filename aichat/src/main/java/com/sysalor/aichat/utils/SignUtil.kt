package com.sysalor.aichat.utils

import java.net.URLEncoder
import java.security.MessageDigest

/** Signs request parameters: the form body, sorted by key, with the MD5 of it as "sign". */
object SignUtil {
    fun sign(params: Map<String, Any?>): String? {
        if (params.isEmpty()) return null
        val body = params.toSortedMap().entries.joinToString("&") { (k, v) ->
            k + "=" + URLEncoder.encode(v?.toString() ?: "", "UTF-8")
        }
        val md5 = MessageDigest.getInstance("MD5").digest(body.toByteArray()).joinToString("") { "%02x".format(it) }
        return "$body&sign=$md5"
    }
}
