/*
 * Holds one purchase record as a mutable Serializable bean: product id, order id, order count,
 * purchase time, purchase token and product type. The constructor and each String setter pass
 * their argument to Intrinsics.checkNotNullParameter, which throws on null, so none of the four
 * String fields can be set to null through these members. The order count and purchase time take
 * any value without checks.
 */
package com.sysalor.aichat.pay;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PayData implements Serializable {

    private String productId;
    private String orderId;
    private int orderCount;
    /**
     * Stored exactly as passed; no unit or range is checked here.
     */
    private long purchaseTime;
    private String purchaseToken;
    private String productType;

    /**
     * All four String arguments are null-checked before any field is assigned, so a null argument
     * throws and no object is created.
     */
    public PayData(String productId, String orderId, int orderCount, long purchaseTime, String purchaseToken, String productType) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(productType, "productType");
        this.productId = productId;
        this.orderId = orderId;
        this.orderCount = orderCount;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.productType = productType;
    }

    /**
     * Plain getters; the String ones return values that passed a null check on the way in.
     */
    public final int getOrderCount() {
        return this.orderCount;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductType() {
        return this.productType;
    }

    public final long getPurchaseTime() {
        return this.purchaseTime;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public final void setOrderId(String orderId) {
        // "<set-?>" is the parameter name that the null-check exception reports, the same label
        // used by every String setter below.
        Intrinsics.checkNotNullParameter(orderId, "<set-?>");
        this.orderId = orderId;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setProductType(String productType) {
        Intrinsics.checkNotNullParameter(productType, "<set-?>");
        this.productType = productType;
    }

    /**
     * Any long is accepted, including zero or negative values.
     */
    public final void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public final void setPurchaseToken(String purchaseToken) {
        Intrinsics.checkNotNullParameter(purchaseToken, "<set-?>");
        this.purchaseToken = purchaseToken;
    }
}
