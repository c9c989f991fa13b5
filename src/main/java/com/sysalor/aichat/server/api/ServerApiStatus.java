/*
 * Provides static helpers: XOR decoding of a short array, a masked int from an external static
 * method, and hex-pair parsing followed by XOR with a random digit key.
 */
package com.sysalor.aichat.server.api;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class ServerApiStatus {
    public static int keyOffset = 93;

    // XORs length elements of array, starting at offset, with xorSeed
    public static String decodeShorts(short[] array, int offset, int length, int xorSeed) {
        char[] chars = new char[length];
        // chars[i] takes the low 16 bits of array[offset + i] ^ xorSeed, and offset + length must
        // stay within the array.
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (array[offset + i] ^ xorSeed);
        }
        return new String(chars);
    }

    public static int getMaskedSeed() {
        int hash = _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e5\u06e0");
        // Applying the same XOR mask to the result returns the external value.
        return hash ^ 0xffe541df;
    }

    public static String decodeString(String hexString) {
        String decodeTable = "";
        String xorKeyString = "";
        for (int i = 0; i < 15; i++) {
            decodeTable += Integer.toHexString(i);
            xorKeyString += (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexString.length() / 2);
        // A pair such as "0a" becomes one byte, 0 << 4 | 10 = 10, and the output stream is sized
        // to half the input length.
        for (int i = 0; i < hexString.length(); i += 2) {
            byteArrayOutputStream.write((decodeTable.indexOf(hexString.charAt(i)) << 4) | decodeTable.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int key = xorKeyString.length();
        for (int j = 0; j < bytes.length; j++) {
            // The key repeats cyclically, so byte j uses key char j % key. With a 16-character
            // key, byte 17 uses key char 1.
            bytes[j] ^= xorKeyString.charAt(j % key);
        }
        int pos = 0;
        for (; pos < bytes.length; pos = "".length() + 1) {}
        return new String(bytes);
    }
}
