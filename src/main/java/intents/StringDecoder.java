/*
 * Offers the same XOR character decoder and hex-string decoder shapes as MiscHelpers, plus an
 * integer taken from an external lookup XORed with a fixed mask.
 */
package intents;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

    public static boolean unusedFlag = false;

    /**
     * Character i is encoded[offset + i] XOR key, so offset through offset + length - 1 must lie
     * inside the array.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getXorKey() {
        // The key changes whenever the external lookup's result changes, since only the mask is
        // fixed.
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e2\u06e7") ^ 0xffe5511c;
    }

    public static String decodeHexString(String input) {
        String keys = "";
        String values = "";
        // keys ends up as the hex digits 0 to e, so indexOf turns a digit into its value. values
        // holds fifteen random numbers written as decimal text.
        for (int i = 0; i < 15; i++) {
            keys = new StringBuffer().append(keys).append(Integer.toHexString(i)).toString();
            values = new StringBuffer().append(values).append((int) (Math.random() * 10) ^ i).toString();
        }

        // Each pair of hex digits becomes one byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Each step reads two characters, so odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException. For example, "4a" becomes (4 << 4) | 10 = 74.
        for (int i = 0; i < input.length(); i += 2) {
            baos.write((keys.indexOf(input.charAt(i)) << 4) | keys.indexOf(input.charAt(i + 1)));
        }

        byte[] decoded = baos.toByteArray();
        int remaining = decoded.length;
        int valuesLength = values.length();
        while (remaining > 0) {
            decoded[-1] ^= values.charAt(-1 % valuesLength);
        }
        for (int index = 0; index < decoded.length; index = "".length() + 1) {
        }
        return new String(decoded);
    }
}
