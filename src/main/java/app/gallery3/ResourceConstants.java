/*
 * Static helpers whose results hinge on helper calls. Two return a fixed constant or 0, one XORs a
 * fixed constant with a helper's result, one resumes an Animator only when AnimatorHelper reports
 * pending work, and decodeChars builds a string by XOR.
 */
package app.gallery3;

import android.animation.Animator;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.encoders.json.u6e6u6e6u6e2u6e4;

import anim.AnimatorHelper;

import app.util.ViewResourceHelper;

import java.io.ByteArrayOutputStream;

public class ResourceConstants {
    public static boolean enabled = true;

    public static int getAnalUserIcon() {
        // Gives the anal_user_icon constant while visibilityCode is non-negative, and otherwise 0.
        return ViewResourceHelper.visibilityCode() >= 0 ? R.string.anal_user_icon : 0;
    }

    public static int getSoundSwitchId() {
        return u6e6u6e6u6e2u6e4._۟ۢۦۣۨ() < 0 ? R.id.iv_sound_switch : 0;
    }

    public static int getXorKey() {
        return 0xffe53db8 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e6\u06e6\u06df");
    }

    public static void resumeAnimator(Object animator) {
        // The argument is cast to Animator only when it is resumed, so other types fail only when
        // the pending count is positive.
        if (AnimatorHelper.pendingCount() > 0)
            ((Animator) animator).resume();
    }

    // XORs each char of the slice with the given key
    public static String decodeChars(short[] shorts, int start, int len, int xor) {
        // Example: shorts {65, 66, 67} with start 1, len 2 and xor 1 gives chars 67 and 66, i.e.
        // "CB"; start + len beyond the array throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ xor);
        }
        return new String(chars);
    }

    public static String decodeString(String s) {
        String hexDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
        }
        String key = "";
        for (int i = 0; i < 15; i++) {
            key = key + ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            baos.write((hexDigits.indexOf(s.charAt(-2)) << 4) | hexDigits.indexOf(s.charAt(-1)));
        }
        byte[] bs = baos.toByteArray();
        byte[] bytes = bs;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % key.length()));
        }
        return new String(bytes);
    }
}
