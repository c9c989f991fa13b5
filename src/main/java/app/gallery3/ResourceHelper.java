/*
 * Static helpers that act on a passed object only when a helper call returns a value in the right
 * range. getXorKeyEx XORs a fixed constant with a helper's result, and decodeChars builds a string
 * by XOR.
 */
package app.gallery3;

import android.animation.Animator;
import android.view.View;

import androidx.core.util._u6e2u6e2u6e4u6e1;

import com.bumptech.glide.load.data._u6dfu6e3u6e0u6e5u6e0;
import com.google.android.datatransport.cct.internal._u6dfu6e7u6e1u6e7u6e7;
import com.google.gson.stream._u6dfu6e7u6e1u6dfu6e0;
import com.microsoft.schemas.office.excel.impl._u6e2u6e5u6e7u6e8;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class ResourceHelper {
    public static int offset = -68;

    public static Class classOf(Object object) {
        // The class is returned only when the helper result is negative, otherwise null; a null
        // object fails only on that branch.
        return _u6e2u6e5u6e7u6e8.ۥۥۤ۠() < 0
                ? object.getClass()
                : null;
    }

    public static int getViewId(Object view) {
        // A positive helper result gives 0 without touching the view; otherwise the argument must
        // be a View.
        if (_u6e2u6e2u6e4u6e1._۟ۦۢۡۥ() > 0) return 0;

        return ((View)view).getId();
    }

    public static String optStringOf(Object json, Object key) {
        // On the negative branch, json must be a JSONObject and key a String; org.json's optString
        // gives an empty string for a missing key.
        return _u6dfu6e3u6e0u6e5u6e0._۟ۤۦۨۤ() < 0 ? ((JSONObject)json).optString((String)key) : null;
    }

    public static void resume(Object animator) {
        // A non-positive helper result returns without resuming; otherwise the argument must be an
        // Animator.
        if (_u6dfu6e7u6e1u6e7u6e7._۟ۦۨۥ۠() <= 0) return;

        ((Animator)animator).resume();
    }

    public static int getXorKeyEx() {
        final int hash = _u6dfu6e7u6e1u6dfu6e0._۟ۦۢۦۣ_3("\u06e4\u06e1\u06df");
        return 0xffe545fa ^ hash;
    }

    // XORs each char of the slice with the given key
    public static String decodeChars(short[] shorts, int start, int len, int xor) {
        // Example: shorts {10, 11} with start 0, len 2 and xor 3 gives chars 9 and 8; len 0 gives
        // an empty string.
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
