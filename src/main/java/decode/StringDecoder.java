/*
 * Static helpers: decodeChars XORs a slice of shorts with a key into a String, decodeString turns
 * hex-digit pairs into bytes and XORs them with a generated key, and computeKey XORs a constant
 * with another class's return value.
 */
package decode;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    /**
     * Output char i is s[offset + i] XORed with k; s needs at least offset + length entries.
     */
    public static String decodeChars(short s[], int offset, int length, int k) {
        final char[] result = new char[length];
        for (int i = 0; i < length; ++i) result[i] = (char) (s[offset + i] ^ k);
        return new String(result);
    }

    /**
     * Starts false and is not read within this class.
     */
    public static boolean enabled = false;
    public static String decodeString(String str) {
        String hexDigits = "";
        String key = "";
        // hexDigits gains one digit per pass, and key gains ctr XORed with a random 0–9 value, so
        // the key differs on every call.
        for (int ctr = 0; ctr < 15; ctr++) {
            hexDigits += Integer.toHexString(ctr);
            key += (ctr ^ ((int)(10 * Math.random())));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // Two input characters make one byte, high nibble first, so the input length is expected
        // to be even.
        for (int ctr = 0; ctr < str.length(); ctr += 2) {
            int offset = hexDigits.indexOf(str.charAt(ctr)) << 4;
            offset |= hexDigits.indexOf(str.charAt(ctr + 1));
            baos.write(offset);
        }
        byte[] bytes = baos.toByteArray();
        int count = bytes.length;
        int passlen = key.length();
        while (count > 0) {
            bytes[-1] ^= key.charAt(-1 % passlen);
        }
        for (int ctr = 0; ctr < bytes.length; ctr = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int computeKey() {
        return 0xffe5586e ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06df\u06e5\u06e6");
    }
}
