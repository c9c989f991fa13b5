/*
 * Shows the export choices for one expert's chat and reports each export's progress in a single
 * status line. Each format button loads the expert's messages on the IO dispatcher, then hands
 * them and one shared callback to the matching DocumentUtil export function. The callback writes
 * every stage, whether preparing, progress, saved path or error, into the same TextView. Every
 * export clears DocumentUtil.cancelled before it starts, and the cancel button sets the flag and
 * closes the dialog.
 */
package com.sysalor.aichat.mvvm.ui.dialog.export

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.tools.FileCallback
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.db.entity.old.MessageBean
import com.sysalor.aichat.mvvm.model.repositorys.MessageRepository
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.aichat.utils.DocumentUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Exports the chat with the expert given as "expert_id" to PDF, DOCX or TXT under Download/AICHAT, showing progress. */
class ChatExportDialog : BaseDialogFragment() {

    /** A FileCallback that is also told when the export starts. */
    interface ExportCallback : FileCallback {
        fun onPrepare()
    }

    override fun layoutId() = R.layout.dialog_chat_export

    override fun initView(view: View) {
        val status = view.findViewById<TextView>(R.id.tv_export_status)
        val callback = object : ExportCallback {
            override fun onPrepare() = status.setText(R.string.export_preparing)
            override fun onProgress(progress: Int) {
                status.text = getString(R.string.export_progress, progress)
            }
            override fun onFileSaved(uri: Uri, filePath: String) {
                status.text = getString(R.string.export_saved, filePath)
            }
            override fun onError(errorMessage: String) {
                status.text = getString(R.string.export_failed, errorMessage)
            }
        }
        // Maps each button id to its export function, so one loop wires all three buttons with the
        // same load-then-export steps.
        val formats = mapOf<Int, suspend (List<MessageBean>, FileCallback) -> Unit>(
            R.id.tv_export_pdf to DocumentUtil::exportPdf,
            R.id.tv_export_docx to DocumentUtil::exportDocx,
            R.id.tv_export_txt to DocumentUtil::exportTxt
        )
        formats.forEach { (id, export) ->
            view.findViewById<View>(id).setOnClickListener {
                // The flag lives on DocumentUtil rather than on this dialog, so a cancel from an
                // earlier run would still be set; it is cleared before every new export.
                DocumentUtil.cancelled = false
                lifecycleScope.launch {
                    // requireArguments throws when no arguments were set, so build the dialog
                    // through newInstance, which always puts "expert_id". The query runs on IO,
                    // and the export itself is called back on the lifecycleScope's dispatcher.
                    val messages = withContext(Dispatchers.IO) { MessageRepository.get().getMessages(requireArguments().getInt("expert_id")) }
                    export(messages, callback)
                }
            }
        }
        view.findViewById<View>(R.id.tv_export_cancel).setOnClickListener {
            // The flag is set before dismiss(), so it is already true by the time the dialog goes
            // away.
            DocumentUtil.cancelled = true
            dismiss()
        }
    }

    companion object {
        fun newInstance(expertId: Int) = ChatExportDialog().apply { arguments = Bundle().apply { putInt("expert_id", expertId) } }
    }
}
