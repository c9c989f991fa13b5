package modules.video.app.ui.component.fragment

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.adapter.HistoryAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import modules.video.app.history.RecordUpdater
import org.greenrobot.eventbus.EventBus

/** In select mode a tap (un)selects the record; otherwise "more" opens its menu and the row opens the file. */
class ItemClickListener(val fragment: DownloadRecordFragment) : HistoryAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val adapter = fragment.historyAdapter ?: return
        val record = fragment.records[position]
        if (adapter.isShowBottom) {
            if (!adapter.selectedPositions.remove(position)) adapter.selectedPositions.add(position)
            adapter.notifyItemChanged(position)
            EventBus.getDefault().post(MyEvent(10008, Bundle().apply { putInt("num", adapter.selectedPositions.size) }))
        } else if (view.id == R.id.tvItemMore) {
            fragment.showItemPopupMenu(view, record, fragment.dialogViewModel.value as DownloadDialogViewModel)
        } else if (record.type == "image") {
            VideoPhotoActivity.start(fragment.activity, arrayListOf(record), null)
        } else if (record.downloadType == 1) {
            VideoPlayerActivity.start(fragment.activity, record)
        }
    }
}

class RefreshListener(val fragment: DownloadRecordFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = RecordUpdater.update(fragment)
}
