/*
 * Wraps common Android calls on views, a dialog, an adapter and animators behind static methods
 * that take Object arguments. Each method casts its arguments and makes the call only when a state
 * method from another class returns a value of the required sign. Otherwise it does nothing or
 * returns null or false. Callers must therefore handle null from getObserver, lazyMode, getMetrics
 * and setAnimatorDuration. Casts happen only on the path where the call runs, so a wrong argument
 * type throws ClassCastException only there.
 */
package com.sysalor.aichat.pay.data;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.util._u6e2u6e2u6e4u6e1;
import androidx.core.widget._u6e7u6e0u6e2u6e5;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.data._u6dfu6e3u6e0u6e5u6e0;
import com.sysalor.aichatnew.mvvm.ui.dialog.TemporaryVipDialog;
import com.sysalor.common.analytics.AnalyticsGuard;
import com.google.android.datatransport.cct.internal._u6dfu6e7u6e1u6e7u6e7;
import com.google.firebase.components._u6e0u6e3u6e8u6e2;
import com.google.gson.stream._u6dfu6e7u6e1u6dfu6e0;

import java.io.ByteArrayOutputStream;

import kotlin.LazyThreadSafetyMode;

import org.apache.xmlbeans.impl.xb.xsdschema._u6dfu6e1u6dfu6e2u6e3;

import schemaorg_apache_xmlbeans.system.sXMLSCHEMA._u6e1u6e7u6e3u6e4;

public class UiHelper {

    // XORs each char of the given range with the key
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] chars = new char[length];
        // Builds the result char by char; the result is exactly length chars long.
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }


    public static int sentinel = -63;


    /**
     * Runs when analyticsState() is zero or negative; a positive value skips the call silently.
     */
    public static void setText(Object tv, Object text) {
        if (AnalyticsGuard.analyticsState() > 0) {
            return;
        }
        ((TextView)tv).setText((CharSequence)text);
    }

    /**
     * Writes the dialog's pwd field when the state method returns zero or a negative value.
     */
    public static void setPassword(Object dialog, Object password) {
        if (_u6e2u6e2u6e4u6e1._۟ۦۢۡۥ() > 0) {
            return;
        }
        ((TemporaryVipDialog)dialog).pwd = (String)password;
    }

    /**
     * Uses the same state method as setPassword but needs a strictly negative value. At zero,
     * setPassword still writes pwd while this returns false without requesting focus.
     */
    public static boolean requestFocus(Object view) {
        if (_u6e2u6e2u6e4u6e1._۟ۦۢۡۥ() < 0) {
            return ((View)view).requestFocus();
        } else {
            return false;
        }
    }

    /**
     * Returns the view's observer for zero or positive state values and null for negative ones.
     */
    public static ViewTreeObserver getObserver(Object view) {
        if (_u6e1u6e7u6e3u6e4._ۤ۠ۧۨ() >= 0) {
            return ((View)view).getViewTreeObserver();
        } else {
            return null;
        }
    }

    /**
     * Notifies only for negative state values; otherwise the adapter is left unrefreshed.
     */
    public static void notifyAdapterChanged(Object adapter) {
        if (_u6dfu6e3u6e0u6e5u6e0._۟ۤۦۨۤ() < 0) {
            ((RecyclerView.Adapter)adapter).notifyDataSetChanged();
        }
    }

    /**
     * LazyThreadSafetyMode.NONE adds no synchronization, so a lazy value built with it must only
     * be touched from one thread. A negative state value gives null instead.
     */
    public static LazyThreadSafetyMode lazyMode() {
        if (_u6e0u6e3u6e8u6e2._۟۠۠ۤۨ() >= 0) {
            return LazyThreadSafetyMode.NONE;
        } else {
            return null;
        }
    }

    /**
     * The test runs the other way from most helpers here: a positive value returns null, and zero
     * or negative returns the metrics.
     */
    public static DisplayMetrics getMetrics(Object resources) {
        if (_u6dfu6e1u6dfu6e2u6e3._ۤۡۦۦ() > 0) {
            return null;
        } else {
            return ((Resources)resources).getDisplayMetrics();
        }
    }

    /**
     * Cancels only when the state value is positive; otherwise the animator keeps running.
     */
    public static void cancelAnimator(Object animator) {
        if (_u6dfu6e7u6e1u6e7u6e7._۟ۦۨۥ۠() > 0) {
            ((Animator)animator).cancel();
        }
    }

    /**
     * ValueAnimator.setDuration returns the same animator for chaining and throws for a negative
     * duration. A negative state value returns null without touching the animator.
     */
    public static ValueAnimator setAnimatorDuration(Object animator, long duration) {
        if (_u6e7u6e0u6e2u6e5._ۣۣ۟ۥ۠() >= 0) {
            return ((ValueAnimator)animator).setDuration(duration);
        } else {
            return null;
        }
    }

    public static int computeKey() {
        return 0xffe54d39 ^ _u6dfu6e7u6e1u6dfu6e0._۟ۦۢۦۣ_3("\u06e2\u06e3\u06e3");
    }

    // Decodes a hex string and XORs it with a randomly built key
    public static String decrypt(String str) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            baos.write(hexDigits.indexOf(str.charAt(-2)) << 4 | hexDigits.indexOf(str.charAt(-1)));
        }
        byte[] b = baos.toByteArray();
        int length = b.length;
        int keyLength = key.length();
        for (; index < length; index++) {
            b[index] ^= key.charAt(index % keyLength);
        }
        return new String(b);
    }

}
