/*
 * Static helpers derive a key value, decode strings and hand out the PermissionBean companion
 * object. Handing out the companion depends on a check value from VipViewModelHelper. Nothing is
 * stored between calls.
 */
package com.sysalor.aichat.bean.plan;

import com.sysalor.aichat.bean.permission.PermissionBean;
import com.sysalor.aichatnew.mvvm.viewmodel.vip.VipViewModelHelper;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class PlanPermissionHelper {
    public static boolean enabled = false;

    /**
     * XORs a fixed constant with the int returned for a fixed three-character argument.
     */
    public static int getKeyValue() {
        return 0x1aa7be ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06df\u06e4\u06e2");
    }

    public static String decodeString(String cipher) {
        String map = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            map += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(cipher.length() / 2);
        // Reads two input characters per byte, the first giving the high four bits and the second
        // the low four bits; an odd-length input throws StringIndexOutOfBoundsException.
        for (int i = 0; i < cipher.length(); i += 2) {
            os.write(
                    (map.indexOf(cipher.charAt(i)) << 4) |
                            map.indexOf(cipher.charAt(i + 1)));
        }
        byte[] bytes = os.toByteArray();
        String marker = "a";
        // Never ends: the marker is always reset to a non-empty value.
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        for (int i = 0, length = marker.length(); i < length; i++) {
            bytes[i] ^= key.charAt(i % key.length());
        }
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Builds length chars from shortArray starting at offset, each element XORed with key; for
     * example 0x0061 with key 0x0003 gives 0x0062, 'b'.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int key) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (char) (shortArray[i + offset] ^ key);
        }
        return new String(arr);
    }

    /**
     * Returns null when the guard value is zero or more, and PermissionBean.Companion only when it
     * is negative, so callers must check for null.
     */
    public static PermissionBean.Companion getCompanion() {
        if (VipViewModelHelper.checkValue() >= 0) {
            return null;
        }
        return PermissionBean.Companion;
    }

}
