/*
 * Static helpers: decodeShorts and decodeHex produce strings by XOR from short arrays or hex text.
 * getDialog returns a DialogFragment's Dialog only when XorStringDecoder.getSign() is zero or
 * more. getCode XORs a keyed lookup on _u6dfu6e6u6e8u6e5u6e2 with a constant.
 */
package app.location;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import app.pdf.XorStringDecoder;

public class DialogTextCodec {

    public static int seed = 63;

    /**
     * Char i is array[offset+i] XOR key, kept to 16 bits. For example, 0x70 with key 2 gives 0x72,
     * 'r'.
     */
    public static String decodeShorts(short[] array, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Turns a hex string into bytes and XORs them with a randomly built key
    public static String decodeHex(java.lang.String str) {
        int pos = 0;
        java.lang.String sourceDict = "";
        java.lang.String keyDict = "";
        // Fifteen rounds give sourceDict the digits 0 through e. keyDict gets random 0–9 values
        // XORed with the index and appended as decimal text, so its length can vary.
        for (int i = 0; i < 15; i++) {
            sourceDict = sourceDict + java.lang.Integer.toHexString(i);
            keyDict = keyDict + ((int) (java.lang.Math.random() * 10) ^ i);
        }

        java.io.ByteArrayOutputStream baos = null;

        baos = new java.io.ByteArrayOutputStream(str.length() / 2);

        // Two characters make one byte: for example, "2b" gives 2<<4|11 = 43. An odd-length str
        // throws at the final pair.
        for (int i = 0; i < str.length(); i += 2) {
            baos.write((sourceDict.indexOf(str.charAt(i)) << 4) | sourceDict.indexOf(str.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int len2 = keyDict.length();
        // Byte i is XORed with keyDict's char at i mod len2, so the key cycles when there are more
        // bytes than key characters.
        for (int i = 0; i < len; i++) {
            bytes[i] ^= keyDict.charAt(i % len2);
        }

        for (; pos < bytes.length; pos = "".length() + 1) {
        }

        return new java.lang.String(bytes);
    }

    /**
     * obj is cast to DialogFragment only when the sign check passes. The fragment's own getDialog
     * may still return null.
     */
    public static Dialog getDialog(Object obj) {
        return ((XorStringDecoder.getSign())>=0)?
                ((DialogFragment) obj).getDialog():null;}

    public static int getCode() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e3\u06e7\u06e8") ^ 0x1ab704;
    }

}
