package com.obsavel.ijkplayer_ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity
import androidx.fragment.app.Fragment
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.ijkplayer_ui.event.VideoPhotoDownloadEvent
import com.obsavel.ijkplayer_ui.view.CustomViewPager
import org.greenrobot.eventbus.EventBus

private fun VideoView.play(data: VideoFileData?, autoStart: Boolean = true) {
    setMediaController(MediaController(context))
    setVideoURI(data?.uri ?: Uri.parse(data?.path ?: ""))
    if (autoStart) start()
}

/** Plays one video (extra "<package>.videoData") with Android's VideoView. */
class VideoPlayerActivity : BaseActivity() {
    companion object {
        @JvmStatic fun start(context: Context?, videoData: VideoFileData?) {
            context?.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra(context.packageName + ".videoData", videoData))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        findViewById<VideoView>(R.id.videoView).play(intent.getParcelableExtra("$packageName.videoData"))
    }
}

/** One video page of the photo/video viewer; a remote one can be downloaded. */
class VideoFragment : Fragment() {
    val fragmentTag: String get() = arguments?.getParcelable<VideoFileData>("intent_video_photo_data")?.let { it.path ?: it.uri?.toString() } ?: "VideoFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_video_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = arguments?.getParcelable<VideoFileData>("intent_video_photo_data")
        // The pager also builds the pages beside the one on show; only the page on show plays.
        view.findViewById<VideoView>(R.id.videoView).play(data, userVisibleHint)
        // A remote video offers the download, as PhotoFragment does for a remote photo.
        if (data?.uri == null && data?.path?.startsWith("http") == true) view.findViewById<View>(R.id.ivVideoDownload).apply {
            visibility = View.VISIBLE
            setOnClickListener { (activity as? VideoPhotoActivity)?.download() }
        }
    }

    /** The pager marks the page on show: it plays, and a page swiped away pauses. */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        view?.findViewById<VideoView>(R.id.videoView)?.apply { if (isVisibleToUser) start() else pause() }
    }
}

/** Pages through photos and videos; a remote one can be downloaded (VideoPhotoDownloadEvent). */
class VideoPhotoActivity : BaseActivity() {
    companion object {
        /** source: where the media came from (a VideoPhotoSource, or another type that names none); position: the page shown first. */
        @JvmStatic @JvmOverloads fun start(activity: Activity?, list: ArrayList<VideoFileData>?, source: Any?, position: Int = 0) {
            activity?.startActivity(Intent(activity, VideoPhotoActivity::class.java).putParcelableArrayListExtra("list", list)
                .putExtra("source", (source as? Enum<*>)?.ordinal ?: 0).putExtra("position", position))
        }
    }

    val list: ArrayList<VideoFileData> get() = intent.getParcelableArrayListExtra("list") ?: ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_photo)
        val items = list
        val fragments = items.mapIndexed { i, item ->
            if (item.type == "video") VideoFragment().apply { arguments = Bundle().apply { putParcelable("intent_video_photo_data", item) } }
            else PhotoFragment.newInstance(item, if (items.size > 1) i + 1 else 0, items.size, false)
        }
        findViewById<CustomViewPager>(R.id.vpVideoPhoto).adapter = VideoPhotoPagerAdapter(supportFragmentManager, fragments)
        findViewById<CustomViewPager>(R.id.vpVideoPhoto).currentItem = intent.getIntExtra("position", 0)
    }

    /** Downloads the media on show. */
    fun download() {
        val item = list.getOrNull(findViewById<CustomViewPager>(R.id.vpVideoPhoto).currentItem) ?: return
        EventBus.getDefault().post(VideoPhotoDownloadEvent(Bundle().apply {
            putParcelableArrayList("event_video_photo_download", arrayListOf(item))
            putInt("video_Photo_Data_From", intent.getIntExtra("source", 0))
        }))
    }
}
