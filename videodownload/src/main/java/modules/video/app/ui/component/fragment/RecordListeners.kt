/*
 * Handles taps in the download history list and its pull-to-refresh. In edit mode,
 * ItemClickListener toggles a row's selection and posts the new count. Child views play or show a
 * record, share it through the app's FileProvider, or open its menu. RefreshListener reloads the
 * list through RecordUpdater.
 */
package modules.video.app.ui.component.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.adapter.HistoricalRecordAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import modules.video.app.history.RecordUpdater
import org.greenrobot.eventbus.EventBus
import java.io.File

/** In select mode a row tap checks or unchecks it (count: MyEvent.CHOOSE_NUM); otherwise its image plays it, share shares it, more opens the file menu. */
class ItemClickListener(val fragment: DownloadRecordFragment) : OnItemClickListener, OnItemChildClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val records = adapter as HistoricalRecordAdapter
        // Outside edit mode a row tap does nothing; playing is handled by the image child instead.
        if (!records.isEditMode) return
        val selected = records.selectedPositions
        // remove returns false when the position was not selected, so this one line toggles. For
        // example, with {1,3} selected, tapping 3 gives {1} and tapping 2 gives {1,2,3}.
        if (!selected.remove(position)) selected.add(position)
        // The count is posted after the toggle, in a Bundle under "num", so it is the new size.
        EventBus.getDefault().post(MyEvent(MyEvent.CHOOSE_NUM, Bundle().apply { putInt("num", selected.size) }))
        adapter.notifyItemChanged(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter position indexes fragment.records, so the adapter and that list must stay
        // aligned.
        val record = fragment.records[position]
        val activity = fragment.activity ?: return
        when (view.id) {
            // An image opens in the photo viewer as a one-item list; any other type goes to the
            // video player.
            R.id.rlItemHistoryImage -> if (record.type == "image") VideoPhotoActivity.start(activity, arrayListOf(record), null)
                else VideoPlayerActivity.start(activity, record)
            R.id.tvItemShare -> {
                // The authority is the package name plus ".fileprovider" and must match the
                // FileProvider declared for the app. A null path would make File throw here.
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(record.path))
                val intent = Intent(Intent.ACTION_SEND).setType(if (record.type == "image") "image/*" else "video/*").putExtra(Intent.EXTRA_STREAM, uri)
                // The read-URI grant lets the app picked in the chooser open the shared content
                // URI.
                activity.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
            // The cast throws unless the dialog view model holder contains a
            // DownloadDialogViewModel.
            R.id.tvItemMore -> fragment.showItemPopupMenu(view, record, fragment.dialogViewModel.value as DownloadDialogViewModel)
        }
    }
}

class RefreshListener(val fragment: DownloadRecordFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = RecordUpdater.update(fragment)
}
