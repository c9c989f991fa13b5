package com.obsavel.videodownload.mvvm.model.bean

/**
 * Same five fields as Candidate, declared as a separate type.
 */
data class CandidateX(
    val estimated_scans_sizes: List<Int>,
    val height: Int,
    val scans_profile: String,
    val url: String,
    val width: Int
)
