package com.sysalor.aichat.mvvm.ui.dialog

import android.view.View
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.dialog.BaseDialogFragment

/** Asks before leaving the home screen: confirm finishes it, cancel stays. */
class HomeExitDialog : BaseDialogFragment() {

    override fun layoutId() = R.layout.dialog_home_exit

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_exit_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_exit_confirm).setOnClickListener {
            dismiss()
            activity?.finish()
        }
    }
}
