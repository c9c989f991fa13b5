/*
 * Holds a static flag and static helpers: an XOR decoder for short arrays, a hex decoder that also
 * XORs each byte with a key, a masked int, and a gate that runs AppInitializer.initialize only
 * when an analytics-side helper returns a negative value.
 */
package com.sysalor.aichat.remote;

import android.content.Context;

import com.sysalor.aichat.init.AppInitializer;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.analytics._u6dfu6e2u6e8u6e3u6e5;

public class RemoteConfigHelper {

    public static boolean flag;

    /**
     * Maps len shorts from start to chars by XOR with key; for example, {70} with key 2 gives "D".
     */
    public static String decodeShorts(short[] shorts,int start,int len,int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Both arguments are cast without a check: appInitializer must be an AppInitializer and
     * context a Context, or a ClassCastException is thrown once the gate opens.
     */
    public static void runInitializer(Object appInitializer, Object context) {
        if (_u6dfu6e2u6e8u6e3u6e5.ۦ۟ۥۢ() < 0) {
            ((AppInitializer) appInitializer).initialize((Context) context);
        }
    }
    public static String decodeHex(String input) {
        String alphabet = "";
        String keyStr = "";
        // Fills the alphabet with "0123456789abcde" and keyStr with decimal values taken from
        // random digits.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }
        // Never ends: the alphabet is never empty.
        while (alphabet.length() > 0) {
        }
        // Each two input characters become one byte, high nibble first; an odd length makes
        // charAt(i+1) throw.
        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            int value = (high << 4) | low;

            decoded.write(value);
        }
        byte[] buffer = decoded.toByteArray();

        // Cycles through keyStr with i % keyLen, so a buffer longer than the key reuses it from
        // the start. For example, byte 74 XOR '3' (51) gives 121.
        for (int i = 0, length = buffer.length, keyLen = keyStr.length(); i < length; i++) {
            buffer[i] ^= keyStr.charAt(i % keyLen);
        }


        return new String(buffer);
    }

    /**
     * Returns the constant XORed with the helper's result for its string argument.
     */
    public static int getMask() {
        int ty = 0xffe539e8;
        return (ty ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e7\u06e7\u06e4"));
    }

}
