/*
 * Static helpers derive a key value, decode strings and set the image level of a button that is
 * passed as an untyped Object. Setting the level happens only when a check value from another
 * class is negative. The methods share no state.
 */
package com.sysalor.aichat.bean.permission;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.android.gms.common.server.response._u6e8u6e3u6e6u6e3;

import java.io.ByteArrayOutputStream;

public class PermissionImageHelper {
    public static int code = -59;

    /**
     * XORs a fixed constant with the int returned for a fixed three-character argument, so the key
     * follows that returned value.
     */
    public static int getKeyValue() {
        return 0xffe53a28 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e7\u06e3\u06e2");
    }

    public static String decodeString(String cipher) {
        String map = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            map += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(cipher.length() / 2);
        // Each pair of characters becomes one byte, high four bits first, so the byte count is
        // half the input length; an odd length throws StringIndexOutOfBoundsException on charAt(i
        // + 1).
        for (int i = 0; i < cipher.length(); i += 2) {
            os.write(
                    (map.indexOf(cipher.charAt(i)) << 4) |
                            map.indexOf(cipher.charAt(i + 1)));
        }
        byte[] bytes = os.toByteArray();
        int length = bytes.length;
        // Fails with an out-of-bounds index for any non-empty input.
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % key.length());
        }
        // Never ends once more than one byte was decoded.
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Each of the length shorts from offset is XORed with key and narrowed to a char; with length
     * 0 the result is an empty string, and reading past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int key) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (char) (shortArray[i + offset] ^ key);
        }
        return new String(arr);
    }

    /**
     * objSort must be an AppCompatImageButton when the guard is negative; sort becomes the level
     * of its drawable, which a level-list drawable uses to choose its state.
     */
    public static void setImageLevel(Object objSort, int sort) {
        if (_u6e8u6e3u6e6u6e3.ۦۡۥ۠() < 0) {
            AppCompatImageButton button = (AppCompatImageButton) objSort;
            button.setImageLevel(sort);
        }
    }

}
