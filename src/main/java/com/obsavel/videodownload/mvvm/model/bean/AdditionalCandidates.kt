/*
 * Data class holding one FirstFrame value and one IgtvFirstFrame value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class AdditionalCandidates(
    val first_frame: FirstFrame,
    val igtv_first_frame: IgtvFirstFrame
)
