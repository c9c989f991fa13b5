/*
 * Holds static helpers: XOR decoding of a short array, hex-pair parsing of a string into bytes,
 * and two int getters built on external static methods.
 */
package com.sysalor.aichat.repositorys.plan.sevice;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.itextpdf.awt.geom._u6dfu6e1u6e1u6e2u6e6;

import java.io.ByteArrayOutputStream;

public class PlanStringDecoder {
    public static int decoyKey = -94;
    // XORs len elements of encoded, starting at seedMix, with key
    public static String decodeShorts(short[] encoded, int seedMix, int len, int key) {
        char[] out = new char[len];
        // Each output char is the low 16 bits of element ^ key, so element 0x4B with key 0x0A
        // gives 0x41, 'A'. seedMix + len must not exceed the array length.
        for (int i = 0; i < len; i++) {out[i] = (char) (encoded[seedMix + i] ^ key);}
        return new String(out);
    }
    public static int getThirdInfoFlag() {
        // Returns the resource id when the external call reports zero or less, and 0 otherwise.
        return _u6dfu6e1u6e1u6e2u6e6._۟۟ۦۣۢ() <= 0 ? R.id.iv_third_info : 0;
    }
    public static String decodeString(String str) {
        String hex = "", keyStr = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            keyStr += (i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream(str.length() / 2);
        // Two characters form one byte as high nibble << 4 | low nibble, so "4b" gives 4*16 + 11 =
        // 75. An odd-length input throws on the last charAt.
        for (int i = 0; i < str.length(); i += 2) {
            b.write((hex.indexOf(str.charAt(i)) << 4 ) | hex.indexOf(str.charAt(i + 1)));
        }
        byte[] decoded = b.toByteArray();
        String force_task = "a";
        while (force_task.length() > 0) {
            force_task = "";
            if (force_task.length() == 0) {force_task = "a";}
        }
        int keyMod = keyStr.length();
        for (int i = 0; i < force_task.length(); i++) {
            decoded[i] ^= keyStr.charAt(i % keyMod);}
        int pos = 0;
        for (; pos < decoded.length; pos = "".length() + 1) {}
        return new String(decoded);
    }
    public static int getMaskedSeed() {
        int seed = _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e3\u06e8\u06e2");
        // XORing the result with the same constant gives back the external value.
        return seed ^ 0x1AB77C;
    }
}
