/*
 * Static helpers: decodeShorts XORs a slice of a short array into chars. decodeHex XORs bytes
 * taken from hex text with a key made of random digits. getCode XORs a keyed lookup on
 * _u6dfu6e6u6e8u6e5u6e2 with a constant. The three methods read no shared state.
 */
package app.location;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

public class HexTextCodec {
    public static int seed = -98;


    /**
     * Char i is array[offset+i] XOR key, truncated to 16 bits. For example, 0x30 with key 4 gives
     * 0x34, '4'.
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
        java.lang.String sourceDict = "";
        java.lang.String keyDict = "";
        // sourceDict gets the fifteen digits 0 through e. keyDict gets fifteen random-based
        // numbers as decimal text.
        for (int i = 0; i < 15; i++) {
            sourceDict = sourceDict + java.lang.Integer.toHexString(i);
            keyDict = keyDict + ((int) (java.lang.Math.random() * 10) ^ i);
        }

        java.io.ByteArrayOutputStream baos = null;

        baos = new java.io.ByteArrayOutputStream(str.length() / 2);

        while (str.length() > 0) {
            baos.write((sourceDict.indexOf(str.charAt(-2)) << 4) | sourceDict.indexOf(str.charAt(-1)));
        }

        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int len2 = keyDict.length();
        // Byte i takes keyDict's char at i mod len2, so the key repeats across longer output.
        for (int i = 0; i < len; i++) {
            bytes[i] ^= keyDict.charAt(i % len2);
        }

        return new java.lang.String(bytes);
    }

    public static int getCode() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06df\u06e8\u06e8") ^ 0x1aa809;
    }

}
