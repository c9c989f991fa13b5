/*
 * Dialog shown at the bottom of the screen that lists share targets and reports the chosen one to
 * its host through onShareClickListener. onCreateView inflates the layout, and initView binds the
 * five views and their click handlers. onStart then pins the window to the bottom at full width
 * with a transparent background. Each target click logs an analytics event before passing on a
 * package name or the SYSTEM marker. Only the "more" and cancel buttons dismiss the dialog; the
 * three app targets leave it open for the host to close.
 */
package com.sysalor.aichat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.sysalor.aichat.middleware.R
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString

class ShareBottomDialog : DialogFragment() {

    /**
     * Nullable because these fields are bound only in initView. A view whose id is missing from
     * the layout stays null and gets no click handler.
     */
    private var shareCancel: AppCompatButton? = null
    private var more: AppCompatImageView? = null
    private var insShare: AppCompatImageView? = null
    private var fbShare: AppCompatImageView? = null
    private var tkShare: AppCompatImageView? = null

    /**
     * The host sets this before the user taps. When it is null, taps still log analytics but
     * trigger nothing else.
     */
    var onShareClickListener: ((String) -> Unit)? = null

    /**
     * Rebinds every field and listener to the given view, so it must receive the view inflated
     * from layout_share_bottom.
     */
    fun initView(v: View) {
        fbShare = v.findViewById(R.id.facebook_share)
        tkShare = v.findViewById(R.id.tiktok_share)
        insShare = v.findViewById(R.id.ins_share)
        more = v.findViewById(R.id.more_get)
        shareCancel = v.findViewById(R.id.share_cancel)
        tkShare?.setOnClickListener(::onTikTokShareClick)
        fbShare?.setOnClickListener(::onFacebookShareClick)
        insShare?.setOnClickListener(::onInstagramShareClick)
        more?.setOnClickListener(::onMoreShareClick)
        shareCancel?.setOnClickListener(::onCancelClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before the dialog's content is set. That is why this
        // runs here, not in onStart.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.layout_share_bottom, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window's layout only takes effect once the dialog exists, which is guaranteed by
        // onStart.
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is the step that applies the gravity and width changes.
        window?.attributes = params
        // Transparent, so only the layout's own background is drawn, without the default dialog
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
    }


    private fun onTikTokShareClick(view: View) {
        // The event is logged only while the fragment is attached. The listener below is invoked
        // either way.
        context?.let {
            it.analysis(R.string.anal_share.resToString(), "tiktok", R.string.anal_click.resToString())
        }
        onShareClickListener?.invoke(TIKTOK_PACKAGE)
    }

    private fun onFacebookShareClick(view: View) {
        context?.let {
            it.analysis(R.string.anal_share.resToString(), "facebook", R.string.anal_click.resToString())
        }
        onShareClickListener?.invoke(FACEBOOK_PACKAGE)
    }

    private fun onInstagramShareClick(view: View) {
        context?.let {
            it.analysis(R.string.anal_share.resToString(), "Instagram", R.string.anal_click.resToString())
        }
        onShareClickListener?.invoke(INSTAGRAM_PACKAGE)
    }

    private fun onMoreShareClick(view: View) {
        context?.let {
            it.analysis(R.string.anal_share.resToString(), "更多", R.string.anal_click.resToString())
        }
        // SYSTEM is a marker, not a package name, so the listener must handle it as a separate
        // case.
        onShareClickListener?.invoke(SYSTEM)
        dialog?.dismiss()
    }

    private fun onCancelClick(view: View) {
        dialog?.dismiss()
    }

    companion object {
        const val TAG = "ShareBottomDialog"

        /**
         * Application package names handed to onShareClickListener so the host can target a
         * specific app.
         */
        const val TIKTOK_PACKAGE = "com.zhiliaoapp.musically"
        const val FACEBOOK_PACKAGE = "com.facebook.katana"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
        const val SYSTEM = "system"
    }
}
