/*
 * Static helpers that XOR a slice of shorts into a String, hex-decode a String, read an Activity's
 * intent and post work to its UI thread. The Activity helpers are each gated by a value from a
 * config class.
 */
package decode;

import android.app.Activity;
import android.content.Intent;

import ui.UiConfig;

import com.sysalor.aichat.constant.ChatConstants;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class ActivityHelper {
    /**
     * Public static flag, true at load; it is not read within this class.
     */
    public static boolean enabled = true;

    /**
     * Each output char is s[offset + i] XORed with k, so s must hold at least offset + length
     * entries.
     */
    public static String decodeChars(short s[], int offset, int length, int k) {
        char c[] = new char[length];
        for (int i = 0; i < length; ++i) {
            c[i] = (char) (s[offset + i] ^ k);
        }
        return new String(c);
    }

    /**
     * Returns the activity's intent only when ChatConstants.getFlag() is positive, otherwise null,
     * so callers must handle null.
     */
    public static Intent getActivityIntent(Object activity) {
        if (ChatConstants.getFlag() > 0) {
            return ((Activity) activity).getIntent();
        }
        return null;
    }

    public static int computeKey() {
        return 0xffe53645 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e8\u06e5\u06df");
    }

    // Hex-decodes the input and XORs it with a randomly built key.
    public static String decodeString(String str) {
        String hexDigits = "";
        String key = "";
        for (int ctr = 0; ctr < 15; ctr++) {
            hexDigits = hexDigits + Integer.toHexString(ctr);
            key = key + (ctr ^ ((int)(10 * Math.random())));
        }
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // Each pair of input characters gives one byte: the first character's index in hexDigits
        // is the high nibble, the second the low.
        for (int ctr = 0; ctr < str.length(); ctr += 2) {
            int offset = hexDigits.indexOf(str.charAt(ctr)) << 4;
            offset |= hexDigits.indexOf(str.charAt(ctr + 1));
            baos.write(offset);
        }
        byte[] bytes = baos.toByteArray();
        int count = bytes.length;
        int passlen = key.length();
        for (int ctr = 0; ctr < count; ctr++) {
            int bytes_ctr = ctr;
            bytes[bytes_ctr] = (byte) (bytes[bytes_ctr] ^ key.charAt(ctr % passlen));
        }
        return new String(bytes);
    }

    /**
     * The runnable is posted only when UiConfig.getLevel() is zero or below; otherwise it is
     * dropped without notice.
     */
    public static void runOnUiThread(Object activity, Object runnable) {
        if (UiConfig.getLevel() <= 0) {
            ((Activity) activity).runOnUiThread((Runnable) runnable);
        }
    }
}
