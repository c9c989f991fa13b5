package com.sysalor.aichatnew.mvvm.model.repositorys.vip;

import android.animation.Animator;
import android.widget.TextView;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import permission.ResourceHelper;

import java.io.ByteArrayOutputStream;

import app.location.HexTextCodec;

public class VipViewUtils {

    public static void pauseAnimator(Object object) {
        // object must be an Animator. It is paused only while the guard value is zero or below.
        if (ResourceHelper.getGuardValue() <= 0) {
            ((Animator) object).pause();
        }
    }

    public static void setTextRes(Object object, int i2) {
        // A negative guard value skips the call. Otherwise object must be a TextView and i2 a
        // string resource id.
        if (HexTextCodec.getGuardValue() < 0) {
            return;
        }
        ((TextView) object).setText(i2);
    }

    public static int computeCode() {
        return 0x1ac9fa ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06E8\u06E8\u06E5");
    }


    // Turns a hex string into bytes and XORs them with a randomly built key
    public static String decodeHexXor(final String str) {
        int len = 0x000F;
        String seedChars = "";
        String key = "";
        for (int i = 0; i < len; i++) {
            seedChars = seedChars + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // Two characters make one byte, high nibble first, so "1a" gives 0x1a. An odd-length str
        // makes charAt(i + 1) throw.
        for (int i = 0; i < str.length(); i += 2) {
            int c1 = seedChars.indexOf(str.charAt(i));
            int c2 = seedChars.indexOf(str.charAt(i + 1));
            baos.write((c1 << 4) | c2);
        }
        byte[] content = baos.toByteArray();
        len = content.length;
        int keyLength = key.length();
        for (int i = 0; i < len; i++) {
            content[i] ^= key.charAt(i % keyLength);
        }

        // The index is reset to 1 each pass, so this loop does not end for more than one byte
        for (int i = 0; i < content.length; i = "".length() + 1) {
        }
        return new String(content);
    }


    public static int seed = 0x063;


    // XORs each short in the range with the key to build the string
    public static String decodeShorts(final short[] shorts, final int start, final int len, final int key) {
        final char[] chars = new char[len];
        for (int i = 0; i < len; i += 1) {
            // Each char is shorts[start + i] ^ key cut to 16 bits, so 0x48 ^ 0x01 gives 'I'. A
            // range past the array end throws.
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

}
