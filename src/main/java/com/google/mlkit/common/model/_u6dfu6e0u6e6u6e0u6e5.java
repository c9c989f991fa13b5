/*
 * Static helpers that build strings from encoded input and run small view or animation changes
 * only when counters read from other classes allow it. One decoder XORs a slice of a short array
 * with a single key. The other reads hex digit pairs into bytes with a random key. The remaining
 * methods return a resource id when a count is zero or below, set a window's gravity or an
 * animator's repeat mode under similar checks, or return a lookup value XORed with a fixed mask.
 */
package com.google.mlkit.common.model;

import android.animation.ValueAnimator;
import android.view.Window;

import com.sysalor.aichat.app.old.R$id;
import com.sysalor.aichat.mvvm.ui.adapter.diy.DiyUtils;
import com.sysalor.aichatnew.mvvm.model.repositorys.MiscUtils;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.android.gms.common.server.response._u6e8u6e3u6e6u6e3;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e0u6e6u6e0u6e5 {

    public static boolean ۥۦۣۡ = false;

    /**
     * Returns the id only while the count is zero or below, otherwise 0.
     */
    public static int _ۢۥۣۣ() {
        if (DiyUtils.getCount() <= 0) {
            return R$id.iv_discord;
        }
        return 0;
    }

    /**
     * Output char i is encoded[offset + i] ^ key, so 0x62 with key 0 gives 'b'.
     */
    public static String _ۧۡۦۧ(short[] encoded, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(result);
    }

    /**
     * The repeat mode is set only when the state is positive, and the cast happens only then.
     */
    public static void ۥۡۨۧ(Object animator, int mode) {
        if (MiscUtils.getState() > 0) {
            ((ValueAnimator) animator).setRepeatMode(mode);
        }
    }

    public static String _۟ۧۡۨۦ(String encoded) {
        int index = 0;
        String charsTable = "";
        String rollingKey = "";
        // Builds a 15-char table of the digits 0 to 9 and a to e, plus a key of i XOR a random
        // digit per step, so the key changes between calls.
        for (int i = 0; i < 15; i++) {
            charsTable = charsTable + Integer.toHexString(i);
            rollingKey = rollingKey + (i ^ (int) (Math.random() * 10.0d));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        // Each byte comes from two chars, so "3c" becomes (3 << 4) | 12 = 60.
        for (int i = 0; i < encoded.length(); i += 2) {
            bos.write((charsTable.indexOf(encoded.charAt(i)) << 4) | charsTable.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = bos.toByteArray();
        int length = bytes.length;
        int keyLength = rollingKey.length();
        // throws for any non-empty input
        while (length > 0) {
            bytes[-1] ^= rollingKey.charAt(-1 % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * The gravity is applied only when the counter is zero or below; the cast happens only then.
     */
    public static void _ۤۢ۟ۦ(Object window, int gravity) {
        if (_u6e8u6e3u6e6u6e3.ۦۡۥ۠() <= 0) {
            ((Window) window).setGravity(gravity);
        }
    }

    public static int _ۨۤۤ۠() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e7\u06e1") ^ 0x1abe3e;
    }
}
