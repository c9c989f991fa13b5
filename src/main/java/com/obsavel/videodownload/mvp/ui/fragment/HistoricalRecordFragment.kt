/*
 * Shows the stored download records in a list and lets the user rename or delete single entries,
 * or select several for a batch delete. HistoryPresenter.loadRecords runs on view creation, on
 * resume while visible, when the page becomes visible, and on EventBus tags 10001 and 10015; the
 * presenter answers through showRecords, which refills videoFiles and resets selection. Selection
 * lives in three places kept in step: each item's isChecked flag, the selectedFiles set, and
 * MainActivity's select mode and count. DownloadListener follows one download and, on completion,
 * records it in the file_info table, asks the media scanner to index it, updates counters in
 * shared preferences and posts tag 10001, which brings this fragment back to loadRecords.
 */
package com.obsavel.videodownload.mvp.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.videodownload.videodownloaderforfacebook.R
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.obsavel.maincomponent.base.RxBaseFragment
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.maincomponent.player.bean.VideoFileData
import com.obsavel.videodownload.mvp.ui.activity.MainActivity
import com.obsavel.videodownload.mvp.ui.adapter.HistoricalRecordAdapter

import app.video.common.util.DebugConfig
import app.video.common.util.DownloadReport
import app.video.common.util.FileNameUtils
import app.video.downloader.analytics.Analytics
import app.video.downloader.mvp.contract.HistoryView
import app.video.downloader.mvp.presenter.HistoryPresenter
import app.video.downloader.mvp.ui.dialog.AdDialogFactory
import app.video.downloader.mvp.ui.dialog.CancelDeleteListener
import app.video.downloader.mvp.ui.dialog.CancelRenameListener
import app.video.downloader.mvp.ui.dialog.CommonDialog
import app.video.downloader.mvp.ui.dialog.ConfirmBatchDeleteListener
import app.video.downloader.mvp.ui.dialog.ConfirmDeleteListener
import app.video.downloader.mvp.ui.dialog.ConfirmRenameListener
import app.video.downloader.mvp.ui.dialog.DismissClickListener
import app.video.downloader.mvp.ui.listener.ItemChildClickListener
import app.video.downloader.mvp.ui.listener.ItemChildLongClickListener
import app.video.downloader.mvp.ui.listener.ItemClickListener
import app.video.downloader.mvp.ui.listener.RefreshListener
import app.video.downloader.tracking.AnalyticsTracker
import data.local.db.sqlite.helper.DatabaseHelper

import kotlinx.android.synthetic.main.fragment_download_record.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

class HistoricalRecordFragment : RxBaseFragment<HistoryPresenter>(), HistoryView {

    /**
     * Created in onViewCreated and null before then, so every use goes through a null-safe call.
     */
    var historyAdapter: HistoricalRecordAdapter? = null

    private val logTag: String = HistoricalRecordFragment::class.java.simpleName

    /**
     * This instance is passed to HistoricalRecordAdapter. showRecords refills it in place with
     * clear and addAll and then notifies the adapter, so the fragment keeps working on this one
     * list.
     */
    var videoFiles = ArrayList<VideoFileData>()

    /**
     * Holds the items the user has checked. The select methods clear or fill it together with each
     * item's isChecked flag, its size feeds MainActivity's counter, and deleteSelected opens the
     * dialog only when it is non-empty.
     */
    val selectedFiles = HashSet<VideoFileData>()

