/*
 * Forwards a payment status to the SubscriptionService implementation that AutoServiceUtil loads
 * when the class initialises. The lookup runs once, in the static block, before any dispatch, and
 * a dispatch does nothing when no implementation was loaded.
 */
package com.sysalor.aichat.pay.service.wrap;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.sysalor.aichat.pay.data.PaymentInfo;
import com.sysalor.router.service.AutoServiceUtil;

import subscription.SubscriptionService;

public final class PaySubscriptionDispatcher {

    public static final PaySubscriptionDispatcher instance = null;
    /**
     * Filled by the static block; it is public and non-final, so other code can replace or clear
     * it later.
     */
    public static SubscriptionService subscriptionService;
    public static final void dispatchSubscriptionStatus(Context context,
            FragmentManager fragmentManager,
            PaymentInfo subscriptionStatus) {
        // Copied to a local so that the null check and the call use the same reference even if the
        // field is reassigned in between.
        SubscriptionService service = subscriptionService;
        if (service != null) {
            service.handleSubscriptionStatus(context, fragmentManager, subscriptionStatus);
        }
    }

    static {
        subscriptionService = AutoServiceUtil.INSTANCE.load(SubscriptionService.class);
    }
}
