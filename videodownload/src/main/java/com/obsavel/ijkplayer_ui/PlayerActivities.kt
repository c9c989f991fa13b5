package com.obsavel.ijkplayer_ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData

/** Plays one video (extra "<package>.videoData") with Android's VideoView. */
class VideoPlayerActivity : AppCompatActivity() {
    companion object {
        @JvmStatic fun start(context: Context?, videoData: VideoFileData?) {
            context?.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra(context.packageName + ".videoData", videoData))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getParcelableExtra<VideoFileData>("$packageName.videoData")
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(data?.uri ?: Uri.parse(data?.path ?: ""))
        videoView.start()
    }
}

/** Shows a list of photos and videos, opened on the first. */
class VideoPhotoActivity : AppCompatActivity() {
    companion object {
        @JvmStatic fun start(activity: Activity?, list: ArrayList<VideoFileData>?, source: Any?) {
            activity?.startActivity(Intent(activity, VideoPhotoActivity::class.java).putParcelableArrayListExtra("list", list))
        }
    }

    val list: ArrayList<VideoFileData> get() = intent.getParcelableArrayListExtra("list") ?: ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val first = list.firstOrNull()
        if (first?.type == "video") {
            VideoPlayerActivity.start(this, first)
            finish()
        } else {
            val image = android.widget.ImageView(this)
            setContentView(image)
            com.bumptech.glide.Glide.with(this).load(first?.uri ?: first?.path).into(image)
        }
    }
}
