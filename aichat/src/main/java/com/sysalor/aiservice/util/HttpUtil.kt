/*
 * Sends a form-encoded POST through HttpURLConnection with ten-second connect and read timeouts,
 * then reads the whole reply as text; a non-200 reply or any thrown exception gives null.
 */
package com.sysalor.aiservice.util

import java.net.HttpURLConnection
import java.net.URL

object HttpUtil {
    /** POSTs a form body and returns the answer's text; null on any failure. */
    fun post(url: String, form: String): String? = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Only code 200 counts as success, so a 201 or 204 reply also returns null.
        if (connection.responseCode == HttpURLConnection.HTTP_OK) connection.inputStream.bufferedReader().use { it.readText() } else null
    } catch (e: Exception) {
        null
    }
}
