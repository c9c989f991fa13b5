package com.sysalor.aiservice

import android.content.Context

/** The AI service library's settings, given by the app at its start. */
object AIServiceLib {
    lateinit var context: Context
    var isVip = false
}
