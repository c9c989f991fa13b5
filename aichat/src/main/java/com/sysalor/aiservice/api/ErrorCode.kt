package com.sysalor.aiservice.api

/** Result codes of the AI back end, also used as message outcomes. */
object ErrorCode {
    const val SUCCESS = 200
    const val OTHER_ERROR = -1
    const val SENSITIVE = 300
    const val INVALID = 301
    const val SENSITIVE_RESPONSE = 302
    const val SENSITIVE_FAILURE = 303
    const val TIME_OUT = 408
    const val CHAT_TOO_LONG = 413
    /** The task is queued and has no result yet. */
    const val PENDING = 202
}
