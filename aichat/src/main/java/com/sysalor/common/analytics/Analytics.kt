package com.sysalor.common.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysalor.common.BaseContext

/** Logs each event name to the app's analytics. */
fun analysis(vararg events: String) {
    BaseContext.context.analysis(*events)
}

fun Context.analysis(vararg events: String) {
    val analytics = FirebaseAnalytics.getInstance(this)
    events.forEach { analytics.logEvent(it, null) }
}

/** Logs the events named by these string resources. */
fun analysis(vararg events: Int) {
    analysis(*events.map { BaseContext.context.getString(it) }.toTypedArray())
}
