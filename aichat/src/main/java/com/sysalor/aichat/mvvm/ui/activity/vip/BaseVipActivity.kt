/*
 * Base for pages that sell a product. onCreate logs the page named by pageName() to analytics.
 * pay() hands the product id and type to PayServiceWrap, with this activity as the
 * PurchaseCallback and a weak reference to it. onPurchases turns the outcome status into the
 * subclass hooks.
 */
package com.sysalor.aichat.mvvm.ui.activity.vip

import android.os.Bundle
import androidx.activity.viewModels
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.aichat.ui.activity.BaseActivity
import com.sysalor.aichatnew.mvvm.viewmodel.vip.SubscriptionVipViewModel
import com.sysalor.common.analytics.analysis
import java.lang.ref.WeakReference
import launcher.BooleanResultLauncher
import pay.PurchaseCallback

/** A page that sells one product: it loads it, pays through the store and hears how that ended. */
abstract class BaseVipActivity : BaseActivity(), PurchaseCallback {
    val viewModel by viewModels<SubscriptionVipViewModel>()

    /** The payment-recovery offer; true when the user paid there. */
    val vipRedeemLauncher = BooleanResultLauncher(this, SvipPayRedeemActivity::class.java)

    abstract fun pageName(): Int
    abstract fun paySuccess()
    abstract fun payFail()
    abstract fun payCancel()

    open fun viewLoading(show: Boolean) {}

    open fun isVipPage() = true

    open fun setVipPage(isVipPage: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analysis(getString(pageName()))
    }

    fun pay(id: String, type: String) {
        PayServiceWrap.pay(WeakReference(this), id, type, this)
    }

    override fun onPurchases(status: Int, skuId: String?, skuType: String?) {
        // The loading view shows only while the status is -2, and any other status hides it.
        viewLoading(status == -2)
        // -2 needs no further action. 0 sets RESULT_OK before paySuccess so the opener sees the
        // payment. 1 is a cancel, and every other status counts as a failure.
        when (status) {
            -2 -> {}
            0 -> {
                setResult(RESULT_OK)
                paySuccess()
            }
            1 -> payCancel()
            else -> payFail()
        }
    }
}
