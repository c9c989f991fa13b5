/*
 * Shows the subscriber info card. initView checks that the required views exist, wraps them in a
 * binding, sets up the cancel-subscription link and loads the purchase record on the IO dispatcher
 * to show the renewal date. Tapping the link queries the purchase again and opens a store URL: a
 * deep link built from product id and package name when an end time exists, otherwise a general
 * subscription page. The binding lives from initView until onDestroyView, so every access is
 * null-safe.
 */
package com.sysalor.aichat.mvvm.ui.fragment.vip

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import databinding.FragmentSvipUserInfoBinding
import com.sysalor.aichat.app.old.R
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SvipUserInfoFragment : BaseVipFragment() {
    private var binding: FragmentSvipUserInfoBinding? = null

    override fun pageName() = R.string.anal_pay

    override fun payCancel() {

    }

    override fun paySuccess() {
    }

    override fun payFail() {
    }

    override fun layoutRes(): Int = R.layout.fragment_svip_user_info

    override fun initView(rootView: View) {
        // Every view is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T = rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val ivRoot: ConstraintLayout = requireView(R.id.cl_user_info_card)
        val ivIcon: AppCompatImageView = requireView(R.id.iv_icon)
        val ivLogo: AppCompatImageView = requireView(R.id.iv_logo)
        val ivSvipBg: AppCompatImageView = requireView(R.id.iv_svip_bg)
        val tvCancelSubscription: AppCompatTextView = requireView(R.id.tv_cancel_subscription)
        val tvResumeEquity: AppCompatTextView = requireView(R.id.tv_resume_equity)
        val tvTime: AppCompatTextView = requireView(R.id.tv_time)
        val tvVipTitle: AppCompatTextView = requireView(R.id.tv_vip_title)
        val viewBg: View = requireView(R.id.view_bg)

        // The root cast fails if the layout root is not a ConstraintLayout; only three children go
        // into the binding, and the other lookups just enforce that those views exist.
        binding = FragmentSvipUserInfoBinding(
            rootView as ConstraintLayout,
            tvCancelSubscription,
            tvTime,
            viewBg
        )
        initCancelSubscription()

        lifecycleScope.launch {
            val subPurchaseInfo = withContext(Dispatchers.IO) {
                viewModel.queryPurchaseInfo()
            }
            // An end time of zero or less leaves the label with its layout text.
            if (subPurchaseInfo.endTime > 0) {
                binding?.tvTime?.text = getString(R.string.renews_is)+ DateUtil.formatDate(
                    subPurchaseInfo.endTime,
                    "dd MM,yyyy"
                )
            }
        }
    }

    override fun initData() {

    }

    private fun initCancelSubscription() {
        binding?.tvCancelSubscription?.visibility = View.VISIBLE

        val position = activity?.intent?.getIntExtra("intent_click_position", 0)
        if (position == 11002) {
            binding?.tvCancelSubscription?.visibility = View.VISIBLE
        }

        // Assigning flags replaces every other paint flag, leaving only the underline.
        binding?.tvCancelSubscription?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        binding?.tvCancelSubscription?.setOnClickListener {
            lifecycleScope.launch {
                // If the fragment has no context by the time the coroutine runs, nothing is
                // opened.
                val ctx = context ?: return@launch
                // The purchase record is fetched again on each tap rather than reused from
                // initView.
                val subPurchaseInfo = viewModel.queryPurchaseInfo()
                val url = if (subPurchaseInfo.endTime > 0) {
                    // The template takes the product id first, then the package name, in that
                    // order.
                    String.format(
                        getString(R.string.url_play_store_subscription_deeplink),
                        subPurchaseInfo.productId,
                        ctx.packageName
                    )
                } else {
                    getString(R.string.url_play_store_subscription)
                }

                // The click is logged before the browser or store intent starts.
                analysis(ctx, R.string.anal_vip_subscription_manager_click)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)//Url 就是你要打开的网址
                startActivity(intent)
            }
        }
    }

    override fun isVipPage(): Boolean = isVipPage

    override fun setVipPage(isVipPage: Boolean) {
        this@SvipUserInfoFragment.isVipPage = isVipPage
    }

    /**
     * Stays false until setVipPage is called.
     */
    private var isVipPage = false

    override fun onDestroyView() {
        // Clearing this before super lets a late purchase query find null and skip updating views.
        binding = null
        super.onDestroyView()
    }

    companion object
}
