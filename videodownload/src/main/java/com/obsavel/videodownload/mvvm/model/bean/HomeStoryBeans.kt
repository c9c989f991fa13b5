package com.obsavel.videodownload.mvvm.model.bean

/** The reels tray answer: one tray per user with a story. */
data class HomeStoryBean(val tray: List<Tray>?)

data class Tray(val user: User?, val latest_reel_media: Long)

data class User(
    val pk: String?,
    val username: String?,
    val full_name: String?,
    val profile_pic_url: String?,
    var latest_reel_media: Long
)
