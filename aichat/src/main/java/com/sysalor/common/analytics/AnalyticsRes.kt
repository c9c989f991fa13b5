package com.sysalor.common.analytics

import android.content.Context

/** Logs the event named by a string resource. */
fun analysis(context: Context, res: Int) {
    context.analysis(context.getString(res))
}
