package modules.video.app.ui.component.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel
import org.greenrobot.eventbus.EventBus
import shared.app.core.database.DatabaseManager
import java.io.File

class DeleteDialogNoListener(val context: Context, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Deletes the file and its record. */
class DeleteDialogYesListener(val data: VideoFileData, val viewModel: DownloadDialogViewModel, val context: Context, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = viewModel.deleteFile(context, data.path, dialog)
}

class DeleteItemsNoListener(val context: Context, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Deletes the selected files and their records, then leaves select mode (MyEvent 10011) and reloads (10001). */
class DeleteRecordsYesListener(val context: Context, val dialog: Dialog, val records: List<VideoFileData>) : View.OnClickListener {
    override fun onClick(v: View?) {
        for (record in records) {
            File(record.path ?: continue).delete()
            DatabaseManager.execute("DELETE FROM file_info WHERE file_path = ?", arrayOf(record.path))
        }
        dialog.dismiss()
        EventBus.getDefault().post(MyEvent(10011, null))
        EventBus.getDefault().post(MyEvent(10001, null))
    }
}

class EditDialogCancelListener(val context: Context, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** Renames the file to the typed name (its extension is kept). */
class EditDialogOkListener(val dialog: Dialog, val data: VideoFileData, val nameParts: Array<String>, val viewModel: DownloadDialogViewModel, val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val path = data.path ?: return
        viewModel.renameFile(context, data, path, dialog.findViewById<EditText>(R.id.etContent).text.toString(), dialog)
    }
}
