/*
 * Click listeners for the sort dialog. Each one reports a sort type and the state of the reverse
 * checkbox to a single listener, then closes the dialog.
 */
package app.base.main.ui.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.facebook.videodownload.videodownloaderforfacebook.R

object SortDialog {
    /** sortType 0 by date, 1 by name. */
    interface OnDialogSelectListener {
        fun onSelect(sortType: Int, reverse: Boolean)
    }
}

/**
 * All three listeners share this. The reverse flag is read from the checkbox at click time, so it
 * matches the box as it is when a row or close is tapped. The dialog is dismissed only after the
 * callback returns.
 */
private fun select(dialog: Dialog, listener: SortDialog.OnDialogSelectListener, sortType: Int) {
    listener.onSelect(sortType, dialog.findViewById<AppCompatCheckBox>(R.id.cbDialogReverse).isChecked)
    dialog.dismiss()
}

class SortTypeDateClickListener(val context: Context, val dialog: Dialog, val listener: SortDialog.OnDialogSelectListener) : View.OnClickListener {
    override fun onClick(v: View?) = select(dialog, listener, 0)
}

class SortTypeNameClickListener(val context: Context, val dialog: Dialog, val listener: SortDialog.OnDialogSelectListener) : View.OnClickListener {
    override fun onClick(v: View?) = select(dialog, listener, 1)
}

/** Closing keeps the sort type and applies the reverse box. */
class SortDialogCloseClickListener(val context: Context, val dialog: Dialog, val listener: SortDialog.OnDialogSelectListener, val sortType: Int) : View.OnClickListener {
    override fun onClick(v: View?) = select(dialog, listener, sortType)
}
