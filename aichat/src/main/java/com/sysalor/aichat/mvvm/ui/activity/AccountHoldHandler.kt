/*
 * Handles a subscription status on the home screen. A null status clears account-hold state on the
 * IO dispatcher. Otherwise the status is handled and dispatched only when its stored count is
 * zero.
 */
package com.sysalor.aichat.mvvm.ui.activity

import com.sysalor.aichat.pay.data.PaymentInfo
import com.sysalor.aichat.pay.service.wrap.PaySubscriptionDispatcher
import com.sysalor.common.util.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OldHomeActivity.handleAccountHold(subscriptionStatus: PaymentInfo?) {
    if (subscriptionStatus == null) {
        withContext(Dispatchers.IO) {
            clearAccountHold()
        }
        return
    }
    val count = withContext(Dispatchers.IO) {
        // Reads a count from the "subscription" store under the status's hint, with 0 as the
        // fallback.
        SPUtil.getSP("subscription", subscriptionStatus.hint, 0)
    }
    // A nonzero count skips handling entirely. Storage access stays on the IO dispatcher.
    if (count == 0) {
        PaySubscriptionDispatcher.subscriptionService?.handleStatus(this, subscriptionStatus)
        PaySubscriptionDispatcher.dispatchSubscriptionStatus(this, supportFragmentManager, subscriptionStatus)
        withContext(Dispatchers.IO) {
            notifyAccountHold(subscriptionStatus, count)
        }
    }
}
