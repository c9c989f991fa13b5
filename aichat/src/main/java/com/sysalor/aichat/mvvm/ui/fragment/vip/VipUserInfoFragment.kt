/*
 * Shows a VIP user's subscription card: it checks that the layout holds every expected view, wraps
 * the needed ones in a binding, then fills the renewal date and a subscription-management link
 * asynchronously. initView must run first, because it creates the binding that
 * initCancelSubscription and both coroutines read. onDestroyView clears that binding, so coroutine
 * results that arrive later go through null-safe calls and are dropped. Purchase info from
 * viewModel.queryPurchaseInfo drives both the date label and the choice of store URL. The payment
 * callbacks and initData do nothing here.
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
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.DateUtil
import databinding.FragmentVipUserInfoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VipUserInfoFragment : BaseVipFragment() {

    companion object

    /**
     * Set in initView and nulled in onDestroyView; every access uses safe calls so late coroutines
     * touch no destroyed views.
     */
    private var binding: FragmentVipUserInfoBinding? = null

    override fun layoutRes(): Int {
        return R.layout.fragment_vip_user_info
    }

    override fun initView(rootView: View) {
        // Look up every required view; the first missing one is reported by its resource name
        var id = R.id.cl_user_info_card
        // The card, icon, logo, robot and title views are only checked for presence; the binding
        // keeps just the root, cancel link, time label and placeholder.
        if ((rootView.findViewById<View>(id) as ConstraintLayout?) != null) {
            id = R.id.iv_icon
            if ((rootView.findViewById<View>(id) as AppCompatImageView?) != null) {
                id = R.id.iv_logo
                if ((rootView.findViewById<View>(id) as AppCompatImageView?) != null) {
                    id = R.id.iv_robot
                    if ((rootView.findViewById<View>(id) as AppCompatImageView?) != null) {
                        id = R.id.tv_cancel_subscription
                        val tvCancelSubscription = rootView.findViewById<View>(id) as AppCompatTextView?
                        if (tvCancelSubscription != null) {
                            id = R.id.tv_time
                            val tvTime = rootView.findViewById<View>(id) as AppCompatTextView?
                            if (tvTime != null) {
                                id = R.id.tv_vip_title
                                if ((rootView.findViewById<View>(id) as AppCompatTextView?) != null) {
                                    id = R.id.view_place_holder
                                    val viewPlaceHolder = rootView.findViewById<View>(id) as View?
                                    if (viewPlaceHolder != null) {
                                        binding = FragmentVipUserInfoBinding(
                                            rootView as ConstraintLayout,
                                            tvCancelSubscription,
                                            tvTime,
                                            viewPlaceHolder
                                        )
                                        // Must follow the binding assignment, since it styles and
                                        // wires the cancel link through the binding.
                                        initCancelSubscription()
                                        lifecycleScope.launch {
                                            // The query runs on the IO dispatcher; the label is
                                            // then updated back on the lifecycle scope's
                                            // dispatcher.
                                            val purchaseInfo = withContext(Dispatchers.IO) {
                                                viewModel.queryPurchaseInfo()
                                            }
                                            // An endTime of zero or less leaves the label with its
                                            // layout text; otherwise the date is formatted as day,
                                            // numeric month, comma, four-digit year.
                                            if (purchaseInfo.endTime > 0) {
                                                val expDate = DateUtil.formatDate(purchaseInfo.endTime, "dd MM,yyyy")
                                                binding?.tvTime?.text = getString(R.string.renews_is) + expDate
                                            }
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun initCancelSubscription() {
        // Null when there is no activity; 0 when the extra is absent.
        val pos = activity?.intent?.getIntExtra("intent_click_position", 0)
        lifecycleScope.launch {
            val isSubscribed = PayServiceWrap.isSubscribed()
            // The link appears only for that launch position and a non-subscribed user; otherwise
            // it keeps the layout's visibility.
            if (pos != null && pos == 11002 && !isSubscribed) {
                binding?.tvCancelSubscription?.visibility = View.VISIBLE
            }
        }
        // Assigning flags replaces any existing paint flags with underline alone.
        binding?.tvCancelSubscription?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvCancelSubscription?.setOnClickListener {
            lifecycleScope.launch {
                // Stops quietly if the fragment is no longer attached when the click's coroutine
                // runs.
                val context = context ?: return@launch
                // Queried again on each click, so the URL reflects the current purchase.
                val purchaseInfo = viewModel.queryPurchaseInfo()
                // With a known expiry the deeplink template is filled with the product id and then
                // the package name; otherwise the general subscriptions page is opened.
                val url = if (purchaseInfo.endTime > 0) {
                    String.format(getString(R.string.url_play_store_subscription_deeplink), purchaseInfo.productId, context.packageName)
                } else {
                    getString(R.string.url_play_store_subscription)
                }
                analysis(context, R.string.anal_vip_subscription_manager_click)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass tears down the view so the binding holds no views past
        // this point.
        binding = null
        super.onDestroyView()
    }

    override fun pageName(): Int {
        return R.string.anal_pay
    }

    override fun paySuccess() {
    }

    override fun payFail() {
    }

    override fun payCancel() {
    }

    override fun initData() {
    }
}
