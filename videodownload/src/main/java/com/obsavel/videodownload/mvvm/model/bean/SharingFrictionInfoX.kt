/*
 * Has the same two fields as SharingFrictionInfo, but is a separate type that cannot be used in
 * its place.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SharingFrictionInfoX(
        val bloks_app_url: Any,
        val should_have_sharing_friction: Boolean
)
