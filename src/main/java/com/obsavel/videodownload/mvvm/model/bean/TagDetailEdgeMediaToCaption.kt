/*
 * Groups an ordered list of TagDetailEdgeX entries under one edges property.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailEdgeMediaToCaption(
    val edges: List<TagDetailEdgeX>
)
