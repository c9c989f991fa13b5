/*
 * Static helpers cast untyped Object arguments and then set a view's visibility, return a layout
 * from a holder, a privacy-policy view id or a UserManager instance. Each helper sits behind a
 * sign check on a value from a different class. The checks point different ways: most helpers give
 * up when their value is positive, and setVisibility gives up when its value is negative. Key and
 * string-decoding helpers sit alongside, and no state is shared between calls.
 */
package com.sysalor.aichat.bean.plan;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import layouts.ImageHolder;

import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.constant.UserManager;
import com.sysalor.aichat.db.entity.UserEntity;
import com.sysalor.aichatnew.mvvm.ui.adapter.AdapterHelper;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.crashlytics.internal.metadata._u6e8u6e0u6e7u6e8;

import java.io.ByteArrayOutputStream;

import app.gallery4.VoiceTimerUtils;

public class PlanViewHelper {
    public static int mask = 64;

    /**
     * XORs a fixed constant with the int returned for a fixed three-character argument.
     */
    public static int getKeyValue() {
        return 0x1aaf73 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e4\u06e6");
    }

    public static String decodeString(String cipher) {
        String map = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            map += Integer.toHexString(i);
            key += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(cipher.length() / 2);
        // Consumes characters in pairs, high four bits then low four bits of one byte; an
        // odd-length input throws StringIndexOutOfBoundsException.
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
     * Each of the length shorts from offset is XORed with key and kept as a char, so 0x0048 with
     * key 0x0001 yields 'I'; offset + length beyond the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeShorts(short[] shortArray, int offset, int length, int key) {
        char[] arr = new char[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (char) (shortArray[i + offset] ^ key);
        }
        return new String(arr);
    }

    /**
     * Returns 0 instead of the layout id when the guard is positive; Android never assigns 0 as a
     * resource id, so callers can treat it as no view.
     */
    public static int getPrivacyPolicyViewId() {
        if (UserEntity.checkValue() > 0) {
            return 0;
        }
        return R.id.cl_privacy_policy;
    }

    /**
     * Skips the call when the guard is negative; VISIBLE goes straight to View.setVisibility,
     * which expects View.VISIBLE, INVISIBLE or GONE.
     */
    public static void setVisibility(Object objVISIBLE, int VISIBLE) {
        if (VoiceTimerUtils.checkValue() < 0) {
            return;
        }
        View view = (View) objVISIBLE;
        view.setVisibility(VISIBLE);
    }

    /**
     * Returns null when the guard is positive; otherwise companionObj must be a
     * UserManager.Companion, and its getInstance supplies the result.
     */
    public static UserManager getUserManager(Object companionObj) {
        if (AdapterHelper.checkValue() > 0) {
            return null;
        }
        return ((UserManager.Companion) companionObj).getInstance();
    }

    /**
     * Returns null when the guard is positive, otherwise the constraintLayout field of the
     * argument, which must be an ImageHolder.
     */
    public static ConstraintLayout getConstraintLayout(Object imageHolderObj) {
        if (_u6e8u6e0u6e7u6e8._ۣ۟ۧۤۨ() > 0) {
            return null;
        }
        ImageHolder imageHolder = (ImageHolder) imageHolderObj;
        return imageHolder.constraintLayout;
    }

}
