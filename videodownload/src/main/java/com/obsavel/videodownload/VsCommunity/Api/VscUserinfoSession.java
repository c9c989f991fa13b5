/*
 * Process-wide static holder for the login request id; each set replaces it.
 */
package com.obsavel.videodownload.VsCommunity.Api;

/** The signed-in user's session. */
public class VscUserinfoSession {
    public static String loginRequestId;

    public static void setLoginRequestId(String requestId) {
        loginRequestId = requestId;
    }
}
