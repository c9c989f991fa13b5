/*
 * Wraps one SingleText as its node, giving a single text entry.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SingleNote(
        val node: SingleText
)
