/*
 * A centered, full-width dialog fragment that shows a text and two buttons, both of which close
 * it. initView binds the views by hand, wires the clicks, logs a display event, and then loads the
 * VIP plan through the view model in a coroutine. When the plan reports isWeek, the coroutine
 * replaces the text with a different string. The binding is cleared in onDestroy.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.vip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sysalor.aichat.app.fresh.R
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.aichat.ui.viewmodel.plan.vip.VipPlanViewModel
import com.sysalor.common.analytics.analysis
import databinding.DialogVipPlanCountBinding
import kotlinx.coroutines.launch

class VipPlanCountDialog : BaseDialogFragment() {

    companion object

    /**
     * The view model is created lazily, scoped to this fragment, so the first access happens
     * inside the coroutine.
     */
    private val viewModelVipPlan by lazy { ViewModelProvider(this)[VipPlanViewModel::class.java] }

    /**
     * The binding is nullable so onDestroy can clear it. The coroutine and the click setup reach
     * it through safe calls.
     */
    private var binding: DialogVipPlanCountBinding? = null

    override fun layoutId(): Int {
        return R.layout.new_dialog_vip_plan_count
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun initView(rootView: View) {
        // Binds the layout's required views; the id of the first missing one is reported.
        var missingId = R.id.ivDialogVipPlanCountClose
        val ivClose = rootView.findViewById<AppCompatImageView>(missingId)
        if (ivClose != null) {
            missingId = R.id.ivDialogVipPlanCountTop
            // The top image is only checked for presence. The binding constructor takes just the
            // close, description and OK views.
            if (rootView.findViewById<AppCompatImageView>(missingId) != null) {
                missingId = R.id.tvDialogVipPlanCountDes
                val tvDes = rootView.findViewById<AppCompatTextView>(missingId)
                if (tvDes != null) {
                    missingId = R.id.tvDialogVipPlanCountOk
                    val tvOk = rootView.findViewById<AppCompatTextView>(missingId)
                    if (tvOk != null) {
                        // This cast requires the layout root to be a ConstraintLayout, or it
                        // throws ClassCastException.
                        binding = DialogVipPlanCountBinding(rootView as ConstraintLayout, ivClose, tvDes, tvOk)
                        initViewClick()
                        analysis("精英工具次数耗尽弹窗_展示")

                        lifecycleScope.launch {
                            val vipPlanInfo = viewModelVipPlan.loadVipPlanInfo()
                            // A null plan or a non-weekly plan leaves the description text from
                            // the layout in place.
                            if (vipPlanInfo?.isWeek() == true) {
                                binding?.tvDialogVipPlanCountDes?.text =
                                    resources.getString(R.string.lp1790)
                            }
                        }
                        // Returning here skips the exception, which runs only when a lookup
                        // failed.
                        return
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun initViewClick() {
        binding?.apply {
            ivDialogVipPlanCountClose.setOnClickListener {
                // Dismissing with state loss allowed avoids an exception if the state was already
                // saved.
                dismissAllowingStateLoss()
            }

            tvDialogVipPlanCountOk.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The attributes are assigned back so the gravity and width take effect. The transparent
        // drawable removes the default window background.
        window?.attributes = params
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
