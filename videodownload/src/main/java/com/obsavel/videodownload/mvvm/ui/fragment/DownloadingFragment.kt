/*
 * Lists the download records whose downloadType is not 1 and refreshes them on every resume. They
 * are shown through a HistoricalRecordAdapter that gets this fragment's DownloadRecordViewModel
 * and the shared records list.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.base.BaseFragment
import com.obsavel.videodownload.mvvm.ui.adapter.HistoricalRecordAdapter
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel
import lib.video.download.data.repository.VideoRecordLoader
import shared.app.core.database.DatabaseManager

/** The downloads tab 0: the records not finished yet, with their state. */
class DownloadingFragment : BaseFragment() {
    private val records = ArrayList<VideoFileData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rvRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter holds the records list itself, so onResume can refill it in place.
            adapter = HistoricalRecordAdapter(ViewModelProvider(this@DownloadingFragment)[DownloadRecordViewModel::class.java], records)
        }
    }

    override fun onResume() {
        super.onResume()
        // The database is set up again on each resume, ahead of the records load.
        DatabaseManager.initDatabase(requireContext(), "file.db", 3)
        records.clear()
        // Records whose downloadType is 1 are left out here; those are the ones the safe box
        // offers to lock.
        records.addAll(VideoRecordLoader.loadVideos(context).filter { it.downloadType != 1 })
        // If there is no view, the null-checked chain skips the notify, and the list is still
        // filled for the next bind.
        view?.findViewById<RecyclerView>(R.id.rvRecyclerView)?.adapter?.notifyDataSetChanged()
    }
}
