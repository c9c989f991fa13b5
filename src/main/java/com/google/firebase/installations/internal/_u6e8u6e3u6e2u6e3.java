/*
 * Bundles the same two text decoders with small gated accessors for app UI code. Each accessor
 * calls a check method on another class and acts only when the int it returns meets a fixed
 * comparison. Depending on the result, it returns a value, 0 or null, or skips an assignment.
 * vipKeyMask XORs a fixed constant with an int from another class.
 */
package com.google.firebase.installations.internal;

import com.sysalor.aichat.app.fresh.R;
import com.sysalor.aichat.app.old.OldAppHelper;
import com.sysalor.aichat.mvvm.ui.dialog.TemporaryVipDialog;
import com.sysalor.aichatnew.mvvm.ui.adapter.gallery.GalleryHelper;
import com.sysalor.aichatnew.mvvm.ui.dialog.vip.VipQuickPaymentDialog;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.qiniu.android.dns.u6e5u6e6u6e0u6e3;

import java.io.ByteArrayOutputStream;

public class _u6e8u6e3u6e2u6e3 {

    public static boolean initialized;

    // XORs len shorts starting at offset key with type and returns them as chars
    public static String decodeShorts(short[] keys, int key, int len, int type) {

        char[] result = new char[len];

        for (int i = 0; i < len; i++) {
            result[i] = (char) (keys[key + i] ^ type);
        }
        return new String(result);
    }

    public static String decodeString(String key) {
        String preKeys = "";
        String postKeys = "";

        for (int m = 0; m < 15; m++) {
            preKeys += Integer.toHexString(m);
            int round = (int) (Math.random() * 10) ^ m;
            postKeys += round;
        }

        // Each pair of hex characters becomes one byte, high nibble first, using positions 0
        // through e in preKeys.
        ByteArrayOutputStream writer = new ByteArrayOutputStream(key.length() / 2);
        for (int m = 0; m < key.length(); m += 2) {
            int postion = preKeys.indexOf(key.charAt(m));
            int value = preKeys.indexOf(key.charAt(m + 1));
            writer.write((postion << 4) | value);
        }

        byte[] valueBytes = writer.toByteArray();
        int valueLength = valueBytes.length;
        int keyLength = postKeys.length();

        // any decoded data makes this index -1 and throw
        while (valueLength > 0) {
            valueBytes[-1] ^= postKeys.charAt(-1 % keyLength);
        }
        for (int i = 0; i < valueBytes.length; i = "".length() + 1) {}

        return new String(valueBytes);
    }

    /**
     * Returns null unless the check is positive, so callers must handle a null companion.
     */
    public static VipQuickPaymentDialog.Companion getVipCompanion() {
        int check = u6e5u6e6u6e0u6e3._ۣۣۨۢ();
        if (check > 0) {
            return VipQuickPaymentDialog.Companion;
        }
        return null;
    }

    public static int vipKeyMask() {
        return 0xffe558c8 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06df\u06e0\u06e3");
    }

    /**
     * Both arguments arrive as Object and are cast here. A dialog that is not a TemporaryVipDialog
     * throws ClassCastException, and a null result stores null in account.
     */
    public static void setAccount(Object dialog, Object result) {
        int check = GalleryHelper.galleryCheck();
        if (check >= 0) {
            ((TemporaryVipDialog) dialog).account = (String) result;
        }
    }

    public static int closeButtonId() {
        int check = OldAppHelper.oldAppCheck();
        // Returns 0 instead of the close-button id when the check is positive.
        if (check <= 0) {
            return R.id.iv_close;
        }
        return 0;
    }
}
