/*
 * Maps plan keys to a pair of product id and purchase type. The map is read from the Firebase
 * Remote Config string "payment_id_strategy", or from the bundled asset payment/Strategy.json when
 * that string is empty. Callers reach the shared instance through holder.getInstance(), then call
 * getPlans or getPlan. These load the map when it is empty and reuse it after that. The map is a
 * single ConcurrentHashMap that loadStrategies clears and refills in place, so a reader during a
 * reload can see it partly filled. The started, finished and failed callbacks have empty bodies.
 */
package com.sysalor.aichat.pay;

import app.MainApplication;
import billing.DebugLogger;

import com.sysalor.common.util.AssetsUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import h5.PaymentStrategyProvider;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PaymentStrategy implements PaymentStrategyProvider {

    /**
     * Volatile so that a thread reading a non-null value in the double-checked getInstance sees a
     * fully constructed object.
     */
    public static volatile PaymentStrategy instance;

    public static final Holder holder = new Holder();

    /**
     * Each value's first element is the product id and its second is "inapp" or "subs", as set by
     * loadStrategies.
     */
    public final ConcurrentHashMap<String, Pair<String, String>> plans = new ConcurrentHashMap<>();

    @Override // h5.PaymentStrategyProvider
    public final void onPaymentStarted(String planKey) {
    }

    @Override // h5.PaymentStrategyProvider
    public final void onPaymentFinished(String planKey) {
    }

    @Override // h5.PaymentStrategyProvider
    public final void onPaymentFailed(String planKey) {
    }

    public final ConcurrentHashMap<String, Pair<String, String>> getPlans() {
        // If the source yields no non-empty ids, the map stays empty and every call reloads it
        // from the source.
        if (this.plans.isEmpty()) {
            return loadStrategies();
        }
        return this.plans;
    }

    @Override // h5.PaymentStrategyProvider
    public final boolean isSvip(String planKey) {
        // Case-sensitive substring test: "svip_month" gives true, while "vip_month" and "SVIP"
        // give false.
        return planKey.contains("svip");
    }

    // Loads the plan ids from remote config, falling back to the bundled asset
    @Override // h5.PaymentStrategyProvider
    public final ConcurrentHashMap<String, Pair<String, String>> loadStrategies() {
        try {
            String strategy = FirebaseRemoteConfig.getInstance().getString("payment_id_strategy");
            Intrinsics.checkNotNullExpressionValue(strategy, "getInstance().getString(\"payment_id_strategy\")");
            // The log and the fallback test the same emptiness, so exactly one of the two sources
            // is used.
            if (strategy.length() > 0) {
                DebugLogger.INSTANCE.log("使用Firebase支付策略-strategy:".concat(strategy));
            }
            if (strategy.length() == 0) {
                strategy = AssetsUtil.getAssetsFile(MainApplication.getInstance(), "payment/Strategy.json");
                Intrinsics.checkNotNullExpressionValue(strategy, "getAssetsFile(App.getApp… \"payment/Strategy.json\")");
                DebugLogger.INSTANCE.log("使用本地支付策略-strategy:".concat(strategy));
            }
            // Cleared before parsing, so if the JSON is malformed the map is left empty and the
            // exception is rethrown.
            this.plans.clear();
            JSONObject jsonObject = new JSONObject(strategy);
            Iterator<String> keys = jsonObject.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");
            while (keys.hasNext()) {
                String key = keys.next();
                String id = jsonObject.getString(key);
                Intrinsics.checkNotNullExpressionValue(id, "id");
                // Entries whose id is the empty string are skipped and never reach the map.
                if (!(id.length() == 0)) {
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // Keys for which key.contains("vip_lifetime") holds become one-time purchases;
                    // all others become subscriptions.
                    if (key.contains("vip_lifetime")) {
                        // For example {"vip_lifetime_1":"p1","vip_month":"p2"} gives
                        // vip_lifetime_1 to (p1, inapp) and vip_month to (p2, subs).
                        this.plans.put(key, new Pair<>(id, "inapp"));
                    } else {
                        this.plans.put(key, new Pair<>(id, "subs"));
                    }
                }
            }
            return this.plans;
        } catch (Throwable throwable) {
            // The original throwable, such as a JSONException, propagates unchanged; this throw
            // statement is never reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns null when the key is absent, after triggering a load if the map was empty.
     */
    public final Pair<String, String> getPlan(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ConcurrentHashMap<String, Pair<String, String>> plans = getPlans();
        // The check and the lookup are two separate reads, so a concurrent reload between them can
        // make get return null.
        if (plans.containsKey(key)) {
            return plans.get(key);
        }
        return null;
    }

    @Override // h5.PaymentStrategyProvider
    public final boolean isLifetime(String planKey) {
        // True when planKey contains "permanent" or "payment".
        if (!planKey.contains("permanent") && !planKey.contains("payment")) {
            return false;
        }
        return true;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T erased, the cast is not checked at runtime, so the throwable is thrown as it is.
        throw (T) thrown;
    }

    public static final class Holder {

        /**
         * Double-checked locking on the Holder object: the first read avoids locking once the
         * instance exists.
         */
        public final PaymentStrategy getInstance() {
            PaymentStrategy paymentStrategy = PaymentStrategy.instance;
            if (paymentStrategy == null) {
                synchronized (this) {
                    // Read again under the lock so that two threads that both saw null create only
                    // one instance.
                    paymentStrategy = PaymentStrategy.instance;
                    if (paymentStrategy == null) {
                        paymentStrategy = new PaymentStrategy();
                        PaymentStrategy.instance = paymentStrategy;
                    }
                }
            }
            return paymentStrategy;
        }
    }
}
