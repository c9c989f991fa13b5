package com.sysalor.aiservice.api

/** The AI functions; each task polled on the back end belongs to one. */
enum class AiFunAction {
    CHAT, IMAGE, VOICE, OCR, TRANSLATE, LOCAL_EDIT, TEXT_TO_IMAGE, TEXT_TO_MUSIC, TEXT_TO_VOICE
}
