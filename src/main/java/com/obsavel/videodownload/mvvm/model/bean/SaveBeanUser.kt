/*
 * Holds the saved-media edge for one user as a single EdgeSavedMedia value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanUser(
        val edge_saved_media: EdgeSavedMedia
)
