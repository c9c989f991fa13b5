/*
 * Static helpers that rebuild strings from encoded data and XOR a fixed mask with a lookup result.
 * decodeChars XORs stored shorts with a key. decodeHexString turns hex text into bytes and then
 * XORs them with a key string built at random on each call.
 */
package app.util;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class XorDecodeHelper {
    public static int key = -50;

    // XORs len values of buf, starting at offset, with key.
    public static String decodeChars(short[] buf, int offset, int len, int key) {
        // offset + len must not run past buf. Example: offset 0 and len 2 read buf[0] and buf[1],
        // and 0x61 with key 0x01 becomes 0x60.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (buf[offset + i] ^ key);
        }
        return new String(out);
    }

    public static String decodeHexString(String hexStr) {
        String chars = "";
        String keyStr = "";
        // keyStr is rebuilt with Math.random on every call, so the same input can decode
        // differently between calls.
        for (int x = 0; x < 15; x++) {
            chars = chars + Integer.toHexString(x);
            keyStr = keyStr + (x ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexStr.length() / 2);
        // Negative indexes are out of bounds, so any non-empty input throws here.
        while (hexStr.length() > 0) {
            bos.write((byte) (chars.indexOf(hexStr.charAt(-2)) << 4 | chars.indexOf(hexStr.charAt(-1))));
        }
        byte[] bytes = bos.toByteArray();

        for (int i = 0; i < bytes.length; i++) {
            // The key cycles through keyStr. Example: with a 17-character key, byte 17 uses key
            // character 0 and byte 18 uses character 1.
            bytes[i] = (byte) (bytes[i] ^ keyStr.charAt(i % keyStr.length()));
        }
        return new String(bytes);
    }

    public static int xorMagic() {
        // The lookup result has its bits flipped wherever the constant mask has a 1 bit.
        return 0xffe54ca7 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e2\u06e5\u06e4");
    }
}
