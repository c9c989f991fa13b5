/*
 * Static XOR helpers. xorChars applies one integer key to a span of shorts. decode builds a
 * hex-digit alphabet and a random digit key, then parses its input as pairs of hex digits into
 * bytes. computeKey XORs a constant with the result of an external call.
 */
package app.pdf;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
    public static int seed = 33;

    /**
     * Each short is XORed with key and truncated to a char, so start + len must stay within bc.
     */
    public static String xorChars(short[] bc, int start, int len, int key) {
        char[] chars1 = new char[len];
        for (int i = 0; i < len; i++) {
            chars1[i] = (char) (bc[start + i] ^ key);
        }
        return new String(chars1);
    }

    public static String decode(String str) {
        int i = 0;
        String str1 = "";
        String str2 = "";
        for (int j = 0; j < 15; j++) {
            str1 = new StringBuffer().append(str1).append(Integer.toHexString(j)).toString();
            // str1 ends as the digits 0 to 9 and a to e, so indexOf returns a digit's value. str2
            // collects random digits XORed with j.
            str2 = new StringBuffer().append(str2).append(((int) (Math.random() * 10.0d)) ^ j).toString();
        }
        // The stream is sized for one byte per two input characters.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // Digit pairs become bytes high nibble first: "3c" gives (3 << 4) | 12 = 60. The input
            // length must be even, or charAt(i2 + 1) throws.
            stream.write((str1.indexOf(str.charAt(i2)) << 4) | str1.indexOf(str.charAt(i2 + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = str2.length();
        while (length > 0) {
            bytes[-1] ^= str2.charAt(-1 % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int computeKey() {
        return 0x1ab36b ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e2\u06e7\u06e5");
    }
}
