// Stand-in for Google Play Billing: a store that lists the products it is given and holds no
// purchase for this user.
package com.android.billingclient.api;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** The products this store sells. */
    public final List<ProductDetails> catalog = new ArrayList<>();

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
