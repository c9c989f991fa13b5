/*
 * A mutable holder for a label, a hint and an int code that defaults to -2.
 */
package com.sysalor.aichat.pay.data;

public final class PaymentInfo {
    public String label = "";
    public String hint = "";
    public int code = -2;
}
