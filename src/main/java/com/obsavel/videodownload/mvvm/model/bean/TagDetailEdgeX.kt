/*
 * Wraps exactly one TagDetailNodeX as the node of a single edge entry.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailEdgeX(
    val node: TagDetailNodeX
)
