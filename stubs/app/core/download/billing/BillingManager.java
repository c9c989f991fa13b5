// Stand-in for Google Play Billing behind the app's BillingManager: the store finds no purchase (unpaid).
package app.core.download.billing;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    public interface PurchasesListener {
        void onPurchasesResponse(int responseCode, List<String> purchases);
    }

    private static BillingManager instance;
    public int retryCount;
    /** Product ids the store reports as bought; empty, as for an unpaid user. */
    public final List<String> purchases = new ArrayList<>();

    public static synchronized BillingManager getInstance() {
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    public void init() {}

    public void queryPurchases(Activity activity, String skuType, PurchasesListener listener) {
        listener.onPurchasesResponse(0, new ArrayList<>(purchases));
    }

    /** A purchase flow: the stand-in store refuses it (response code 1, user canceled). */
    public void purchase(Activity activity, String sku, PurchasesListener listener) {
        listener.onPurchasesResponse(1, new ArrayList<>(purchases));
    }
}
