/*
 * Keeps a private locker folder and moves files between it and the download folder. SafeBox.move
 * does the disk move and rewrites the file's file_info row to the new path. SafeBoxActivity lists
 * the locker into the files list its adapter shares. After each move it reloads that list and
 * posts events so other screens refresh.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.common.util.FileItem
import app.base.common.util.OnItemActionListener
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter
import com.obsavel.videodownload.mvvm.ui.adapter.SafeAddListAdapter
import com.obsavel.videodownload.mvvm.ui.adapter.SafeListAdapter
import lib.video.download.data.repository.VideoRecordLoader
import org.greenrobot.eventbus.EventBus
import shared.app.core.database.DatabaseManager
import video.studio.app.mvvm.ui.dialog.AppDialog
import video.studio.app.util.PathConstants
import java.io.File

/** The safe box's folder, in the app's private storage; a file's file_info row follows it in and out. */
object SafeBox {
    fun dir() = File(VideoDownApplication.instance.filesDir, "locker").apply { mkdirs() }

    fun move(file: File, toDir: File) {
        var target = File(toDir, file.name)
        var n = 1
        // Name clashes get a counter before the extension: if clip.mp4 exists, clip(1).mp4 is
        // tried, then clip(2).mp4. A file without an extension becomes clip(1), clip(2) and so on.
        while (target.exists()) target = File(toDir, "${file.nameWithoutExtension}(${n++})" + if (file.extension.isEmpty()) "" else ".${file.extension}")
        // The move is a copy and then a delete, not a rename. The copy may overwrite, but the loop
        // above has already found a free name.
        file.copyTo(target, true)
        file.delete()
        // Rows whose file_path equals the old path take the new one, so the records keep pointing
        // at the file. If no row matches, the table is left as it is.
        DatabaseManager.execSQL("UPDATE file_info SET file_path = ? WHERE file_path = ?", arrayOf(target.path, file.path))
    }
}

/** The safe box, opened through the PIN: its files, adding downloaded ones, moving one back out. */
class SafeBoxActivity : BaseActivity() {
    companion object {
        @JvmStatic fun start(context: Context) = context.startActivity(Intent(context, SafeBoxActivity::class.java))
    }

    private val files = ArrayList<FileItem>()
    /**
     * The adapter holds this same list, so reload() refills it in place and then only needs to
     * notify.
     */
    private val adapter = SafeListAdapter(files)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safe_box)
        DatabaseManager.initDatabase(this, "file.db", 3)
        adapter.setItemClickListener(object : BaseAdapter.OnItemClickListener<VideoFileData>, OnItemActionListener {
            override fun onItemClick(position: Int, data: VideoFileData, view: View) = VideoPlayerActivity.start(this@SafeBoxActivity, data)
        })
        adapter.onItemViewClickListener = BaseAdapter.OnItemViewClickListener { position, _ ->
            SafeBox.move(File(files[position].filePath), File(PathConstants.getDownloadDir()))
            changed()
        }
        findViewById<RecyclerView>(R.id.rvSafeList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SafeBoxActivity.adapter
        }
        findViewById<View>(R.id.btnSafeAdd).setOnClickListener { showAddDialog() }
        reload()
    }

    private fun reload() {
        files.clear()
        // listFiles() gives null when the folder can't be listed, which leaves the list empty.
        // Otherwise the most recently modified file comes first.
        SafeBox.dir().listFiles()?.sortedByDescending { it.lastModified() }?.forEach { files.add(FileItem(it.path)) }
        adapter.notifyDataSetChanged()
    }

    /** The history (MyEvent.SAFE_ADD_SUCCESS, HISTORY_REFRESH) and the play page (SAFE_ADD_SUCCESS) reload. */
    private fun changed() {
        reload()
        EventBus.getDefault().post(MyEvent(MyEvent.SAFE_ADD_SUCCESS, null))
        EventBus.getDefault().post(MyEvent(MyEvent.HISTORY_REFRESH, null))
    }

    private fun showAddDialog() {
        // Only records with downloadType 1 are offered. They are copied into a fixed list, so the
        // selected positions below still index the rows that were shown.
        val records = ArrayList(VideoRecordLoader.loadVideos(this).filter { it.downloadType == 1 })
        val addAdapter = SafeAddListAdapter(records)
        val dialog = AppDialog(this, R.layout.dialog_safe_add)
        dialog.findViewById<RecyclerView>(R.id.rvSafeAdd).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addAdapter
        }
        dialog.findViewById<View>(R.id.btnSafeAddOk).setOnClickListener {
            for (position in addAdapter.getSelectedPositions()) SafeBox.move(File(records[position].path), SafeBox.dir())
            dialog.dismiss()
            changed()
        }
        dialog.show()
    }
}
