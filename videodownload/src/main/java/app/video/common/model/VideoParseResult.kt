package app.video.common.model

import com.obsavel.maincomponent.pojo.FacebookUrlBean

/** A video found on a page, with its streams. */
class VideoParseResult(@JvmField val videoInfo: FacebookUrlBean?) {
    fun isSuccess() = videoInfo?.isHasUrl == true
}
