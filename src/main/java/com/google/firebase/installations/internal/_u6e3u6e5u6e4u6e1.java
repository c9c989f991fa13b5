/*
 * Decodes text at run time in two ways. decodeShorts XORs a slice of a short array with one key.
 * decodeString turns pairs of hex digits into bytes and XORs them with a generated digit string.
 * keyMask XORs a fixed constant with an int from another class. The methods share no fields, and
 * initialized starts true.
 */
package com.google.firebase.installations.internal;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class _u6e3u6e5u6e4u6e1 {

    public static boolean initialized = true;

    // XORs len shorts starting at offset key with type and returns them as chars
    public static String decodeShorts(short[] keys, int key, int len, int type) {

        // Reads keys[key] through keys[key + len - 1], and a range past the array end throws
        // ArrayIndexOutOfBoundsException. For example, 0x44 XOR type 0x05 gives 0x41, the char A.
        char[] result = new char[len];

        for (int i = 0; i < len; i++) {
            result[i] = (char) (keys[key + i] ^ type);
        }
        return new String(result);
    }

    public static int keyMask() {
        return 0x001ac8a4 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e8\u06e0\u06e8");
    }

    public static String decodeString(String key) {
        String preKeys = "";
        String postKeys = "";

        // preKeys becomes the 15 hex digits 0 through e, so indexOf gives a character's nibble
        // value. Each postKeys entry is a random 0 to 9 XORed with m and written in decimal.
        for (int m = 0; m < 15; m++) {
            preKeys += Integer.toHexString(m);
            int round = (int) (Math.random() * 10) ^ m;
            postKeys += round;
        }

        // preKeys is never empty, so this loop does not end
        while (true) {

            if (!(preKeys.length() > 0)) break;
        }

        ByteArrayOutputStream writer = new ByteArrayOutputStream(key.length() / 2);
        // Reads two characters per byte, so an odd-length key makes charAt(m + 1) throw. For
        // example, the pair 1a gives (1 << 4) | 10 = 26.
        for (int m = 0; m < key.length(); m += 2) {
            int postion = preKeys.indexOf(key.charAt(m));
            int value = preKeys.indexOf(key.charAt(m + 1));
            writer.write((postion << 4) | value);
        }

        byte[] valueBytes = writer.toByteArray();
        int valueLength = valueBytes.length;
        int keyLength = postKeys.length();

        for (int i = 0; i < valueLength; i++) {
            valueBytes[i] ^= postKeys.charAt(i % keyLength);
        }

        return new String(valueBytes);
    }
}
