/*
 * Holds one text string, which is non-null, so every instance needs a value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SingleText(
        val text: String
)
