package com.sysalor.aichat.mvvm.ui.dialog

import android.content.Intent
import android.view.View
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.dialog.BaseDialogFragment

/** Invites a friend: share sends the app's store link through the system share sheet. */
class InviteFriendDialog : BaseDialogFragment() {

    override fun layoutId() = R.layout.dialog_invite_friend

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_invite_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_invite_share).setOnClickListener {
            val text = getString(R.string.invite_text, "https://play.google.com/store/apps/details?id=" + requireContext().packageName)
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
            dismiss()
        }
    }
}
