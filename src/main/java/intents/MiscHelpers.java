/*
 * Groups unrelated static helpers: a character XOR decoder, a hex-string decoder, a mask lookup,
 * and wrappers that cancel a TimerTask or set a VideoView path unless an external check returns a
 * positive value.
 */
package intents;

import android.widget.VideoView;

import com.sysalor.aichatnew.mvvm.ui.adapter.music.AdapterGate;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.gson.internal.bind._u6e7u6e0u6dfu6e2;

import java.io.ByteArrayOutputStream;
import java.util.TimerTask;

public class MiscHelpers {

    public static int seedValue = 0x2c;

    /**
     * Character j is encoded[offset + j] XOR key. For example, an entry of 0x49 with key 1 gives
     * 0x48, the letter H. offset + length must not exceed encoded.length, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] decoded = new char[length];
        for (int j = 0; j < length; ++j) {
            decoded[j] = (char) (encoded[offset + j] ^ key);
        }
        return new String(decoded);
    }

    /**
     * When the external value is positive, this returns false without cancelling. Otherwise it
     * returns TimerTask.cancel's result, which is true only if cancelling prevented a scheduled
     * run.
     */
    public static boolean cancelTask(Object task) {
        if (_u6e7u6e0u6dfu6e2._۟ۦۣ۟ۡ() > 0) {
            return false;
        }
        return ((TimerTask) task).cancel();
    }

    /**
     * keyTable becomes the hex digits 0 through e in order, so indexOf gives each digit's value.
     * valueTable appends fifteen random numbers from 0 to 9, each XORed with its position, as
     * decimal text, so its length can differ between calls.
     */
    public static String decodeHexString(String encoded) {
        String keyTable = "";
        String valueTable = "";
        for (int i = 0; i < 15; ++i) {
            keyTable = new StringBuffer().append(keyTable).append(Integer.toHexString(i)).toString();
            valueTable = new StringBuffer().append(valueTable).append((int) (Math.random() * 10.0) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            baos.write((keyTable.indexOf(encoded.charAt(-2)) << 4) | keyTable.indexOf(encoded.charAt(-1)));
        }
        byte[] data = baos.toByteArray();
        for (int j = 0; j < data.length; ++j) {
            data[j] ^= valueTable.charAt(j % valueTable.length());
        }
        return new String(data);
    }

    /**
     * Does nothing when AdapterGate.gateValue() is positive. Both arguments are cast, so the wrong
     * types throw ClassCastException.
     */
    public static void setVideoPathSafely(Object videoView, Object path) {
        if (AdapterGate.gateValue() > 0) {
            return;
        }
        ((VideoView) videoView).setVideoPath((String) path);
    }

    /**
     * The result is the external lookup's value XORed with a fixed mask, so it follows any change
     * in that lookup.
     */
    public static int getMaskValue() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e2\u06e0\u06e0") ^ 0x1ab245;
    }
}