    /**
     * Mirrors the last setUserVisibleHint value so that onResume reloads only the page the user is
     * looking at.
     */
    private var userVisible: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subscription is opened here and closed in onDestroyView, so onEvent only reaches the
        // presenter while a view exists. The presenter is also created here, before onViewCreated
        // passes it to the adapter.
        EventBus.getDefault().register(this)
        presenter = HistoryPresenter(this)
        return inflater.inflate(R.layout.fragment_download_record, container, false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * MAIN thread mode means tags posted from download callbacks are handled on the UI thread,
     * where the reload and adapter updates happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyEvent) {
        // Both handled tags trigger the same reload, and any other tag is ignored.
        // DownloadListener posts 10001 after the first progress call, on completion, on error and
        // on cancel, so each of these refreshes this list.
        when (event.tag) {
            10001 -> {
                presenter?.loadRecords(activity)
            }
            10015 -> {
                presenter?.loadRecords(activity)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Without this check, every fragment that resumes alongside this one would reload, not
        // just the visible page.
        if (userVisible) {
            presenter?.loadRecords(activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        srlHistory.setColorSchemeResources(R.color.color_theme)

        srlHistory.setOnRefreshListener(
            RefreshListener(
                this
            )
        )

        // The adapter is given the presenter and the shared videoFiles list.
        historyAdapter =
            HistoricalRecordAdapter(presenter, videoFiles)

        rvHistory.layoutManager = LinearLayoutManager(activity)

        rvHistory.adapter = historyAdapter
        historyAdapter?.d(R.layout.item_download_empty)
        historyAdapter?.a(
            ItemClickListener(
                this
            )
        )
        historyAdapter?.a(intArrayOf(R.id.tvItemShare))
        historyAdapter?.a(intArrayOf(R.id.tvItemMore))
        historyAdapter?.a(intArrayOf(R.id.rlItemHistoryImage))
        historyAdapter?.a(intArrayOf(R.id.tvItemDownload))

        historyAdapter?.a(
            ItemChildClickListener(
                this
            )
        )

        historyAdapter?.a(
            ItemChildLongClickListener(
                this
            )
        )

        // setUserVisibleHint can run before onCreateView, when the presenter is still null and its
        // load is skipped, so this call covers the first display.
        presenter?.loadRecords(activity)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is stored even when false, so a later onResume skips the reload for a hidden
        // page.
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            presenter?.loadRecords(activity)
        }
    }

    /**
     * Builds a two-item menu anchored at the clicked view. Items are added by title only, so the
     * click handler tells them apart by comparing titles with the rename and delete strings; the
     * two strings must differ for this to work.
     */
    private fun showPopupMenu(view: View, item: VideoFileData) {
        val popupMenu = PopupMenu(context, view, Gravity.RIGHT or Gravity.BOTTOM)
        val menu = popupMenu.menu
        menu.add(R.string.str_rename)
        menu.add(R.string.str_del)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                val name = menuItem.title
                // Delete asks for confirmation first. ConfirmDeleteListener receives the item and
                // context, and CancelDeleteListener receives only the dialog.
                if (name == resources.getString(R.string.str_del)) {
                    val tipStr = resources.getString(R.string.str_del_choose)
                    val commonDialog = CommonDialog(context, R.layout.dialog_choose)
                    val tvTitle = commonDialog.findViewById<TextView>(R.id.tvTitle)
                    tvTitle.text = tipStr
                    commonDialog.findViewById<TextView>(R.id.tvNo).setOnClickListener(
                        CancelDeleteListener(
                            commonDialog
                        )
                    )
                    commonDialog.findViewById<TextView>(R.id.tvYes).setOnClickListener(
                        ConfirmDeleteListener(
                            commonDialog,
                            item,
                            context
                        )
                    )
                    commonDialog.show()
                    Analytics.getInstance(activity)
                        .track("HISTORY_CLICK_DELETE", "历史记录点击删除")
                } else if (name == resources.getString(R.string.str_rename)) {
                    val dialog = CommonDialog(context, R.layout.dialog_edit)

                    // Index 0 of splitName's result is used as the editable name. Index 1 is the
                    // suffix, the same part completed() checks for emptiness, so the user edits
                    // the base name only.
                    val fileNames = FileNameUtils.splitName(item.name)
                    val videoFile = File(item.path)

                    dialog.findViewById<EditText>(R.id.etContent).setText(fileNames[0])
                    // Selecting all on focus lets typing replace the pre-filled base name at once.
                    dialog.findViewById<EditText>(R.id.etContent).setSelectAllOnFocus(true)
                    dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener(
                        CancelRenameListener(
                            dialog
                        )
                    )
                    dialog.findViewById<TextView>(R.id.tvOk).setOnClickListener(
                        ConfirmRenameListener(
                            dialog, item, fileNames, videoFile, context
                        )
                    )
                    dialog.show()
                    Analytics.getInstance(activity).track("HISTORY_CLICK_RENAME", "历史记录点击重命名")
                }
                return false
            }

        })
        popupMenu.show()
    }

