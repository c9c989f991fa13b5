/*
 * Holds a flag getter, an Object-to-int converter and two string decoders, with no state shared
 * between them apart from the public seed field.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.exit;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.gson.annotations._u6e2u6e2u6e6u6e2;

import java.io.ByteArrayOutputStream;

public class ExitStringCodec {
    public static int seed = 29;

    public static int configFlag() {
        return 0x1abe02 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e5\u06e0");
    }

    /**
     * Casts value to Integer and unboxes it when the external check returns zero or more, so a
     * non-Integer throws ClassCastException and null throws NullPointerException. A negative check
     * result returns 0 without looking at value.
     */
    public static int asInt(Object value) {
        if (_u6e2u6e2u6e6u6e2._ۤۤۧۤ() >= 0) {
            return ((Integer) value).intValue();
        }
        return 0;
    }

    /**
     * XORs each of len shorts from offset with key into one char each; 0x46 ^ 0x07, for example,
     * yields 0x41, and the slice must fit inside data.
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] result = new char[len];
        for (int idx = 0; idx < len; idx++) {
            result[idx] = (char) (data[offset + idx] ^ key);
        }
        return new String(result);
    }

    public static String decodeHexString(String hexString) {
        String dStrLetter = "";
        String dStrNumber = "";
        // Builds the fifteen-character lookup "0123456789abcde" and a key of numbers from strIndex
        // XOR a random digit 0–9.
        for (int strIndex = 0; strIndex < 15; strIndex++) {
            dStrLetter = dStrLetter + Integer.toHexString(strIndex);
            dStrNumber = dStrNumber + (strIndex ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(hexString.length() / 2);
        // Two characters make one byte, with their positions in dStrLetter as high and low
        // nibbles; for example, "2b" gives 2<<4 | 11 = 43.
        for (int i = 0; i < hexString.length(); i += 2) {
            byteOut.write((dStrLetter.indexOf(hexString.charAt(i)) << 4) | dStrLetter.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        String key = "a";
        // Never terminates: key is always reset to "a".
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = "a";
            }
        }
        int size = key.length();
        int keySize = dStrNumber.length();
        for (int keyIndex = 0; keyIndex < size; keyIndex++) {
            bytes[keyIndex] = (byte) (bytes[keyIndex] ^ dStrNumber.charAt(keyIndex % keySize));
        }
        for (int pos = 0; pos < bytes.length; pos = "".length() + 1) {
        }
        return new String(bytes);
    }
}
