/*
 * Holds a static flag and static helpers: an XOR decoder for short arrays, a hex-to-bytes decoder,
 * a masked int, and a view id that is chosen by a layout flag.
 */
package com.sysalor.aichat.pay.service.wrap;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import layout.LayoutHelper;

public class PayStringHelper {

    public static boolean flag = true;
    /**
     * Maps shorts[start..start+len) to chars by XOR with key; for example, {65} with key 3 gives
     * "B".
     */
    public static String decodeShorts(short[] shorts,int start,int len,int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the constant XORed with the helper's int result for the given string.
     */
    public static int getMask() {
        int a = 0xffe550ec;
        return (a ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e5\u06e5"));
    }
    public static String decodeHex(String input) {
        String alphabet = "";
        String keyStr = "";
        // Builds the hex alphabet "0123456789abcde" and a key string from random values, so the
        // key changes on every call.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(input.length() / 2);
        // Consumes two characters per byte, so the input must have even length.
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            // For example, "1c" gives high 1 and low 12, so (1<<4)|12 = 28.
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
     * Returns R.id.v_line_discord when the layout flag is zero or more, and 0 otherwise.
     */
    public static int getViewId() {
        return (LayoutHelper.getLayoutFlag() >= 0) ? R.id.v_line_discord : 0;
    }

}
