/*
 * Shows a centered, full-width, cancelable dialog telling the user how many free-plan uses are
 * available, with the number drawn in an accent color. initView first checks that every required
 * view exists, then builds the binding, wires the OK button to close the dialog and launches a
 * coroutine that loads the free-plan info from the view model and fills in the description. The
 * binding lives from initView until onDestroy and is only read through null-safe calls.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.sysalor.aichat.app.fresh.R
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.aichat.ui.viewmodel.plan.free.FreePlanViewModel
import com.sysalor.common.view.roboto.RobotoBoldTextView
import databinding.FreePlanUpdateBinding
import kotlinx.coroutines.launch

class FreePlanUpdateDialog : BaseDialogFragment() {
    companion object

    private var binding: FreePlanUpdateBinding? = null

    /**
     * Scoped to this fragment and created lazily, on first use inside the loading coroutine.
     */
    private val viewModelFreePlan by lazy { ViewModelProvider(this)[FreePlanViewModel::class.java] }

    override fun layoutId(): Int {
        return R.layout.new_dialog_free_plan_update
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog?.window
        if (window != null) {
            // The attributes are changed on a local copy and take effect only when assigned back
            // to the window.
            val params = window.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
            }
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
        }
        // Color 0 is fully transparent, so only the layout's own background is visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setWindowAnimations(R.style.NewDialogScaleAnimation)
    }

    override fun initView(rootView: View) {
        // Every view of the layout must be present before the binding is created
        var id = R.id.animationView
        if (rootView.findViewById<LottieAnimationView>(id) != null) {
            id = R.id.icBg
            if (rootView.findViewById<AppCompatImageView>(id) != null) {
                id = R.id.new_linearlayout
                if (rootView.findViewById<LinearLayout>(id) != null) {
                    id = R.id.tvDes
                    val tvDes = rootView.findViewById<AppCompatTextView>(id)
                    if (tvDes != null) {
                        id = R.id.tvOk
                        val tvOk = rootView.findViewById<AppCompatTextView>(id)
                        if (tvOk != null) {
                            id = R.id.tvTitle
                            if (rootView.findViewById<RobotoBoldTextView>(id) != null) {
                                binding = FreePlanUpdateBinding(rootView as ConstraintLayout, tvDes, tvOk)
                                initViewClick()
                                lifecycleScope.launch {
                                    // A null result leaves the description as the layout defines
                                    // it.
                                    viewModelFreePlan.loadFreePlanInfo()?.let {
                                        setDesText(it.availableCount().toString())
                                    }
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun initViewClick() {
        // Dismissing with state loss still closes the dialog if the tap arrives after the state
        // has been saved.
        binding?.tvOk?.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun setDesText(count: String) {
        // With no attached activity there is no context for the color, so the text is left
        // unchanged.
        val context = activity ?: return

        val string = getString(R.string.lz291, count)
        val s = SpannableStringBuilder(string)
        // Finds the first occurrence, so a matching digit earlier in the sentence would be colored
        // instead; e.g. count "3" at index 9 colors the range 9 to 10.
        val index = string.indexOf(count)
        val length = count.length
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.color_FF00A980)
        )
        s.setSpan(
            colorSpan,
            if (index >= 0) index else 0,
            index + length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The range is replaced by the same count text, so the visible string stays the same.
        s.replace(
            if (index >= 0) index else 0,
            index + length,
            count
        )
        binding?.tvDes?.text = s
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the view references so the fragment keeps none after it is destroyed.
        this.binding = null
    }
}
