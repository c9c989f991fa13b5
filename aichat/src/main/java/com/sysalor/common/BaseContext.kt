package com.sysalor.common

import android.content.Context

/** The application context the common lib works with; set once when the app starts. */
object BaseContext {
    lateinit var context: Context
}
