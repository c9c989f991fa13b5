package com.sysalor.aichat.event

/** Posted on the EventBus when the app must start over (e.g. after a language change). */
class RestartApp
