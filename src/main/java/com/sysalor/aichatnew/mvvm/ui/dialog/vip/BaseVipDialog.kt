/*
 * Base for full-screen subscription dialogs: it logs page-open, page-close, pay-click and
 * subscription-success analytics, starts a purchase through PayServiceWrap and handles the result
 * as the PurchaseCallback. Subclasses supply pageName and the payFail, payCancel, paySuccess and
 * viewLoading reactions. Each event is logged once under the page name, and again under the click
 * position unless that position is -1 or -2. The analytics prefix comes from isVipPage, and
 * clickPos is filled in onCreate, which runs before any pay call or callback the dialog handles.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.vip

import analytics.format
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.MainApplication
import com.sysalor.aichat.app.fresh.R
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.aichat.ui.dialog.BaseDialogFragment
import com.sysalor.aichatnew.mvvm.viewmodel.vip.SubscriptionVipViewModel
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import pay.PurchaseCallback

abstract class BaseVipDialog : BaseDialogFragment(), PurchaseCallback {
    /**
     * Read from the "intent_click_position" argument; the values -1 and -2 suppress the
     * position-based events.
     */
    var clickPos = 0
    open var isVipPage = true

    open fun viewLoading(isShow: Boolean) {
    }

    abstract fun payFail()
    abstract fun payCancel()
    abstract fun paySuccess()
    abstract fun pageName(): Int
    /**
     * This is recomputed on every read, so if isVipPage changes after onCreate, the open and close
     * events use different prefixes.
     */
    private val prefix: String
        get() = if (isVipPage) resToString(R.string.anal_vip) else resToString(R.string.anal_svip)

    override val isFullScreen: Boolean
        get() = true

    val viewModel by activityViewModels<SubscriptionVipViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded unfiltered, whatever the requestCode.
        PayServiceWrap.c(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no key the position is 0, which is still logged.
        clickPos = arguments?.getInt("intent_click_position", 0) ?: 0
        if (clickPos != -1 && clickPos != -2) {
            analysis(prefix, format(clickPos), resToString(R.string.anal_page_start))
        }
        analysis(prefix, resToString(pageName()), resToString(R.string.anal_page_start))
    }

    override fun onDestroyView() {
        PayServiceWrap.i()
        if (clickPos != -1 && clickPos != -2) {
            analysis(prefix, format(clickPos), resToString(R.string.anal_page_close))
        }
        analysis(prefix, resToString(pageName()), resToString(R.string.anal_page_close))
        super.onDestroyView()
    }

    fun pay(skuId: String, skuType: String) {
        if (clickPos != -1 && clickPos != -2) {
            analysis(
                prefix,
                format(clickPos),
                resToString(R.string.anal_pay),
                resToString(R.string.anal_click)
            )
        }
        analysis(
            prefix,
            resToString(pageName()),
            resToString(R.string.anal_pay),
            resToString(R.string.anal_click)
        )
        // requireActivity runs inside the coroutine, so the dialog must still be attached when it
        // starts; the CN-channel branch does not pass skuType.
        lifecycleScope.launch {
            if (MainApplication.holder.getAppService().isCnChannel) {
                PayServiceWrap.e(WeakReference(requireActivity()), skuId, this@BaseVipDialog)
            } else {
                PayServiceWrap.d(
                    WeakReference(requireActivity()),
                    skuId,
                    skuType,
                    this@BaseVipDialog
                )
            }
        }
    }

    override fun onPurchases(status: Int, skuId: String?, skuType: String?) {
        // For example, an unlisted status such as 5 falls to else and is treated as a failure.
        when (status) {
            1 -> {
                viewLoading(false)
                payCancel()
            }
            -1 -> {
                viewLoading(false)
                payFail()
            }
            0 -> {
                if (clickPos != -1 && clickPos != -2) {
                    analysis(
                        prefix,
                        format(clickPos),
                        resToString(R.string.anal_sub_success)
                    )
                }
                analysis(prefix, resToString(pageName()), resToString(R.string.anal_sub_success))
                viewLoading(false)
                paySuccess()
            }
            -2 -> {
                // This is the only status that leaves the loading view shown and calls no subclass
                // hook, so a later callback must hide it.
                viewLoading(true)
            }
            else -> {
                viewLoading(false)
                payFail()
            }
        }
    }
}
