/*
 * Holds the TagDetailHashtag object that TagDetailBean exposes through its data property.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailData(
    val hashtag: TagDetailHashtag
)
