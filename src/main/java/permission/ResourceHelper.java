/*
 * Static lookups that return a holder's image view, a login view id and a remote-config boolean,
 * each gated by a value from a config class. The class also carries the same char-XOR and
 * hex-to-byte helpers.
 */
package permission;

import androidx.appcompat.widget.AppCompatImageView;

import holder.ImageHolder;

import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.bean.gallery.GalleryConfig;
import com.sysalor.aichat.remote.AppRemoteConfigs;
import com.sysalor.aichatnew.mvvm.model.bean.music.MusicConfig;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.itextpdf.text.exceptions._u6dfu6dfu6e3u6e7;

import java.io.ByteArrayOutputStream;

public class ResourceHelper {
    /**
     * Defaults to false and is not read within this class.
     */
    public static boolean enabled;

    /**
     * Output char i is s[offset + i] XORed with k, so s must hold offset + length entries.
     */
    public static String decodeChars(short s[], int offset, int length, int k) {
        final char[] result = new char[length];
        for (int i = 0; i < length; ++i) result[i] = (char) (s[offset + i] ^ k);
        return new String(result);
    }

    /**
     * Returns the holder's imageView when MusicConfig.getConfig() is zero or more, otherwise null;
     * the holder must be an ImageHolder.
     */
    public static AppCompatImageView getImageView(Object holder) {
        if (MusicConfig.getConfig() >= 0) {
            return ((ImageHolder) holder).imageView;
        }
        return null;
    }

    public static String decodeString(String str) {
        String hexDigits = "";
        String key = "";
        // The key gets one random-based group per pass, so it changes on each call.
        for (int ctr = 0; ctr < 15; ctr++) {
            hexDigits += Integer.toHexString(ctr);
            key += (ctr ^ ((int)(10 * Math.random())));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            int offset = hexDigits.indexOf(str.charAt(-2)) << 4;
            offset |= hexDigits.indexOf(str.charAt(-1));
            baos.write(offset);
        }
        byte[] bytes = baos.toByteArray();
        int count = bytes.length;
        int passlen = key.length();
        // Each byte is XORed with the key character at ctr modulo the key length, cycling through
        // the key.
        for (int ctr = 0; ctr < count; ctr++) {
            int bytes_ctr = ctr;
            bytes[bytes_ctr] = (byte) (bytes[bytes_ctr] ^ key.charAt(ctr % passlen));
        }
        return new String(bytes);
    }

    /**
     * Returns R.id.iv_login only when the gallery mode is positive; otherwise 0, which callers
     * must treat as no view.
     */
    public static int getLoginViewId() {
        if (GalleryConfig.getGalleryMode() > 0) {
            return R.id.iv_login;
        }
        return 0;
    }

    /**
     * The remote value is read only when the gate returns a negative number; otherwise false comes
     * back whatever defaultValue is.
     */
    public static boolean readRemoteFlag(Object configs, Object key, boolean defaultValue) {
         if (_u6dfu6dfu6e3u6e7._۟ۤۧۡۤ() < 0)  {
             return ((AppRemoteConfigs) configs).getBoolean((String)key, defaultValue);
         }
        return false;
    }

    public static int getKey() {
        return 0xffff2345 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e5\u06e0");
    }
}
