/*
 * Click handlers for the delete and rename dialogs of the download history. The no and cancel
 * buttons only dismiss the dialog. Single delete and rename hand the path and the dialog to
 * DownloadDialogViewModel. The multi-delete handler removes each chosen file and its file_info row
 * itself, then dismisses the dialog, shows a toast and posts EventBus events so the history
 * reloads and select mode ends.
 */
package modules.video.app.ui.component.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import org.greenrobot.eventbus.EventBus
import shared.app.core.database.DatabaseManager
import java.io.File

open class DeleteDialogNoListener(val context: Context, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

class DeleteItemsNoListener(context: Context, dialog: Dialog) : DeleteDialogNoListener(context, dialog)

class EditDialogCancelListener(context: Context, dialog: Dialog) : DeleteDialogNoListener(context, dialog)

class DeleteDialogYesListener(val data: VideoFileData, val viewModel: DownloadDialogViewModel, val context: Context, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = viewModel.deleteFile(context, data.path, dialog)
}

/** Deletes the chosen files and their rows; the list reloads and the selection ends. */
class DeleteRecordsYesListener(val context: Context, val dialog: Dialog, val list: List<VideoFileData>) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (data in list) {
            // A record with no path is skipped entirely. Otherwise the row is removed whether or
            // not the file delete succeeds.
            File(data.path ?: continue).delete()
            // execSQL returns false instead of throwing, so one failing row does not stop the
            // loop.
            DatabaseManager.execSQL("DELETE FROM file_info WHERE file_path = ?", arrayOf(data.path))
        }
        dialog.dismiss()
        Toast.makeText(context, R.string.str_del_success, Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
        EventBus.getDefault().post(MyEvent(MyEvent.DEL_ALL_SUCCESS, null))
    }
}

/** Renames the file to the typed name; nameParts is [name, extension]. */
class EditDialogOkListener(val dialog: Dialog, val data: VideoFileData, val nameParts: Array<String>, val viewModel: DownloadDialogViewModel, val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) =
        viewModel.renameFile(context, data, data.path, dialog.findViewById<EditText>(R.id.etContent).text.toString(), dialog)
}
