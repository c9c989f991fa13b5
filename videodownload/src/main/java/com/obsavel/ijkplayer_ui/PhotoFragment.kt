/*
 * Shows one image of a paged preview as a zoomable PhotoView, with a top bar that holds a back
 * button, a position title, and either a download or a share button. newInstance packs the image
 * data, position, count and download-record flag into arguments. onCreate reads them back under
 * the same keys, and onViewCreated builds the view from them. Download is handed to the hosting
 * VideoPhotoActivity, share goes to ShareUtils, and the download-record button posts a
 * DownloadRecordEvent on the default EventBus. VideoPhotoPagerAdapter uses getFragmentTag as the
 * tag it adds this fragment under.
 */
package com.obsavel.ijkplayer_ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.ijkplayer_ui.event.DownloadRecordEvent
import com.obsavel.ijkplayer_ui.utils.ShareUtils
import org.greenrobot.eventbus.EventBus

/**
 * @Title: PhotoFragment
 * @Package com.obsavel.ijkplayer_ui
 */
class PhotoFragment : Fragment() {
    private val TAG = "PhotoFragment"
    private var videoFileData: VideoFileData? = null
    private var position: Int? = null
    private var count: Int? = null
    private var showDownloadRecord: Boolean? = null

    /**
     * Uses the path when it is non-empty, else the uri string; when both are missing or blank the
     * constant TAG is returned, so all such fragments share one tag.
     */
    fun getFragmentTag(): String {
        val path: String? =
            if (TextUtils.isEmpty(videoFileData?.path)) videoFileData?.uri?.toString() else videoFileData?.path
        if (path.isNullOrBlank()) return TAG
        return path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoFileData = arguments?.getParcelable("intent_video_photo_data")
        // getInt falls back to 0 for a missing key; these fields stay null only when no arguments
        // were set.
        position = arguments?.getInt("intent_video_photo_position", 0)
        count = arguments?.getInt("intent_video_photo_count", 0)
        showDownloadRecord =
            arguments?.getBoolean("is_Show_Download_Record", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without image data the layout is left as inflated, with no image, title or listeners.
        videoFileData?.let {
            requireView().findViewById<ImageView>(R.id.ivPhotoDownloadRecord).visibility =
                if (showDownloadRecord == true) View.VISIBLE else View.GONE
            // The uri wins over the path; the result is either a Uri or a String, and that type
            // decides the buttons and the share call below.
            val uri: Any? = it.uri ?: it.path
            // Only a String starting with "http" counts as remote and gets the download button; a
            // Uri object always gets the share button instead.
            if (uri is String && uri.startsWith("http")) {
                requireView().findViewById<ImageView>(R.id.ivPhotoDownload).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivPhotoShare).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.ivPhotoDownload).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivPhotoShare).visibility = View.VISIBLE
            }
            Glide.with(this)
                .asDrawable()
                .load(uri)
                .into(requireView().findViewById<PhotoView>(R.id.photoView))
            var tvPhotoTitle: AppCompatTextView? = requireView().findViewById(R.id.tvPhotoTitle)
            // A zero or missing position or count hides the title; position 3 with count 10 shows
            // "3/10", the position printed as given.
            if (position == 0 || position == null || count == 0 || count == null) {
                tvPhotoTitle?.visibility = View.GONE
            } else {
                tvPhotoTitle?.text = "$position/$count"
                tvPhotoTitle?.visibility = View.VISIBLE
            }
            requireView().findViewById<AppCompatImageView>(R.id.ivPhotoBack).setOnClickListener {
                activity?.finish()
            }
            requireView().findViewById<ImageView>(R.id.ivPhotoDownload).setOnClickListener {
                // Download works only inside VideoPhotoActivity; under any other host the tap does
                // nothing.
                if (activity != null && activity is VideoPhotoActivity) {
                    (activity as VideoPhotoActivity).download()
                }
            }
            requireView().findViewById<ImageView>(R.id.ivPhotoShare).setOnClickListener {
                uri?.let {
                    if (uri is Uri) {
                        ShareUtils.shareUri(activity, uri as Uri, "image/*", "share")
                    } else if (uri is String) {
                        ShareUtils.sharePath(activity, uri as String?, "share")
                    }
                }
            }
            requireView().findViewById<ImageView>(R.id.ivPhotoDownloadRecord)
                .setOnClickListener(DownloadRecordClickListener)
            // Tapping the photo toggles the top bar between shown and gone.
            requireView().findViewById<PhotoView>(R.id.photoView).setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.llPhotoTop)?.apply {
                    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * 创建PhotoFragment，传入图片数据、当前位置、总数以及是否显示下载记录按钮
         */
        fun newInstance(
            videoFileData: VideoFileData,
            position: Int,
            count: Int,
            showDownloadRecord: Boolean
        ): PhotoFragment {
            val fragment = PhotoFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onCreate, or the fragment gets no data and
            // shows nothing.
            bundle.putParcelable("intent_video_photo_data", videoFileData)
            bundle.putInt("intent_video_photo_position", position)
            bundle.putInt("intent_video_photo_count", count)
            bundle.putBoolean("is_Show_Download_Record", showDownloadRecord)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A single stateless listener shared by every instance; each tap posts a fresh event.
     */
    object DownloadRecordClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(DownloadRecordEvent())
        }
    }

}
