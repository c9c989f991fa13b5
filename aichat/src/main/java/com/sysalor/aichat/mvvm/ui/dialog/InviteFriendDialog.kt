/*
 * Invite dialog. Share builds the invite text around the Play Store link for this app's package,
 * then opens ShareBottomDialog. A picked package gets a plain-text send intent aimed at that app,
 * while SYSTEM gets the system chooser. This dialog closes as soon as the share sheet is shown.
 */
package com.sysalor.aichat.mvvm.ui.dialog

import android.content.Intent
import android.view.View
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.aichat.ui.dialog.ShareBottomDialog

/** Invites a friend: share sends the app's store link to the app chosen in the share sheet. */
class InviteFriendDialog : BaseDialogFragment() {

    override fun layoutId() = R.layout.dialog_invite_friend

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_invite_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_invite_share).setOnClickListener {
            // The link uses the running package name, so it always points to the installed build's
            // own store page.
            val text = getString(R.string.invite_text, "https://play.google.com/store/apps/details?id=" + requireContext().packageName)
            val context = requireContext()
            ShareBottomDialog().apply {
                // The intent is built at pick time from the text and context captured above,
                // because this dialog is gone by then.
                onShareClickListener = { pkg ->
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    if (pkg != ShareBottomDialog.SYSTEM) send.setPackage(pkg)
                    context.startActivity(if (pkg == ShareBottomDialog.SYSTEM) Intent.createChooser(send, null) else send)
                }
            }.show(parentFragmentManager, ShareBottomDialog.TAG)
            // The dialog dismisses right after showing the sheet, which is why the listener must
            // not call requireContext.
            dismiss()
        }
    }
}
