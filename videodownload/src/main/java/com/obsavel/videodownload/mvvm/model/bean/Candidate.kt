package com.obsavel.videodownload.mvvm.model.bean

/**
 * Immutable record of a candidate's size, url, scans profile and estimated scan sizes.
 */
data class Candidate(
    val estimated_scans_sizes: List<Int>,
    val height: Int,
    val scans_profile: String,
    val url: String,
    val width: Int
)
