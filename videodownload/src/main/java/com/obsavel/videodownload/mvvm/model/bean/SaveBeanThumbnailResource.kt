/*
 * Pairs a source string with its configured height and width as integers.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanThumbnailResource(
        val config_height: Int,
        val config_width: Int,
        val src: String
)
