// Stand-in for Google Play Billing: a store that lists the products it is given and holds no
// purchase for this user.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** The products this store sells. */
    public final List<ProductDetails> catalog = new ArrayList<>();
    /** The user's purchases: none, as the user has not paid. Only a test may add one. */
    public final List<Purchase> purchases = new ArrayList<>();
    /** The purchase the next purchase flow ends with: none, so the user cancels. Only a test may set one. */
    public Purchase nextPurchase;
    private PurchasesUpdatedListener listener;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /** Ends as the store ends it for a user who does not pay: cancelled, unless a test set a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            purchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /** The user's purchases of one type; a product missing from the catalog counts as a subscription. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases) {
            String type = ProductType.SUBS;
            for (ProductDetails d : catalog) if (d.getProductId().equals(p.getProducts().get(0))) type = d.getProductType();
            if (type.equals(productType)) found.add(p);
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            for (ProductDetails d : catalog) {
                if (d.getProductId().equals(p.productId) && d.getProductType().equals(p.productType)) found.add(d);
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** There is no message for a user without purchases. */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        listener.onInAppMessageResponse(0);
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }
}
