/*
 * Static helpers for the chat screens. One rebuilds a string by XORing an array of shorts with a
 * key, another parses a hex string into bytes. The rest return a value or a fallback depending on
 * the sign of a number from another class's static method.
 */
package com.sysalor.aichat.constant;

import android.content.Intent;

import app.MainApplication;

import com.sysalor.aichat.app.fresh.R$id;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.installations.local._u6e8u6e5u6dfu6e4;
import com.google.mlkit.nl.languageid.bundled.internal._u6dfu6e3u6e7u6e4u6e3;
import com.microsoft.schemas.vml._u6dfu6dfu6e3u6e5u6e2;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class ChatConstants {
    public static boolean flag;

    /**
     * Takes length shorts starting at offset, XORs each with key, and keeps the low 16 bits as a
     * char. For example, 0x42 with key 3 gives 0x41, which is 'A'. offset + length must not exceed
     * the array length.
     */
    public static String decodeChars(short[] array, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getSeed() {
        return 0x1abe17 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e6\u06df");
    }

    /**
     * Returns MainApplication.holder only when the check is positive, otherwise null, so callers
     * must handle null.
     */
    public static MainApplication.Holder getHolder() {
        return _u6dfu6dfu6e3u6e5u6e2._ۤۧۢۧ()>0?MainApplication.holder:null;
    }

    /**
     * The arguments are cast to Intent and String, so other types throw ClassCastException.
     */
    public static Serializable getIntentSerializable(Object intent, Object key) {
        return _u6e8u6e5u6dfu6e4._ۡۡۧۧ()>=0?((Intent) intent).getSerializableExtra((String) key):null;
    }

    /**
     * Returns the iv_right_icon view id when the check is negative, otherwise 0.
     */
    public static int getRightIconRes() {
        return _u6dfu6e3u6e7u6e4u6e3._ۣۨۨ۟()<0?R$id.iv_right_icon:0;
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
            // Each pair of characters becomes one byte, high nibble first. For example, "4a"
            // becomes 4<<4 | 10 = 0x4a. An odd-length input throws at charAt(i + 1).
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
}
