/*
 * Static helpers that build strings from encoded input and run small UI or lookup actions only
 * when counters read from other classes allow it. One decoder XORs a slice of a short array with a
 * single key. The other reads hex digit pairs into bytes and XORs them with a key built from
 * random digits. The remaining methods return a resource id when a status value is zero or below,
 * or cancel an animator when a counter is positive.
 */
package com.google.mlkit.common;

import android.animation.Animator;

import com.sysalor.aichat.app.old.R$id;
import com.sysalor.aichat.mvvm.ui.activity.vip.VipStatus;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.mlkit.common.sdkinternal._u6e3u6e0u6e8u6e5;
import com.microsoft.schemas.office.x2006.keyEncryptor.certificate._u6e2u6e2u6df;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e6u6e0u6e3u6df {

    public static int _ۣۤۢۡ = -68;

    /**
     * Each output char is encoded[offset + i] ^ key, so 0x41 with key 0 gives 'A'; offset + length
     * past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String _۟ۤ۠ۨۥ(short[] encoded, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int _ۣۢ۟۟() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e8\u06e7\u06e8") ^ 0xffe53673;
    }

    /**
     * The argument is cast only when the counter is positive, so a non-Animator fails only then.
     */
    public static void _۟ۢۢۧ۟(Object animator) {
        if (_u6e3u6e0u6e8u6e5._ۨۡ۟ۦ() > 0) {
            ((Animator) animator).cancel();
        }
    }

    /**
     * Returns the id when the status is zero or below, otherwise 0.
     */
    public static int _ۣ۠ۧۥ() {
        if (VipStatus.getStatus() <= 0) {
            return R$id.rv_recommend_apps;
        }
        return 0;
    }

    public static String _ۢۢ۠۟(String encoded) {
        int index = 0;
        String charsTable = "";
        String rollingKey = "";
        // The table becomes the digits 0 to 9 and a to e. The key is fresh on every call, because
        // each of its 15 parts is i XOR a random digit from 0 to 9.
        for (int i = 0; i < 15; i++) {
            charsTable = charsTable + Integer.toHexString(i);
            rollingKey = rollingKey + (i ^ (int) (Math.random() * 10.0d));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        // Reads two chars per byte, so "a1" gives (10 << 4) | 1 = 161; an odd-length input throws
        // on the last charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            bos.write((charsTable.indexOf(encoded.charAt(i)) << 4) | charsTable.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = bos.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ rollingKey.charAt(i % rollingKey.length()));
        }
        // never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int ۥ۠ۦۢ() {
        if (_u6e2u6e2u6df._ۣۢ۠ۤ() <= 0) {
            return R$id.v_line_personal;
        }
        return 0;
    }
}
