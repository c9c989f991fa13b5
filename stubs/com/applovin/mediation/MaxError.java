// Stand-in for the AppLovin MAX SDK: why a load failed.
package com.applovin.mediation;

public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    /** What this stand-in answers every load with: no ad to show. */
    public static MaxError noFill() {
        return new MaxError(204, "No Fill");
    }
}
