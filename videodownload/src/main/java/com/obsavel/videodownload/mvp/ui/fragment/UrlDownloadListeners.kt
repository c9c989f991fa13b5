/*
 * Listeners for the link-download fragment, each reading the fragment's state at the moment it
 * runs. ButtonClickListener dispatches on its index: download, open the instructions screen, copy
 * the shown text, or play or share fragment.downloadedFile. UrlTextWatcher resets the link field's
 * colour after each edit. ShowKeyboardRunnable fills the field from fragment.shareText and opens
 * the keyboard.
 */
package com.obsavel.videodownload.mvp.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.mvp.ui.activity.InstructionsDetailActivity

/** 0 download, 1 how-to, 2 copy the text, 3 play the file, 4 share the file. */
class ButtonClickListener(val index: Int, val fragment: UrlDownloadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens once the fragment is detached from its context.
        val context = fragment.context ?: return
        // Read at click time, so play and share act on the latest downloaded file and do nothing
        // while it is null.
        val file = fragment.downloadedFile
        when (index) {
            0 -> UrlDownloadFragment.onDownloadClick(fragment)
            1 -> context.startActivity(Intent(context, InstructionsDetailActivity::class.java).putExtra("type", 2))
            2 -> {
                // requireView throws when the fragment has no view.
                val text = fragment.requireView().findViewById<TextView>(R.id.tvDownloadContent).text
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
            }
            // The record built from the file carries its path, name, date and extension-based type
            // to the player.
            3 -> if (file != null) VideoPlayerActivity.start(context, VideoFileData(file))
            4 -> if (file != null) {
                // The authority must match the app's FileProvider, the same one
                // ShareUtils.sharePath uses.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                val intent = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
        }
    }
}

/** Typing clears the error colour of a refused link. */
class UrlTextWatcher(val fragment: UrlDownloadFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val context = fragment.context ?: return
        // Every edit resets the colour to black, whatever the new text is.
        fragment.view?.findViewById<EditText>(R.id.etUrlDownload)?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
    }
}

/** Puts a shared link in the field and opens the keyboard on it. */
class ShowKeyboardRunnable(val fragment: UrlDownloadFragment) : Runnable {
    override fun run() {
        val editText = fragment.view?.findViewById<EditText>(R.id.etUrlDownload) ?: return
        // Only an empty field is filled, so text the user has already typed is kept.
        if (!fragment.shareText.isNullOrEmpty() && editText.text.isEmpty()) editText.setText(fragment.shareText)
        editText.requestFocus()
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, 0)
    }
}
