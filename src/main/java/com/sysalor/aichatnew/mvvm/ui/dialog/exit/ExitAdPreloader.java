/*
 * Provides a startup hook and two string decoders. preload calls AppStartupHelper.init() only when
 * the external check returns a positive value, and decodeChars turns a slice of shorts into text
 * with a single XOR key.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.exit;

import com.sysalor.aichat.utils.AppStartupHelper;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.itextpdf.text.pdf._u6dfu6e0u6e7u6dfu6df;

import java.io.ByteArrayOutputStream;

public class ExitAdPreloader {
    public static int preloadSeed = -88;

    public static int configFlag() {
        return 0x1ab24b ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e2\u06df\u06e1");
    }

    public static void preload() {
        if (_u6dfu6e0u6e7u6dfu6df._۟ۡۢۦ() > 0) {
            AppStartupHelper.init();
        }
    }

    public static String decodeHexString(String hexString) {
        String dStrLetter = "";
        String dStrNumber = "";
        // dStrLetter becomes "0123456789abcde", and dStrNumber gets one decimal number per index,
        // equal to strIndex XOR a random digit 0–9.
        for (int strIndex = 0; strIndex < 15; strIndex++) {
            dStrLetter = dStrLetter + Integer.toHexString(strIndex);
            dStrNumber = dStrNumber + (strIndex ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(hexString.length() / 2);
        // Any non-empty input fails on the first read at a negative index.
        for (int i = 0; i < hexString.length(); i += 2) {
            byteOut.write((dStrLetter.indexOf(hexString.charAt(i - 2)) << 4) | dStrLetter.indexOf(hexString.charAt(i - 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        int size = bytes.length;
        int keySize = dStrNumber.length();
        // Byte k is XORed with dStrNumber's character at k mod keySize, so the key repeats once
        // the data is longer than it.
        for (int keyIndex = 0; keyIndex < size; keyIndex++) {
            bytes[keyIndex] = (byte) (bytes[keyIndex] ^ dStrNumber.charAt(keyIndex % keySize));
        }
        return new String(bytes);
    }

    /**
     * Each output char is data[offset + idx] ^ key; for example, 0x46 with key 0x07 gives 0x41,
     * and offset + len must not exceed data.length.
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] result = new char[len];
        for (int idx = 0; idx < len; idx++) {
            result[idx] = (char) (data[offset + idx] ^ key);
        }
        return new String(result);
    }
}
