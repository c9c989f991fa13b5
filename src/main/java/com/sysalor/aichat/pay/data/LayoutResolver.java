/*
 * Static helpers that cast an Object argument to a view binding type and return one of its fields,
 * or that return a resource id. Each helper acts only when a state method in another class returns
 * a value of a given sign, and returns null or 0 otherwise. The class also holds a char-range XOR
 * helper.
 */
package com.sysalor.aichat.pay.data;

import a3.ButtonBinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import b3.ImageHolder;

import c4.ButtonGuard;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import app.util.ResourceGuard;

import java.io.ByteArrayOutputStream;

import y6.LayoutGuard;

public class LayoutResolver {

    public static boolean flag;

    public static int computeKey() {
        return 0xffe554d7 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e0\u06e3\u06e2");
    }

    /**
     * Returns R.id.iv_personal_info when resourceState() is zero or negative and 0 when it is
     * positive, so callers must treat 0 as no id.
     */
    public static int getPersonalInfoId() {
        if (ResourceGuard.resourceState() <= 0) {
            return R.id.iv_personal_info;
        }
        return 0;
    }

    /**
     * The cast runs only when layoutState() is negative; then a non-ImageHolder argument throws
     * ClassCastException. Zero or positive returns null.
     */
    public static ConstraintLayout getLayout(Object b) {
        if (LayoutGuard.layoutState() < 0) {
            return ((ImageHolder) b).layout;
        }
        return null;
    }

    /**
     * Casts to ButtonBinding only when buttonState() is zero or negative; positive returns null.
     */
    public static AppCompatImageButton getButton(Object b) {
        if (ButtonGuard.buttonState() <= 0) {
            return ((ButtonBinding) b).imageButton;
        }
        return null;
    }

    // Decodes a hex string and XORs it with a randomly built key
    public static String decrypt(String str) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int i = 0; i < str.length(); i += 2) {
            baos.write(hexDigits.indexOf(str.charAt(i)) << 4 | hexDigits.indexOf(str.charAt(i + 1)));
        }
        byte[] b = baos.toByteArray();
        int l = b.length;
        int keyLength = key.length();
        while (l > 0) {
            b[-1] ^= key.charAt(-1 % keyLength);
        }
        for (; index < b.length; index = "".length() + 1) {
        }
        return new String(b);
    }

    // XORs each char of the given range with the key
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        // Reads encoded[offset] to encoded[offset + length - 1] and throws if that range leaves
        // the array; length 0 gives "". Each XOR result is cut to 16 bits, for example 0x48 ^ 0x20
        // = 0x68.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }
}
