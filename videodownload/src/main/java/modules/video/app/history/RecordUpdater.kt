/*
 * Reloads the download history through the fragment's record view model. The cast throws if that
 * holder does not contain a DownloadRecordViewModel.
 */
package modules.video.app.history

import com.obsavel.videodownload.mvvm.ui.fragment.DownloadRecordFragment
import com.obsavel.videodownload.mvvm.viewmodel.DownloadRecordViewModel

object RecordUpdater {
    /** Reloads the history list. */
    @JvmStatic fun update(fragment: DownloadRecordFragment) =
        (fragment.recordViewModel.value as DownloadRecordViewModel).getData(fragment.context)
}
