/*
 * Pairs a User with its integer position within SearchBean's users list.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SearchUser(
        val position: Int,
        val user: User
)
