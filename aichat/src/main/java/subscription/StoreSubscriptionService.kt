/*
 * Queries the store's subscription purchases on a background coroutine, checks each one with
 * PayValue.verify, and posts the results as PaymentInfo rows to a LiveData. Callers observe
 * getPurchaseLiveData, then call refresh. Each row can then go to handleStatus, which shows a
 * fix-payment dialog for on-hold rows, and to handleSubscriptionStatus, which logs an analytics
 * event.
 */
package subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import billing.ProductDetailsHolder
import com.android.billingclient.api.BillingClient
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.pay.PayData
import com.sysalor.aichat.pay.PayValue
import com.sysalor.aichat.pay.data.PaymentInfo
import com.sysalor.common.analytics.analysis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The state of each store subscription as the purchase server states it (code 5: on hold). */
class StoreSubscriptionService : SubscriptionService {
    /**
     * Kept private and mutable; outsiders get only the read-only LiveData.
     */
    private val purchaseLiveData = MutableLiveData<List<PaymentInfo>>()

    override fun getPurchaseLiveData(): LiveData<List<PaymentInfo>> = purchaseLiveData

    override fun refresh() {
        // Runs on the IO dispatcher, so the store query and the verification calls stay off the
        // main thread.
        GlobalScope.launch(Dispatchers.IO) {
            // When the billing client or its result is null, nothing is posted and observers keep
            // their last list.
            val purchases = ProductDetailsHolder.billingClient?.queryPurchases(BillingClient.ProductType.SUBS) ?: return@launch
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            purchaseLiveData.postValue(purchases.mapNotNull { purchase ->
                val id = purchase.products[0]
                // Purchases whose product ProductDetailsHolder does not know are dropped.
                val product = ProductDetailsHolder.findProduct(id, BillingClient.ProductType.SUBS) ?: return@mapNotNull null
                // A missing order id becomes an empty string.
                val payData = PayData(id, purchase.orderId ?: "", 1, purchase.purchaseTime, purchase.purchaseToken, BillingClient.ProductType.SUBS)
                // A null verify result drops the purchase as well. So the posted list can be
                // shorter than the purchases: three purchases with one unknown product post two
                // rows.
                val result = PayValue.verify(product, payData) ?: return@mapNotNull null
                // label carries the product id, hint the order id, and code the server's
                // subscription_state.
                PaymentInfo().apply {
                    label = id
                    hint = payData.orderId
                    code = result.subscription_state
                }
            })
        }
    }

    /** A subscription on hold gets a notice that leads to the store's page to fix the payment. */
    override fun handleStatus(activity: Activity, status: PaymentInfo) {
        // Every other code returns without showing anything.
        if (status.code != 5) return
        AlertDialog.Builder(activity).setTitle(R.string.vip_account_hold_title).setMessage(R.string.vip_account_hold)
            .setPositiveButton(R.string.vip_account_hold_fix) { _, _ ->
                val url = activity.getString(R.string.url_play_store_subscription_deeplink, status.label, activity.packageName)
                // The deep-link resource is filled with the product id and the package name, then
                // opened with ACTION_VIEW.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            .setNegativeButton(R.string.vip_account_hold_later, null).show()
    }

    override fun handleSubscriptionStatus(context: Context, fragmentManager: FragmentManager, status: PaymentInfo) {
        // The event name comes from the code: code 5 gives "subscription_status_5". The fragment
        // manager is not used.
        context.analysis("subscription_status_" + status.code)
    }
}
