// Stand-in for the maker's statistics SDK: keeps the reported purchases in memory and the log, sends nothing.
package com.obsavel.enjoystatisticssdk;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class EnjoyStaInternal {
    private static final EnjoyStaInternal INSTANCE = new EnjoyStaInternal();
    private final String uuid = UUID.randomUUID().toString();
    public final List<String> purchases = new ArrayList<>();

    public static EnjoyStaInternal getInstance() {
        return INSTANCE;
    }

    public String getUuid(boolean create) {
        return uuid;
    }

    public void eventReportPurchase(String orderId, String productId, long purchaseTime, String purchaseToken, String extra) {
        purchases.add(orderId);
        Log.d("EnjoySta", "purchase " + orderId + " " + productId);
    }
}
