package com.sysalor.aichat.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Fetches the remote config at the app's start; a failed fetch is retried by RetryOnFailureListener. */
class FirebaseRemoteConfigs private constructor() {

    /** Fetches and activates the remote values; retries is how many more tries a failure gets. */
    fun fetchConfig(retries: Int) {
        if (retries < 0) return
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnSuccessListener(RemoteConfigSuccessListener.instance)
            .addOnFailureListener(RetryOnFailureListener(retries, this))
    }

    companion object {
        val instance = FirebaseRemoteConfigs()

        /** Whether fetched values are active (else the defaults serve). */
        var isFetched = false
            private set

        fun initialize() = instance.fetchConfig(3)

        fun onFetched() {
            isFetched = true
        }
    }
}
