package com.sysalor.common.exception

/** A screen that handles an uncaught exception of its own. */
interface UncaughtExceptionHandler {
    fun uncaughtException(t: Thread, e: Throwable)
}
