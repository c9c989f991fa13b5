/*
 * Carries one set of search results: users, hashtags and untyped places, plus a status string, a
 * rank token and two Boolean flags.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SearchBean(
        val clear_client_cache: Boolean,
        val has_more: Boolean,
        val hashtags: List<Hashtag>,
        val places: List<Any>,
        val rank_token: String,
        val status: String,
        val users: List<SearchUser>
)
