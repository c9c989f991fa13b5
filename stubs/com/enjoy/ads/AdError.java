// Stand-in for the Enjoy ads SDK's error.
package com.enjoy.ads;

public class AdError {
    private final String msg;

    public AdError(String msg) { this.msg = msg; }
    public String getMsg() { return msg; }
}
