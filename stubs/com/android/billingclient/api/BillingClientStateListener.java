// Stand-in for Google Play Billing: hears when the store connection is ready.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