    /**
     * showTask arms a one-time list refresh. started sets it to true and the first progress call
     * posts tag 10001 and clears it. For example, started, then progress(100) posts once, and a
     * later progress(200) posts nothing.
     */
    inner class DownloadListener(private var showTask: Boolean) : DownloadListener3() {

        /**
         * Shown again on failure or cancel and hidden on success; it stays null until
         * bindStatusView is called, and the null-safe calls then do nothing.
         */
        private var statusView: TextView? = null

        fun bindStatusView(pb: ProgressBar, status: TextView?) {
            statusView = status
        }


        override fun started(task: DownloadTask) {
            // context is null once the fragment is detached. The UI callbacks return early here,
            // so no Toast, preference or database work runs for a detached fragment.
            if (context == null) {
                return
            }
            showTask = true
            val tag = logTag
            val text = "dListener==>start" + task.file
            if (DebugConfig.isDebug) {
                Log.e(Thread.currentThread().name, "$text | $tag")
            }
        }

        override fun completed(task: DownloadTask) {
            if (context == null) {
                return
            }
            var fileDownload: File?
            if (task.file?.name != null) {
                fileDownload = task.file
            } else {
                statusView?.visibility = View.VISIBLE
                Toast.makeText(context, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
                return
            }
            // Example: a task file ".../clip" has an empty suffix. If FileNameUtils.matches
            // accepts ".../clip" and ".../clip.mp4", fileDownload becomes ".../clip.mp4", and its
            // name then differs from the task's file name.
            if (TextUtils.isEmpty(FileNameUtils.splitName(task.file?.name)[1])
                && FileNameUtils.matches(task.file?.path, task.file?.path + ".mp4")
            ) {
                fileDownload = File(task.file?.path + ".mp4") // 有些没有后缀，下载工具 自动 会加上.mp4 但是插入db 是没有加.mp4
            }

            // The lookup uses the task's own path, since that is the path the row would have been
            // stored under. The result is used as a yes or no for whether the row exists.
            val results = DatabaseHelper.query(
                "select id from file_info where file_path = ?",
                arrayOf(task.file?.path)
            )

            // When the row exists it is marked with download_type 1; when it is missing, a new row
            // is inserted with the final path, the task URL and download_type 1.
            if (results) {
                // EXISTS
                if (TextUtils.equals(fileDownload?.name, task.file?.name)) {//判断是否有后缀 有后缀的话，file_path不会被自动改名也就不用修改
                    // The names match, so the path was not changed. fileDownload's path equals the
                    // task path here, and only download_type is updated.
                    DatabaseHelper.execute(
                        "update file_info set download_type=? where file_path=?",
                        arrayOf<Any?>(1, fileDownload?.path)
                    )
                } else {
                    // The names differ, so the row's file_path is moved from the task path to the
                    // ".mp4" path. This keeps later lookups pointing at the file that is actually
                    // on disk.
                    DatabaseHelper.execute(
                        "update file_info set download_type=?,file_path=? where file_path=?",
                        arrayOf<Any?>(1, fileDownload?.path, task.file?.path)
                    )
                }
            } else {
                // NOT EXISTS
                DatabaseHelper.execute(
                    "insert into file_info(file_path,download_url,download_type) values(?,?,?)",
                    arrayOf<Any?>(fileDownload?.path, task.url, 1)
                )
            }

            context?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + fileDownload?.path)
                )
            )

