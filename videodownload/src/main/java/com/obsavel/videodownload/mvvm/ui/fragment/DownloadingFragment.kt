package com.obsavel.videodownload.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.base.BaseFragment
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter
import lib.video.download.data.repository.VideoRecordLoader
import shared.app.core.database.DatabaseManager

/** The downloads not finished yet. */
class DownloadingFragment : BaseFragment() {
    private val records = ArrayList<VideoFileData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rvRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = HistoryAdapter(records, false)
        }
    }

    override fun onResume() {
        super.onResume()
        records.clear()
        DatabaseManager.initDatabase(requireContext(), "file.db", 3)
        records.addAll(VideoRecordLoader.loadVideos(context).filter { it.downloadType != 1 })
        view?.findViewById<RecyclerView>(R.id.rvRecyclerView)?.adapter?.notifyDataSetChanged()
    }
}
