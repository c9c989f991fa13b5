/*
 * Static helpers derive a key value, decode strings and return the image view held by an untyped
 * holder. The image view comes back only when a check value from another class is positive. The
 * methods keep no state between calls.
 */
package com.sysalor.aichat.bean.vip.user;

import views.ItemHolder;

import android.widget.ImageView;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.android.gms.common.moduleinstall.internal._u6e1u6e5u6e0u6df;

import java.io.ByteArrayOutputStream;

public class VipUserImageHelper {

    public static boolean enabled = true;


    /**
     * XORs a fixed constant with the int returned for a fixed three-character argument.
     */
    public static int getKeyValue() {
        return 0xffe5421a ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e0\u06e8");
    }

    public static String decodeString(String cipher) {
        String map = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            map += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(cipher.length() / 2);
        // Every two input characters form one byte, the first as the high four bits; an odd-length
        // input throws StringIndexOutOfBoundsException.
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
     * Builds length chars from shortArray at offset, each element XORed with key; with length 0 it
     * returns an empty string, and a negative length throws NegativeArraySizeException.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int key) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (char) (shortArray[i + offset] ^ key);
        }
        return new String(arr);
    }

    /**
     * Returns the holder's imageView only when the guard is positive and null otherwise, zero
     * included; the argument must be an ItemHolder.
     */
    public static ImageView getImageView(Object holderObj) {
        if (_u6e1u6e5u6e0u6df._۟ۢۤۤۥ() > 0) {
            ItemHolder holder = (ItemHolder) holderObj;
            return holder.imageView;
        }

        return null;
    }

}