            // Stored as epoch milliseconds in string form under download_success_last_time.
            val refreshDate: String = System.currentTimeMillis().toString()
            try {
                val mShared =
                    context?.getSharedPreferences(
                        "video_download_info",
                        Context.MODE_PRIVATE
                    )
                mShared?.edit()
                    ?.putString("download_success_last_time", refreshDate)
                    ?.apply()
            } catch (e: Exception) {
                val errorInfo = e.toString()
                if (DebugConfig.isDebug) {
                    Log.e(Thread.currentThread().name, "$errorInfo | ")
                }
            }
            // The counter is read, incremented and written back, each step in its own try block.
            // Example: a stored 4 is written back as 5. If the read fails or the preferences are
            // unavailable, it falls back to 0, so 1 is written.
            var downloadSuccessCount: Int = try {
                context?.getSharedPreferences(
                    "video_download_info",
                    Context.MODE_PRIVATE)?.
                    getInt("download_success_count", 0)
                    ?:0
            } catch (e: Exception) {
                val errorInfo = e.toString()
                if (DebugConfig.isDebug) {
                    Log.e(Thread.currentThread().name, "$errorInfo | ")
                }
                0
            }
            downloadSuccessCount++
            try {
                context?.getSharedPreferences(
                    "video_download_info",
                    Context.MODE_PRIVATE
                )?.edit()
                    ?.putInt("download_success_count", downloadSuccessCount)
                    ?.apply()
            } catch (e: Exception) {
                val errorInfo = e.toString()
                if (DebugConfig.isDebug) {
                    Log.e(Thread.currentThread().name, "$errorInfo | ")
                }
            }
            AnalyticsTracker.getInstance().track("DOWNLOADER_SUCCESS")
            // Tag 10001 reloads this list through onEvent. Tag 10013 carries the final path under
            // key_download_success for any other subscriber.
            EventBus.getDefault().post(MyEvent(10001, null))
            val data = Bundle()
            data.putString("key_download_success", fileDownload?.path)
            EventBus.getDefault().post(MyEvent(10013, data))

