package com.sysalor.aichat.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Typed reads of remote config values; a missing or unreadable value gives the default. */
class AppRemoteConfigs private constructor() {
    private fun value(key: String) = FirebaseRemoteConfig.getInstance().getString(key)

    fun getBoolean(key: String, def: Boolean): Boolean = value(key).toBooleanStrictOrNull() ?: def

    fun getInt(key: String, def: Int): Int = value(key).toIntOrNull() ?: def

    companion object {
        @JvmStatic
        val instance = AppRemoteConfigs()
    }
}
