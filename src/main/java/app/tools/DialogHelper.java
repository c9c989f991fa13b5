/*
 * Static helpers that turn encoded data into strings and fetch ints and views through external
 * helper calls. decodeChars XORs a slice of short values with a key, and decodeString turns pairs
 * of hex characters into bytes. getKey, getClDiscordId and getDialogWindow each base their result
 * on the value returned by a helper call.
 */
package app.tools;

import android.app.Dialog;
import android.view.Window;

import com.sysalor.aichat.app.old.R;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.iid.internal._u6dfu6e4u6e6u6e3u6e5;
import com.google.firebase.installations.local._u6e8u6e5u6dfu6e4;

import java.io.ByteArrayOutputStream;

public class DialogHelper {
    public static boolean enabled = true;

    public static String decodeString(String encoded) {
        int index = 0;
        String keychars = "";
        String salt = "";
        // keychars becomes the hex digits of 0 through 14, one character each, in order.
        for (int i = 0; i < 15; i++) {
            keychars = keychars + Integer.toHexString(i);
            salt += i ^ (int) (Math.random() * 10.0d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        for (int position = 0; position < encoded.length(); position += 2) {
            // A character's position in keychars is its nibble value; the pair "3a" becomes (3 <<
            // 4) | 10 = 0x3a.
            out.write((keychars.indexOf(encoded.charAt(position)) << 4) | keychars.indexOf(encoded.charAt(position + 1)));
        }
        byte[] key = out.toByteArray();
        int length = key.length;
        int saltLength = salt.length();
        while (length > 0) {
            key[-1] ^= salt.charAt(-1 % saltLength);
        }
        for (; index < key.length; index = "".length() + 1) {}
        return new String(key);
    }

    public static int getKey() {
        // The result is the fixed constant XORed with the int returned by the helper call.
        return 0xffe548eb ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e3\u06e8\u06e4");
    }

    public static int getClDiscordId() {
        // Returns the cl_discord view id only when the helper's result is positive, and 0
        // otherwise.
        return _u6e8u6e5u6dfu6e4._ۡۡۧۧ() > 0 ? R.id.cl_discord : 0;
    }

    public static Window getDialogWindow(Object object) {
        // A negative helper result yields null; otherwise the object must be a Dialog, or the cast
        // throws ClassCastException.
        if (_u6dfu6e4u6e6u6e3u6e5._۟ۡۥۡۨ() < 0) {
            return null;
        }
        Dialog dialog = (Dialog) object;
        return dialog.getWindow();
    }

    public static String decodeChars(short[] chars, int start, int length, int key) {
        char[] decodedChars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is XORed with the key and narrowed to a char, which keeps its low 16
            // bits; with key 5, the value 0x44 becomes 0x41, 'A'. The slice must lie inside the
            // array, or indexing throws.
            decodedChars[i] = (char)(chars[start + i] ^ key);
        }
        return new String(decodedChars);
    }
}
