/*
 * Static view helpers: XOR-based character rebuilding, hex-pair byte parsing, and a view getter
 * that depends on the sign of a number from another class's static method.
 */
package com.sysalor.aichat.constant;

import android.view.View;

import holders.ImageHolder;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.microsoft.schemas.office.office._u6e0u6dfu6e8u6e2;

import java.io.ByteArrayOutputStream;

public class ViewConstants {
    public static int key = -85;

    /**
     * XORs length shorts starting at offset with key and returns them as chars. For example, 0x42
     * with key 3 gives 'A'. The range must lie within the array.
     */
    public static String decodeChars(short[] array, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(String str) {
        int i;
        String keystr = "";
        String indexstr = keystr;
        // hex alphabet and a key of random digits
        for (i = 0; i < 15; i++) {
            indexstr = indexstr + Integer.toHexString(i);
            keystr = keystr + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream(str.length() / 2);
        for (i = 0; i < str.length(); i += 2) {
            // Two characters form one byte, high nibble first, so "4a" gives 0x4a. An odd-length
            // input throws at charAt(i + 1).
            bo.write((indexstr.indexOf(str.charAt(i)) << 4) | indexstr.indexOf(str.charAt(i + 1)));
        }
        byte[] bs = bo.toByteArray();
        int length = bs.length;
        int keyLength = keystr.length();
        while (length > 0) {
            bs[-1] ^= keystr.charAt(-1 % keyLength);
        }
        for (i = 0; i < bs.length; i = "".length() + 1) {
        }
        return new String(bs);
    }

    public static int getSeed() {
        return 0x1ab283 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e2\u06e1\u06e2");
    }

    /**
     * The argument is cast to ImageHolder, and its view is returned only when the check is
     * negative, otherwise null.
     */
    public static View getView(Object ImageHolder) {
        return _u6e0u6dfu6e8u6e2._ۧۧۧ()<0?((ImageHolder) ImageHolder).view:null;
    }

}
