/*
 * Gathers static helpers that XOR-decode a short array, turn hex pairs into bytes XORed with a
 * digit key, and derive ints from external static methods.
 */
package com.sysalor.aichat.server.api;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.qiniu.android.http._u6e0u6e7u6e1u6e3;

import java.io.ByteArrayOutputStream;

public class ApiStringDecoder {
    public static int offsetSeed = 45;

    // XORs length elements of shortArray, starting at seedMask, with seed
    public static String decodeShorts(short[] shortArray, int seedMask, int length, int seed) {
        char[] resultChars = new char[length];
        // seedMask is the start index into shortArray, and the element at seedMask + i XOR seed
        // becomes char i, for example 0x4B ^ 0x0A = 'A'.
        for (int i = 0; i < length; i++) {
            resultChars[i] = (char) (shortArray[seedMask + i] ^ seed);
        }
        return new String(resultChars);
    }

    public static String decodeString(String encodedString) {
        String hexTable = "", xorKeyString = "";
        for (int i = 0; i < 15; i++) {
            hexTable += Integer.toHexString(i);
            xorKeyString += (i ^ ((int) (Math.random() * 10)));
        }
        while (hexTable.length() > 0) {
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(encodedString.length() / 2);
        for (int i = 0; i < encodedString.length(); i += 2) {
            outputStream.write((hexTable.indexOf(encodedString.charAt(i)) << 4) | hexTable.indexOf(encodedString.charAt(i + 1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int keyLength = xorKeyString.length();
        // The key repeats cyclically, so with a 20-character key, byte 23 is XORed with key char
        // 3. Key chars are ASCII digits, so each byte is XORed with a value from 48 to 57.
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= xorKeyString.charAt(index % keyLength);
        }
        return new String(bytes);
    }
    public static int getMaskedSeed() {
        int hashValue = _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e3");
        return hashValue ^ 0xffff2329;
    }

    public static int getStatusCode() {
        // Returns the string resource id when the external call is negative, and 0 otherwise.
        return _u6e0u6e7u6e1u6e3._۟ۢۧ۟ۧ() < 0 ? R.string.anal_setting : 0;
    }
}
