package com.sysalor.aichat.mvvm.model.repositorys

import app.MainApplication
import com.sysalor.aichat.db.AppDatabase
import com.sysalor.aichat.db.entity.old.MessageBean

/** The stored chat messages. Calls block: run them off the main thread. */
class MessageRepository private constructor() {
    private val dao get() = AppDatabase.holder.getDatabase(MainApplication.instance).chatDao

    fun insertMessage(message: MessageBean): Long = dao.insert(message)

    /** Up to limit messages of the expert's chat, newest first. */
    fun getHistory(expertId: Int, limit: Int, offset: Int): List<MessageBean>? = dao.getHistory(expertId, limit, offset)

    fun getMessages(expertId: Int): List<MessageBean> = dao.getMessages(expertId)

    fun getLastMessages(): List<MessageBean> = dao.getLastMessages()

    fun updateStatus(status: Int, id: Long) = dao.updateStatus(status, id)

    fun updateVoiceText(text: String, id: Long) = dao.updateVoiceText(text, id)

    companion object {
        private val instance = MessageRepository()

        @JvmStatic
        fun get() = instance
    }
}
