/*
 * Base for the VIP pages inside VipActivity. onViewCreated always logs the page name, then calls
 * initView and initData, in that order. pay starts a purchase through PayServiceWrap with this
 * fragment as the callback. onPurchases turns the returned status into the loading indicator and
 * one of the three result hooks. All pages share one SubscriptionVipViewModel held by the
 * activity.
 */
package com.sysalor.aichat.mvvm.ui.fragment.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.aichatnew.mvvm.viewmodel.vip.SubscriptionVipViewModel
import com.sysalor.common.analytics.analysis
import java.lang.ref.WeakReference
import pay.PurchaseCallback

/** A VIP page inside VipActivity: it shows plans or the membership and pays through the store. */
abstract class BaseVipFragment : Fragment(), PurchaseCallback {
    /**
     * The view model is created lazily because requireActivity cannot be called while the fragment
     * is being constructed. It is activity-scoped, so every VIP page sees the same state.
     */
    val viewModel by lazy { ViewModelProvider(requireActivity())[SubscriptionVipViewModel::class.java] }

    abstract fun layoutRes(): Int
    abstract fun initView(rootView: View)
    abstract fun initData()
    /**
     * A string resource id; its text is sent as the analytics event when the view is created.
     */
    abstract fun pageName(): Int
    abstract fun paySuccess()
    abstract fun payFail()
    abstract fun payCancel()

    /**
     * Called with true while a purchase flow is running and with false once it ends. It does
     * nothing unless a page overrides it.
     */
    open fun viewLoading(show: Boolean) {}

    open fun isVipPage() = true

    open fun setVipPage(isVipPage: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analysis(getString(pageName()))
        initView(view)
        // initData runs after initView, so it can fill views that initView has already found.
        initData()
    }

    fun pay(id: String, type: String) {
        // Only a weak reference to the activity is handed on, and the purchase flow returns its
        // result to onPurchases below.
        PayServiceWrap.pay(WeakReference(requireActivity()), id, type, this)
    }

    override fun onPurchases(status: Int, skuId: String?, skuType: String?) {
        // PayServiceWrap sends -2 just before it queries the product. Any later status hides the
        // loading again.
        viewLoading(status == -2)
        when (status) {
            -2 -> {}
            // 0 means purchased and 1 means the user cancelled. Every other status, such as the -1
            // sent when the client is not connected or the product is not found, counts as a
            // failure.
            0 -> paySuccess()
            1 -> payCancel()
            else -> payFail()
        }
    }
}
