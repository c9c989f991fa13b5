/*
 * View contract that receives the resolved video link bean, or null when resolving fails.
 */
package com.obsavel.videodownload.mvp.contract

import com.obsavel.maincomponent.pojo.FacebookUrlBean

interface UrlView {
    fun showFacebookUrl(bean: FacebookUrlBean?)
}
