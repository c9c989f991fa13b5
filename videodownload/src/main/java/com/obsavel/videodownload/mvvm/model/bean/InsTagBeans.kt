package com.obsavel.videodownload.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.obsavel.ijkplayer_ui.bean.VideoFileData

/** One search hit: a hashtag. */
data class Hashtag(val position: Int, val hashtag: HashTagDetail?)

/** A hashtag, handed to its detail screen (extra key_tag_detail). */
data class HashTagDetail(val name: String?, val id: String?, val media_count: Int, val profile_pic_url: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeInt(media_count)
        dest.writeString(profile_pic_url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HashTagDetail> {
        override fun createFromParcel(p: Parcel) = HashTagDetail(p.readString(), p.readString(), p.readInt(), p.readString())
        override fun newArray(size: Int) = arrayOfNulls<HashTagDetail>(size)
    }
}

data class TagDetailHashtag(
    val name: String?,
    val profile_pic_url: String?,
    val edge_hashtag_to_top_posts: EdgeHashtagToMedia?,
    val edge_hashtag_to_media: EdgeHashtagToMedia?
)

data class EdgeHashtagToMedia(val edges: List<TagDetailNodeEdge>?, val page_info: PageInfo?)

data class PageInfo(val end_cursor: String?, val has_next_page: Boolean)

data class TagDetailNodeEdge(val node: TagDetailNode)

/** A post of a hashtag page: its code, its picture, whether it is a video. */
data class TagDetailNode(val shortcode: String, val display_url: String?, val is_video: Boolean)

/** A post's details, and whether they were asked for to download it (else to watch it). */
data class WrapMediaDetailInfoBean(val mediaBean: MediaDetailInfoBean?, val isDownload: Boolean)

data class MediaDetailInfoBean(val data: MediaDetailInfoData?)

data class MediaDetailInfoData(val shortcode_media: ShortcodeMedia?)

data class ShortcodeMedia(
    val is_video: Boolean,
    val title: String?,
    val owner: Owner,
    val edge_media_to_caption: EdgeMediaToCaption?,
    val video_url: String?,
    val display_url: String?
)

data class Owner(val username: String?, val profile_pic_url: String?)

data class EdgeMediaToCaption(val edges: List<SingleNote>?)

/** What to download or show of one post: its media and caption. */
class DownloadMediaBean {
    var mediaType = 0
    var captionText: String? = null
    var captionUserName: String? = null
    var captionUserAvatarUrl: String? = null
    val captionNodeList = ArrayList<String>()
    val mediaBeanList = ArrayList<VideoFileData>()
}
