/*
 * Small helpers: analysis forwards a non-null event name to the common analytics, log writes at
 * debug level, and addParts appends every part to a form builder.
 */
package com.sysalor.aiservice.extensions

import android.util.Log
import okhttp3.MultipartBody

@JvmName("analysisOf")
fun String?.analysis() {
    this?.let { com.sysalor.common.analytics.analysis(it) }
}

fun analysis(event: String) = event.analysis()

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}

fun addParts(builder: MultipartBody.Builder, parts: List<MultipartBody.Part>) {
    parts.forEach { builder.addPart(it) }
}
