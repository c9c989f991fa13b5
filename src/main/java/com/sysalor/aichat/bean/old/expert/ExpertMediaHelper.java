/*
 * Static helpers take untyped Object arguments, cast them to Android view or media types and act
 * on them, each behind a sign check on an int from another class. Alongside them sit a key value
 * and two string decoders. Callers pass plain Objects, so a wrong argument type throws
 * ClassCastException once a guard lets the cast run. No method keeps state between calls.
 */
package com.sysalor.aichat.bean.old.expert;

import views.ItemHolder;

import android.media.MediaPlayer;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysalor.aichat.bean.gallery.GalleryConfig;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.qiniu.android.http.dns.u6e6u6e6u6e3u6e4;

import java.io.ByteArrayOutputStream;

public class ExpertMediaHelper {
    public static boolean enabled;

    /**
     * The result is a fixed constant XORed bit by bit with the int returned for a fixed
     * three-character argument, so it changes whenever that returned int does.
     */
    public static int getKeyValue() {
        return 0x1aaeea ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e2\u06e5");
    }

    public static String decodeString(String cipher) {
        String map = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            map += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(cipher.length() / 2);
        // Reads the input two characters at a time, the first as the high four bits and the second
        // as the low four bits of one byte; an odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < cipher.length(); i += 2) {
            os.write(
                    (map.indexOf(cipher.charAt(i)) << 4) |
                            map.indexOf(cipher.charAt(i + 1)));
        }
        byte[] bytes = os.toByteArray();
        for (int i = 0, length = bytes.length; i < length; i++) {
            bytes[i] ^= key.charAt(i % key.length());
        }
        // Never ends once more than one byte was decoded.
        for (int index = 0; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * Builds a string of length chars from shortArray starting at offset, XORing each element with
     * key and keeping the low 16 bits as a char; for example 0x0048 with key 0x0001 gives 0x0049,
     * 'I'. offset + length past the array end throws ArrayIndexOutOfBoundsException, and a
     * negative length throws NegativeArraySizeException.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int key) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (char) (shortArray[i + offset] ^ key);
        }
        return new String(arr);
    }

    /**
     * Gives the holder's textView only when the guard value is negative and null otherwise, so
     * callers must handle null.
     */
    public static AppCompatTextView getTextView(Object baseViewHolderObj) {
        if (u6e6u6e6u6e3u6e4._۟ۢۤۦۣ() < 0) {
            ItemHolder holder = (ItemHolder) baseViewHolderObj;
            return holder.textView;
        }
        return null;
    }

    /**
     * Registers the listener only when the guard value is zero or more, and otherwise does
     * nothing; the arguments must be a VideoView and a MediaPlayer.OnCompletionListener.
     */
    public static void setOnCompletion(Object videoViewObj, Object onCompletionListenerObj) {
        if (GalleryConfig.checkValue() >= 0) {
            VideoView videoView = (VideoView) videoViewObj;
            MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener) onCompletionListenerObj;
            videoView.setOnCompletionListener(listener);
        }
    }

}
