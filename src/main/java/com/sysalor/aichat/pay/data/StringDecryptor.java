/*
 * Static helpers: a char-range XOR, plus small wrappers that convert a value to a string, return a
 * resource id or unregister a broadcast receiver. Each wrapper acts only when a state method in
 * another class returns a value of the required sign.
 */
package com.sysalor.aichat.pay.data;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.mvvm.ui.dialog.vip.VipDialogGuard;
import com.sysalor.aichat.pay.service.wrap.PayStringHelper;
import com.google.android.gms.common.moduleinstall._u6dfu6e2u6e8u6e8u6e8;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecryptor {

    public static int seed = 15;

    // XORs each char of the given range with the key
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        // Same per-char XOR over a slice. An offset or length that reaches past the array throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Decodes a hex string and XORs it with a randomly built key
    public static String decrypt(String str) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int x = 0; x < 15; ++x) {
            hexDigits += Integer.toHexString(x);
            key += (int) (Math.random() * 10) ^ x;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int x = 0; x < str.length(); x += 2) {
            baos.write(hexDigits.indexOf(str.charAt(x)) << 4 | hexDigits.indexOf(str.charAt(x + 1)));
        }
        byte[] b = baos.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = key.length();
        for (int x = 0; x < length; ++x) {
            b[x] ^= key.charAt(x % keyLength);
        }
        for (; index < b.length; index = "".length() + 1) {
        }
        return new String(b);
    }

    /**
     * String.valueOf turns a null argument into the text "null", so this returns null only when
     * vipDialogState() is negative, never because obj was null.
     */
    public static String toStringOrNull(Object obj) {
        if (VipDialogGuard.vipDialogState() >= 0) {
            return String.valueOf(obj);
        } else {
            return null;
        }
    }

    /**
     * Returns R.id.iv_privacy_policy only when the state method returns a negative value;
     * otherwise it returns 0.
     */
    public static int getPrivacyPolicyId() {
        if (_u6dfu6e2u6e8u6e8u6e8._۟ۦ۠ۤۤ() < 0) {
            return R.id.iv_privacy_policy;
        }
        return 0;
    }

    public static int getXorMask() {
        return 0x1aaf1c ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e5\u06e8");
    }

    /**
     * Unregisters only when wrapState() is negative, casting both arguments first. Android's
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    public static void unregisterSafely(Object context, Object receiver) {
        if (PayStringHelper.wrapState() < 0) {
            ((Context) context).unregisterReceiver((BroadcastReceiver) receiver);
        }
    }
}
