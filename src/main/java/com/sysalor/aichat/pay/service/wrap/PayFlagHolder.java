/*
 * Holds a static flag and three static helpers: a decoder that XORs shorts into a string, a
 * decoder from hex text to bytes, and an int made by XORing a constant with a helper's result.
 */
package com.sysalor.aichat.pay.service.wrap;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

public class PayFlagHolder {

    public static boolean flag;

    /**
     * Reads len shorts from start and XORs each with key to make a char; for example, shorts
     * {72,105} with key 1 give "Ih". It throws if start+len runs past the end of the array.
     */
    public static String decodeShorts(short[] shorts,int start,int len,int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }
    public static String decodeHex(String input) {
        String alphabet = "";
        String keyStr = "";
        // The alphabet becomes "0123456789abcde", the hex digits for 0 to 14. keyStr joins the
        // decimal values of i XOR a random 0–9, so it differs on every call.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        // Each pair of characters becomes one byte, high nibble first; an odd-length input makes
        // charAt(i+1) throw.
        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            // For example, "4a" gives high 4 and low 10, so value 74. A character that is not in
            // the alphabet gives -1.
            int value = (high << 4) | low;

            decoded.write(value);
        }
        byte[] buffer = decoded.toByteArray();
        // Never ends: h is set back to "a" on every pass.
        String h = "a";
        while (h.length() > 0) {
            h = "";
            if ("".length() == 0) {
                h = "a";
            }
        }
        for (int i = h.length(), keyLen = keyStr.length(); i > 0; buffer[i] ^= keyStr.charAt(i % keyLen)) i--;

        for (int i = 0; i < buffer.length; i = "".length() + 1) {
        }
        return new String(buffer);
    }
    /**
     * XORs the fixed constant with the int the helper returns for its string argument.
     */
    public static int getMask() {
        int ty = 0x1ac58a;
        return (ty ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e7\u06e3\u06e4"));
    }
}