            // Success hides the status view that failures and cancels show.
            statusView?.visibility = View.GONE
            Toast.makeText(context, R.string.str_download_success, Toast.LENGTH_SHORT).show()
            DownloadReport.report(task.url)
        }

        override fun error(task: DownloadTask, e: Exception) {
            if (context == null) {
                return
            }
            // On failure the user sees a Toast, the status view is shown, and tag 10001 still
            // refreshes the list so the record's current state is displayed.
            Toast.makeText(context, R.string.str_download_fail, Toast.LENGTH_SHORT).show()
            Analytics.getInstance(context)
                .track("DOWNLOAD_FAIL_FB", "FB下载失败")
            statusView?.visibility = View.VISIBLE

            val tag = logTag
            val text = "dListener==>error:$e"
            if (DebugConfig.isDebug) {
                Log.e(Thread.currentThread().name, "$text | $tag")
            }
            EventBus.getDefault().post(MyEvent(10001, null))
        }

        /**
         * Only logs when DebugConfig.isDebug is set, like retry below.
         */
        override fun warn(task: DownloadTask) {
            val tag = logTag
            val text = "dListener==>warn"
            if (DebugConfig.isDebug) {
                Log.e(Thread.currentThread().name, "$text | $tag")
            }
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            val tag = logTag
            val text = "dListener==>retry"
            if (DebugConfig.isDebug) {
                Log.e(Thread.currentThread().name, "$text | $tag")
            }
        }

        /**
         * Connection details are not used, so this callback does nothing.
         */
        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            soFarBytes: Long, totalBytes: Long
        ) {
        }

        override fun progress(task: DownloadTask, progress: Long, total: Long) {
            // Progress only logs, apart from the one-time refresh that showTask arms.
            if (context == null) {
                return
            }
            if (showTask) {
                showTask = false
                EventBus.getDefault().post(MyEvent(10001, null))
            }

            val tag = logTag
            val text = "dListener==>" + total + "://" + progress + "file->" + task.file
            if (DebugConfig.isDebug) {
                Log.e(Thread.currentThread().name, "$text | $tag")
            }
        }

        /**
         * Like error(), this shows the status view and posts tag 10001, with a cancel message
         * instead.
         */
        override fun canceled(task: DownloadTask) {
            if (context == null) {
                return
            }

            Toast.makeText(context, R.string.str_download_cancel, Toast.LENGTH_SHORT).show()
            statusView?.visibility = View.VISIBLE
            EventBus.getDefault().post(MyEvent(10001, null))
        }
    }

    /**
     * Leaves edit mode and resets MainActivity's select mode and count to zero. It then clears
     * both the set and every isChecked flag, so the adapter redraws with nothing checked.
     */
    fun clearSelection() {
        historyAdapter?.setEditMode(false)
        (activity as MainActivity).setSelectMode(false)
        (activity as MainActivity).updateSelectedCount(0)
        selectedFiles.clear()
        for (item in videoFiles) {
            item.isChecked = false
        }
        historyAdapter?.notifyDataSetChanged()
    }

    /**
     * With nothing selected, only a Toast is shown. Otherwise the confirm button gets a
     * BatchDeleteAction subclass with no overrides, so the batch delete runs BatchDeleteAction's
     * own behaviour.
     */
    fun deleteSelected() {
        if (selectedFiles.size > 0) {
            val tipStr = resources.getString(R.string.str_del_choose)
            val deleteAction = object : AdDialogFactory.BatchDeleteAction() {}
            val commonDialog = CommonDialog(context, R.layout.dialog_choose)
            val tvTitle = commonDialog.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = tipStr
            commonDialog.findViewById<TextView>(R.id.tvNo).setOnClickListener(
                DismissClickListener(
                    commonDialog
                )
            )
            commonDialog.findViewById<TextView>(R.id.tvYes).setOnClickListener(
                ConfirmBatchDeleteListener(
                    deleteAction,
                    commonDialog
                )
            )
            commonDialog.show()
        } else {
            Toast.makeText(context, R.string.str_del_file_no, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the adapter's edit mode, or false when there is no adapter. It does not look at
     * selectedFiles.
     */
    fun isAllSelected(): Boolean {
        return historyAdapter?.getEditMode() ?: false
    }

    /**
     * Turns on edit mode first and then flips between all-selected and none-selected, counting
     * only selectable items.
     */
    fun toggleSelectAll() {
        historyAdapter?.setEditMode(true)
        val realSet = HashSet<VideoFileData>()
        for (item in videoFiles) {
            // Items with an empty type, or a type containing "type_ads", are never selectable and
            // keep their current isChecked value.
            if (TextUtils.isEmpty(item.type)) {
                continue
            }
            if (item.type.contains("type_ads")) {
                continue
            }
            realSet.add(item)

        }
        // Example: 5 records, one of them an ad, gives a realSet of 4. If 4 are already selected,
        // everything is unchecked; otherwise all 4 are checked. An empty realSet always takes the
        // select branch, which leaves the count at 0.
        if (realSet.size > 0 && selectedFiles.size == realSet.size) {
            // all selected
            for (item in videoFiles) {
                item.isChecked = false
            }
            selectedFiles.clear()
        } else {
            // select all
            realSet.forEach {
                it.isChecked = true
            }
            // Clearing before addAll replaces any partial selection with exactly the selectable
            // set.
            selectedFiles.clear()
            selectedFiles.addAll(realSet)
        }
        (activity as MainActivity).updateSelectedCount(selectedFiles.size)
        historyAdapter?.notifyDataSetChanged()

    }

    /**
     * Sets the adapter's edit mode to true and clears the set and every flag. MainActivity's
     * select mode and count are not updated here.
     */
    fun exitEditMode() {
        historyAdapter?.setEditMode(true)
        selectedFiles.clear()
        for (item in videoFiles) {
            item.isChecked = false
        }
        historyAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces the records and clears selectedFiles, leaves edit mode and turns off MainActivity's
     * select mode. The new items' isChecked flags are kept as the presenter supplied them.
     */
    override fun showRecords(list: List<VideoFileData>) {
        videoFiles.clear()
        videoFiles.addAll(list)
        historyAdapter?.setEditMode(false)
        (activity as MainActivity).setSelectMode(false)
        selectedFiles.clear()
        historyAdapter?.notifyDataSetChanged()
    }
}
