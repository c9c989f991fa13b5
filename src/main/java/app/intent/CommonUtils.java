/*
 * Groups static helpers that mostly act only when a state check passes. Analytics runs when
 * AnalyticsState.state() is at most zero, an Activity is finished when a library value is
 * positive, and an Animator is paused when ResourceHelper.state() is negative. Several helpers
 * take plain Object arguments and cast them to Android types inside those checks, so a wrong type
 * fails only when the check lets the call through. Other helpers build strings by XOR and return a
 * fixed Base64 text under a CommonState check.
 */
package app.intent;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;

import com.sysalor.common.analytics.AnalyticsKt;
import com.sysalor.common.analytics.AnalyticsState;
import com.google.android.gms.ads.identifier._u6dfu6e7u6e5u6df;
import com.google.gson.stream._u6dfu6e7u6e1u6dfu6e0;

import java.io.ByteArrayOutputStream;

import app.common.CommonState;
import app.gallery3.ResourceHelper;

public class CommonUtils {
    public static int seed = -56;

    /**
     * Each char is the array element XOR key, cut to 16 bits, so element 5 with key 3 gives char
     * 6. It reads array[offset] through array[offset + length - 1] and throws
     * ArrayIndexOutOfBoundsException past the end. Length 0 gives an empty String.
     */
    public static String xorShortsToString(short[] array, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static void runAnalysis(Object ctx, Object values) {
        if (AnalyticsState.state() <= 0) {
            // Both casts sit inside the check, so they throw ClassCastException only when
            // AnalyticsState.state() is zero or below and ctx is not a Context or values not an
            // int[].
            AnalyticsKt.analysis((Context) ctx, (int[]) values);
        }
    }

    public static String getCertificate() {
        // Callers get null unless CommonState.state() is negative, so they must handle a null
        // result.
        if (CommonState.state() < 0) {
            return "AQAAAlswggJXMIIBwKADAgECAgRR/MtyMA0GCSqGSIb3DQEBBQUAMG8xCzAJBgNVBAYTAjg2MREwDwYDVQQIEwhzaGFuZ2hhaTERMA8GA1UEBxMIc2hhbmdoYWkxETAPBgNVBAoTCGVuZXJneXNoMREwDwYDVQQLEwhlbmVyZ3lzaDEUMBIGA1UEAxMLbGl1ZmFuZ3FpbmcwIBcNMTMwODAzMDkyMDUwWhgPMzAxMjEyMDQwOTIwNTBaMG8xCzAJBgNVBAYTAjg2MREwDwYDVQQIEwhzaGFuZ2hhaTERMA8GA1UEBxMIc2hhbmdoYWkxETAPBgNVBAoTCGVuZXJneXNoMREwDwYDVQQLEwhlbmVyZ3lzaDEUMBIGA1UEAxMLbGl1ZmFuZ3FpbmcwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAIxxcTfKeA4+YipYdbv7qSAqlAAGWqlZ+hUcx9PFIPPWj3NsHVZ4v4riJQXhWrqrsdqD/Vwmw2ozp4GvUZOPaEsgo/ZRIfKJ2snY6dcWeTzHGEbIn3aRQTlDVIPT1+kFC248as/yugYM53NGuc2IHp9oLxPw+bXtFtRDfVC5r3bhAgMBAAEwDQYJKoZIhvcNAQEFBQADgYEAOSgNrTkeutQNe76bNVgTIaDCl+fN1wpVlhuVUDWm1tAAk1XXhI8JzxgedBYBFlLpzqTWqF8kJJByz5OLZSCBB7YrnriY2JnOENCuV5pFt9J7zVrMPp8247lhtPShJ3pqkxa3Ae5xGdJIG/CbCCh1zdgWN8+f21Ad/O2tNPj4vcY=";
        }
        return null;
    }

    public static int computeMask() {
        // The constant is XORed with a library value that is fetched again on every call.
        int mask = 0xffe54cff ^ _u6dfu6e7u6e1u6dfu6e0._۟ۦۢۦۣ_3("\u06e2\u06e6\u06e8");
        return mask;
    }

    public static String unscramble(String value) {
        String k1 = new String(), k2 = new String();
        int iter;
        for (iter = 0; iter < 15; ++iter) {
            k1 = new StringBuffer().append(k1).append(Integer.toHexString(iter)).toString();
            k2 = new StringBuffer().append(k2).append(iter ^ (int) (Math.random() * 10.0)).toString();
        }
        // k1 is never emptied, so this loop does not terminate
        while (k1.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(value.length() / 2);
        for (int k = 0; k < value.length(); k += 2) {
            int msn = k1.indexOf(value.charAt(k));
            int lsn = k1.indexOf(value.charAt(k + 1));
            int byteValue = msn << 4 | lsn;
            baos.write(byteValue);
        }
        byte[] byteData = baos.toByteArray();
        int byteLen = byteData.length;
        int passwordLen = k2.length();
        for (iter = 0; iter < byteLen; ++iter) {
            byteData[iter] ^= k2.charAt(iter % passwordLen);
        }
        return new String(byteData);
    }

    public static void finishActivity(Object ctx) {
        // ctx must be an Activity, and it is finished only when the library call returns a
        // positive value.
        if (_u6dfu6e7u6e5u6df.ۥۥۣ۟() > 0) {
            ((Activity) ctx).finish();
        }
    }

    public static void pauseAnimator(Object animator) {
        // The cast happens only inside the check, so a non-Animator argument fails only when
        // ResourceHelper.state() is negative.
        if (ResourceHelper.state() < 0) {
            ((Animator) animator).pause();
        }
    }
}
