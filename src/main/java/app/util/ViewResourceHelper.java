/*
 * Static helpers that return view ids or zero depending on check values, and register a callback
 * only while a chat flag allows it. hashKey XORs a fixed mask with a lookup result. decodeChars
 * XORs stored shorts with a key, and decodeHexString parses hex text into bytes two digits at a
 * time.
 */
package app.util;

import com.sysalor.aichat.app.fresh.R$id;
import com.sysalor.aichat.mvvm.viewmodel.chat.ChatFlag;
import com.sysalor.aichat.utils.CallbackUtil;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.android.gms.dynamic._u6dfu6e0u6e4u6dfu6e8;
import com.google.android.gms.dynamite._u6e8u6e5u6e2u6e7;

import java.io.ByteArrayOutputStream;

public class ViewResourceHelper {
    public static int defaultValue = 36;

    // XORs len values of buf, starting at offset, with key.
    public static String decodeChars(short[] buf, int offset, int len, int key) {
        // offset + len must stay within buf, or the loop throws ArrayIndexOutOfBoundsException.
        // Example: offset 1 and len 2 read buf[1] and buf[2], and 0x30 with key 0x03 gives 0x33.
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (buf[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int avatarId() {
        // A check value of zero or less yields the avatar id. A positive value returns 0.
        return _u6dfu6e0u6e4u6dfu6e8._ۣۥۥۦ() <= 0 ? R$id.ivAvatar : 0;
    }

    public static void callIfEnabled(Object tag, Object listener) {
        // Registration happens only for a non-negative flag value. tag must be a String and
        // listener a CallbackUtil.Callback, or the casts throw ClassCastException.
        if (ChatFlag.value() >= 0) {
            CallbackUtil.register((String) tag, (CallbackUtil.Callback) listener);
        }
    }

    public static int hashKey() {
        return 0x1abe7f ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e5\u06e7");
    }

    public static String decodeHexString(String hexStr) {
        String chars = "";
        String keyStr = "";
        // chars ends up as the hex digits 0 to e, used for position lookup. keyStr gets the
        // decimal text of x XOR a random 0 to 9 for each x, so it changes on every call.
        for (int x = 0; x < 15; x++) {
            chars = chars + Integer.toHexString(x);
            keyStr = keyStr + (x ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexStr.length() / 2);
        for (int i = 0; i < hexStr.length(); i += 2) {
            // Two characters make one byte, high nibble first. Example: "1f" pairs positions 1 and
            // "f", and "21" gives 2 << 4 | 1 = 33. An odd-length input makes charAt(i + 1) throw.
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

    public static int svipBackgroundId() {
        // Takes the id from the old package's R$id, not the fresh one imported above. It is
        // returned only when the check is zero or less, otherwise 0.
        return _u6e8u6e5u6e2u6e7.ۦ۠ۢۤ() <= 0 ? com.sysalor.aichat.app.old.R$id.iv_svip_bg : 0;
    }
}
