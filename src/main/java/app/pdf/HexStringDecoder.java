/*
 * Static helpers that XOR character data with a key. xorChars maps a span of shorts through one
 * integer key. decode parses pairs of hex digits into bytes and XORs them with a digit string
 * built from Math.random. computeKey mixes a constant into the value an external call returns.
 */
package app.pdf;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class HexStringDecoder {
    public static boolean enabled = true;

    /**
     * Reads len entries from bc starting at start, so start + len must not exceed bc.length. With
     * key 0x20, the entry 0x61 becomes char 0x41.
     */
    public static String xorChars(short[] bc, int start, int len, int key) {
        char[] chars1 = new char[len];
        for (int i = 0; i < len; i++) {
            chars1[i] = (char) (bc[start + i] ^ key);
        }
        return new String(chars1);
    }

    public static int computeKey() {
        return 0x1ac5b0 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e7\u06e6\u06e6");
    }

    public static String decode(String str) {
        int i;
        String str1 = "";
        String str2 = "";
        for (i = 0; i < 15; i++) {
            // Integer.toHexString yields one digit per i, so str1 becomes the 15-character
            // alphabet 0 to 9 and a to e, in which each digit's index equals its value.
            str1 = new StringBuffer().append(str1).append(Integer.toHexString(i)).toString();
            // Each appended piece is a random 0 to 9 XORed with i and may take two digits (8 ^ 7 =
            // 15), so str2 varies in length and content.
            str2 = new StringBuffer().append(str2).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        while (str1.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            // Pairs combine high nibble first: "1a" gives (1 << 4) | 10 = 26. An odd-length input
            // makes charAt(i2 + 1) throw, and a character outside str1 gives index -1.
            baos.write((str1.indexOf(str.charAt(i2)) << 4) | str1.indexOf(str.charAt(i2 + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len1 = bytes.length;
        int len2 = str2.length();
        for (i = 0; i < len1; i++) {
            // Key characters repeat cyclically: with a 15-character key, byte 16 uses key
            // character 1.
            bytes[i] = (byte) (bytes[i] ^ str2.charAt(i % len2));
        }
        return new String(bytes);
    }
}
