// Stand-in for Google Play Billing: the answer to showing in-app messages.
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(int responseCode);
}
