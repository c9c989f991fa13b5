/*
 * Base for dialog fragments. onCreateView inflates layoutId without attaching it and passes the
 * view to initView. onStart stretches the window to match its parent when isFullScreen returns
 * true.
 */
package com.sysalor.librecommend.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog made from one layout; subclasses bind its views in initView. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun layoutId(): Int

    abstract fun initView(view: View?)

    open fun isFullScreen() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false).also { initView(it) }

    override fun onStart() {
        super.onStart()
        if (isFullScreen()) {
            // If the dialog or its window is null, the size is left as it was.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    fun show(manager: FragmentManager) {
        // The fragment tag is the simple name of the runtime subclass, so two dialogs of one class
        // share a tag.
        show(manager, javaClass.simpleName)
    }
}
