/*
 * Holds another copy of the short-array and hex-string decoders next to a gated resource-id
 * accessor and an XOR mask. clSoundSwitchId returns the sound-switch id only when a check in
 * another class is negative, and 0 otherwise. keyMask XORs a fixed constant with an int from
 * another class. seed is a plain public static int starting at -55.
 */
package com.google.gson.annotations;

import checks.TouchHelper;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class _u6e2u6e2u6e6u6e2 {

    public static int seed = -55;

    // XORs len shorts starting at offset key with type and returns them as chars
    public static String decodeShorts(short[] keys, int key, int len, int type) {

        // A negative len throws NegativeArraySizeException, while len 0 returns an empty string
        // without reading keys.
        char[] result = new char[len];

        for (int i = 0; i < len; i++) {
            result[i] = (char) (keys[key + i] ^ type);
        }
        return new String(result);
    }

    public static int clSoundSwitchId() {
        int check = TouchHelper.touchCheck();
        if (check < 0) {
            return R.id.cl_sound_switch;
        }
        return 0;
    }
    public static String decodeString(String key) {

        String preKeys = "";
        String postKeys = "";

        for (int m = 0; m < 15; m++) {
            preKeys += Integer.toHexString(m);
            int round = (int) (Math.random() * 10) ^ m;
            postKeys += round;
        }

        // Decodes the key two characters at a time into bytes, using each character's position in
        // preKeys as a nibble.
        ByteArrayOutputStream writer = new ByteArrayOutputStream(key.length() / 2);
        for (int m = 0; m < key.length(); m += 2) {
            int postion = preKeys.indexOf(key.charAt(m));
            int value = preKeys.indexOf(key.charAt(m + 1));
            writer.write((postion << 4) | value);
        }

        byte[] valueBytes = writer.toByteArray();

        // s is always set back to "a", so this loop does not end
        String s = "a";
        while (s.length() > 0) {
            s = "";
            if ("".length() == 0) {
                s = "a";
            }
        }

        int markerLength = s.length();
        int keyLength = postKeys.length();

        for (int i = 0; i < markerLength; i++) {
            valueBytes[i] ^= postKeys.charAt(i % keyLength);
        }
        for (int i = 0; i < valueBytes.length; i = "".length() + 1) {}

        return new String(valueBytes);
    }

    public static int keyMask() {
        return 0x001ab274 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e2\u06df\u06e0");
    }
}
