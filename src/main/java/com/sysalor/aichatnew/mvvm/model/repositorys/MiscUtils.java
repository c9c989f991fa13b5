/*
 * Runs a view or dialog action only when a separate guard value passes its check. Also rebuilds
 * strings from encoded data, either hex pairs or shorts, each XORed with a key. Each Object
 * argument is cast to one fixed type, so passing any other type throws ClassCastException.
 */
package com.sysalor.aichatnew.mvvm.model.repositorys;

import binding.TextBinding;

import android.graphics.drawable.Drawable;
import android.view.Window;

import report.ReportGuard;

import com.sysalor.aichat.app.fresh.R;
import com.sysalor.aichatnew.mvvm.ui.activity.gallery.GalleryActivityHelper;
import com.sysalor.aichatnew.mvvm.ui.dialog.gallery.GalleryDialogHelper;
import com.sysalor.aichatnew.mvvm.ui.dialog.vip.BaseVipDialog;
import com.sysalor.aichatnew.mvvm.viewmodel.vip.SubscriptionVipViewModel;
import com.sysalor.common.view.roboto.RobotoMediumTextView;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.mlkit.common.sdkinternal._u6e3u6e0u6e8u6e5;

import java.io.ByteArrayOutputStream;

public class MiscUtils {
    public static int getWatchViewId() {
        // Returns the tv_watch view id when the call yields a positive number, and 0 otherwise.
        if (_u6e3u6e0u6e8u6e5._ۨۡ۟ۦ() > 0) {
        return R.id.tv_watch;
        }
        return 0;
    }

    public static SubscriptionVipViewModel getVipViewModel(Object object) {
        // A positive guard value gives null instead of the dialog's view model, so callers must
        // handle null.
        if (GalleryDialogHelper.getGuardValue() > 0) {
            return null;
        }
        return ((BaseVipDialog) object).getViewModel();

    }

    public static void setWindowBackground(Object object, Object object2) {
        // A guard value of zero or above applies the drawable; a negative value leaves the window
        // unchanged.
        if (GalleryActivityHelper.getGuardValue() >= 0) {
            ((Window) object).setBackgroundDrawable((Drawable) object2);
        }
    }


    public static RobotoMediumTextView getRobotoTextView(Object object) {
        if (ReportGuard.getGuardValue() > 0) {
            return null;
        }
        return ((TextBinding) object).textView;
    }


    public static int seed = 0x026;


    public static int computeKey() {
        return 0x1ac514 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06E7\u06E1\u06E3");
    }


    // Turns a hex string into bytes and XORs them with a randomly built key
    public static String decodeHexXor(final String str) {
        int len = 0x000F;
        String seedChars = "";
        String key = "";
        // key gets one decimal string per index, made from i XORed with a random digit from 0 to
        // 9. For example, i of 3 with digit 5 adds "6", so the key differs between calls.
        for (int i = 0; i < len; i++) {
            seedChars = seedChars + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
        }


        // seedChars is never emptied, so this loop does not end
        while (seedChars.length() > 0) {
        }


        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // Each two-character pair becomes one byte, high nibble first, so "4a" gives 4 << 4 | 10 =
        // 74. str needs an even length, or charAt(i + 1) throws on the last character.
        for (int i = 0; i < str.length(); i += 2) {
            int c1 = seedChars.indexOf(str.charAt(i));
            int c2 = seedChars.indexOf(str.charAt(i + 1));
            baos.write((c1 << 4) | c2);
        }


        byte[] content = baos.toByteArray();
        len = content.length;
        int keyLength = key.length();
        for (int i = 0; i < len; i++) {
            // Bytes are XORed with the key's characters in turn, and the modulo wraps back to the
            // start when the data is longer than the key.
            content[i] ^= key.charAt(i % keyLength);
        }
        return new String(content);
    }


    // XORs each short in the range with the key to build the string
    public static String decodeShorts(final short[] shorts, final int start, final int len, final int key) {
        // Reads shorts[start] through shorts[start + len - 1], so start + len must not exceed the
        // array length. A len of 0 gives an empty string.
        final char[] chars = new char[len];
        for (int i = 0; i < len; i += 1) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

}
