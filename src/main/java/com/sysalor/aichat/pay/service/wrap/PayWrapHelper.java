/*
 * Holds a static key and static helpers: an XOR decoder for short arrays, a hex-to-bytes decoder,
 * a masked seed, and two lookups gated by flags that return the AppRemoteConfigs companion or a
 * drawable id.
 */
package com.sysalor.aichat.pay.service.wrap;

import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.bean.permission.PermissionImageHelper;
import com.sysalor.aichat.remote.AppRemoteConfigs;
import com.sysalor.aichat.server.api.ServerApiStatus;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

public class PayWrapHelper {
    /**
     * A public, mutable static int set to -93.
     */
    public static int decodeKey = -93;
    /**
     * XORs each of len shorts from start with key; for example, {100} with key 1 gives "e" (101).
     */
    public static String decodeShorts(short[] shorts,int start,int len,int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }
    /**
     * Returns the companion only when the permission flag is negative, and null otherwise, so
     * callers must handle null.
     */
    public static AppRemoteConfigs.Companion getRemoteConfig() {

        return PermissionImageHelper.getPermissionFlag() < 0 ? AppRemoteConfigs.Companion : null;
    }
    public static String decodeHex(String input) {
        String alphabet = "";
        String keyStr = "";
        // Produces the alphabet "0123456789abcde" and a key string that comes from Math.random, so
        // it is new on every call.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(input.length() / 2);
        // Steps through the input two characters at a time; each pair yields one byte.
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            // For example, "3b" gives (3<<4)|11 = 59.
            int value = (high << 4) | low;

            decoded.write(value);
        }
        byte[] buffer = decoded.toByteArray();

        // Any non-empty buffer fails here on the out-of-range index.
        int length = buffer.length, keyLen = keyStr.length();
        while (length > 0) {
            buffer[-1] ^= keyStr.charAt(-1 % keyLen);
        }

        for (int i = 0; i < buffer.length; i = "".length() + 1) {
        }
        return new String(buffer);
    }
    /**
     * XORs the fixed constant with the helper's int for its string argument.
     */
    public static int getSeed() {
        int ty = 0x1abda7;
        return (ty ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e2\u06e4"));
    }
    /**
     * Returns R.drawable.ic_user_icon when the server status flag is negative, and 0 otherwise.
     */
    public static int getIconRes() {

        return ServerApiStatus.getStatusFlag() < 0 ? R.drawable.ic_user_icon : 0;
    }
}
