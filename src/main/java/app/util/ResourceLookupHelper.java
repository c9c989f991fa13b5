/*
 * Static helpers that return a resource id or zero depending on a flag or check value, XOR a fixed
 * mask with a lookup result, read a view's text, and rebuild strings from encoded data.
 * decodeChars XORs stored shorts with a key. decodeHexString first turns hex text into bytes, two
 * digits per byte.
 */
package app.util;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysalor.aichat.app.fresh.R$dimen;
import com.sysalor.aichat.app.old.R$id;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.components._u6e2u6e6u6e6u6e8;
import com.google.mlkit.common._u6dfu6e6u6e0u6e3u6df;

import flags.DimenFlag;

import java.io.ByteArrayOutputStream;

public class ResourceLookupHelper {
    public static boolean isLoaded;

    // XORs len values of buf, starting at offset, with key.
    public static String decodeChars(short[] buf, int offset, int len, int key) {
        // offset + len must not exceed buf.length, or the loop throws
        // ArrayIndexOutOfBoundsException. Example: offset 2 and len 3 read buf[2], buf[3] and
        // buf[4], and a value 0x48 with key 0x01 becomes 0x49.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (buf[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int resolveDimenOffset() {
        // Only a positive flag value yields the dimension id. Zero or a negative value returns 0.
        return DimenFlag.value() > 0 ? R$dimen.x33 : 0;
    }

    public static int magicCode() {
        return 0xffe55415 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e0\u06e8\u06e1");
    }

    public static int bubbleTitleId() {
        // Only a negative check value yields the bubble title id. Otherwise the result is 0.
        return _u6dfu6e6u6e0u6e3u6df._ۣۢ۟۟() < 0 ? R$id.tv_bubble_title : 0;
    }

    public static String decodeHexString(String hexStr) {
        String chars = "";
        String keyStr = "";
        // chars holds the digits 0 to 9 and a to e, so a digit's position in it is its value.
        // keyStr holds the decimal text of x XOR a random 0 to 9 for each x, so it differs from
        // call to call.
        for (int x = 0; x < 15; x++) {
            chars = chars + Integer.toHexString(x);
            keyStr = keyStr + (x ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexStr.length() / 2);
        for (int i = 0; i < hexStr.length(); i += 2) {
            // Each pair of characters forms one byte, high nibble first. Example: "3a" gives 3 <<
            // 4 | 10 = 58. With an odd-length input, charAt(i + 1) throws.
            bos.write((byte) (chars.indexOf(hexStr.charAt(i)) << 4 | chars.indexOf(hexStr.charAt(i + 1))));
        }
        byte[] bytes = bos.toByteArray();

        int length = bytes.length;
        int keyLength = keyStr.length();
        // Index -1 is out of bounds, so any non-empty input throws here.
        while (length > 0) {
            bytes[-1] ^= keyStr.charAt(-1 % keyLength);
        }

        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static CharSequence getTextOf(Object view) {
        // A non-negative check casts view to AppCompatTextView, so any other object type throws
        // ClassCastException. A negative check returns null.
        return _u6e2u6e6u6e6u6e8._۟ۧۤۦ() >= 0 ? ((AppCompatTextView) view).getText() : null;
    }
}
