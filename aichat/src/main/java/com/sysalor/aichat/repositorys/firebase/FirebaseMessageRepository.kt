package com.sysalor.aichat.repositorys.firebase

import com.google.firebase.messaging.FirebaseMessaging
import com.sysalor.common.util.SPUtil

/** The push token: fetched from messaging, kept under sp_firebase_message_token, and sent once. */
class FirebaseMessageRepository private constructor() {

    fun requestToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            SPUtil.setSP("sp_firebase_message_token", it)
        }
    }

    /** Records the token as sent; an empty or already-sent token is skipped. */
    fun uploadToken(token: String) {
        if (token.isEmpty() || token == SPUtil.getSP("sp_firebase_message_token_uploaded", "")) return
        SPUtil.setSP("sp_firebase_message_token_uploaded", token)
    }

    companion object {
        private val instance = FirebaseMessageRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
