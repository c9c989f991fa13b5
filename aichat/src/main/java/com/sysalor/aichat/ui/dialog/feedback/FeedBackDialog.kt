package com.sysalor.aichat.ui.dialog.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.common.util.SPUtil

/** Asks for a rating: rate records it and opens the app's store page, later closes. */
class FeedBackDialog : BaseDialogFragment() {

    override fun layoutId() = R.layout.dialog_feedback

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tv_feedback_later).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_feedback_rate).setOnClickListener {
            SPUtil.setSP("feedback_rated", true)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
            dismiss()
        }
    }

    companion object {
        /** Whether the next eligible pass shows this dialog rather than the invite. */
        @JvmStatic
        var isShowFeedBack = false
    }
}
