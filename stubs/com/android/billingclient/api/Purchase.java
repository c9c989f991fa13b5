// Stand-in for Google Play Billing: a purchase as the store records it (its JSON).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final JSONObject json;

    /**
     * The signature argument is dropped here, while the library keeps it and returns it from
     * getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() { return json.optString("orderId", null); }
    public List<String> getProducts() { return Collections.singletonList(json.optString("productId")); }
    public long getPurchaseTime() { return json.optLong("purchaseTime"); }
    public String getPurchaseToken() { return json.optString("purchaseToken"); }
    public int getPurchaseState() { return json.optInt("purchaseState", PurchaseState.PURCHASED); }
    public boolean isAutoRenewing() { return json.optBoolean("autoRenewing"); }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
