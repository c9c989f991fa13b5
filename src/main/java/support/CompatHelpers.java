/*
 * Gathers static helpers that take plain Object arguments, cast them to concrete Android or Java
 * types and make one call on them, each gated by an int returned from a static method of another
 * class. When a gate fails, the helper skips the call and returns null, 0 or false, or does
 * nothing, so a wrong argument type only throws ClassCastException when the gated branch runs. Two
 * further routines rebuild strings: one XORs a slice of shorts with a key, and the other parses
 * hex pairs and XORs the bytes with a generated key string.
 */
package support;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;

import androidx.concurrent.futures._u6dfu6e6u6e7u6e3u6df;
import androidx.core.app._u6e2u6e6u6e1u6e7;
import androidx.core.util._u6e2u6e2u6e4u6e1;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.services.s3._u6e1u6e6u6e5;
import com.sysalor.aichat.bean.newb.RoleBean;
import com.sysalor.common.util.StatusBarUtil;
import com.fasterxml.aalto.out._u6dfu6e7u6e1u6e8u6e1;
import com.google.gson.stream._u6dfu6e7u6e1u6dfu6e0;
import com.graphbuilder.math._u6dfu6e0u6e0u6e0u6e2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.xmlbeans.impl.xb.xsdschema._u6dfu6e1u6dfu6e2u6e3;

import schemaorg_apache_xmlbeans.system.sXMLSCHEMA._u6e1u6e7u6e3u6e4;

import guard.AdapterGuard;

import app.intent.CommonUtils;

public class CompatHelpers {

    public static int FLAG_OFFSET = -33;

    /**
     * Each element is XORed with key and narrowed to char, which keeps the low 16 bits; for
     * example 0x41 with key 0 gives 'A'. offset plus length must not exceed data.length, or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    public static String xorDecode(short[] data, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char)(data[offset + i] ^ key);
        }
        return new String(out);
    }

    /**
     * The lookup runs only when the gate value is negative, and otherwise null is returned, so
     * callers must handle null as well as the NoSuchMethodException that getMethod may throw.
     */
    public static Method getMethodIfAvailable(Object clazz, Object name, Object paramTypes) throws NoSuchMethodException {
        return _u6dfu6e1u6dfu6e2u6e3._ۤۡۦۦ() < 0 ? ((Class) clazz).getMethod((String)name, (Class[])paramTypes) : null;
    }

    /**
     * Unboxes the argument when the gate is positive, so a null Integer throws
     * NullPointerException there; otherwise 0 is returned without touching the argument.
     */
    public static int toIntOrZero(Object integerObj) {
        return _u6dfu6e0u6e0u6e0u6e2._۟۠۠ۧۨ() > 0 ? ((Integer)integerObj).intValue() : 0;
    }

    public static boolean getDisclaimerOrFalse(Object roleBeanObj) {
        return _u6e1u6e6u6e5._ۢۦۡ۟() > 0 ? ((RoleBean)roleBeanObj).getDisclaimer() : false;
    }

    public static AnimatorSet setDurationIfAvailable(Object animatorSetObj, long duration) {
        return _u6dfu6e6u6e7u6e3u6df._ۣ۟۠ۨۦ() > 0 ? ((AnimatorSet)animatorSetObj).setDuration(duration) : null;
    }

    public static AssetFileDescriptor openRawResourceFd(Object resourcesObj, int resId) {
        return _u6dfu6e7u6e1u6e8u6e1._۟۠ۧ۟ۤ() >= 0 ? ((Resources)resourcesObj).openRawResourceFd(resId) : null;
    }

    public static void setAdapterIfAvailable(Object recyclerViewObj, Object adapterObj) {
        if (AdapterGuard.getFlag() >= 0) {
            ((RecyclerView)recyclerViewObj).setAdapter((RecyclerView.Adapter)adapterObj);
        }
    }

    public static void setDarkModeIfAvailable(Object activityObj) {
        // Unlike most helpers here, this gate passes on zero or a negative value.
        if (CommonUtils.getFlag() <= 0) {
            StatusBarUtil.setDarkMode((Activity)activityObj);
        }
    }

    public static AudioAttributes.Builder setContentTypeIfAvailable(Object audioAttributesBuilderObj, int contentType) {
        return _u6e1u6e7u6e3u6e4._ۤ۠ۧۨ() > 0 ? ((AudioAttributes.Builder)audioAttributesBuilderObj).setContentType(contentType) : null;
    }

    /**
     * The result is a fixed int constant XORed with the int returned by the call on the given
     * string.
     */
    public static int computeHash() {
        return 0xffe54cbd ^ _u6dfu6e7u6e1u6dfu6e0._۟ۦۢۦۣ_3("\u06e2\u06e8\u06e6");
    }

    public static String decodeString(String encoded) {

        // Build the hex digit table and a random key.
        String hexenc = "";
        String codekey = "";

        for (int codei = 0; codei < 15; codei++)
        {
            // Integer.toHexString of 0 to 14 appends one lowercase digit each time, so a digit's
            // position in the table equals its value.
            hexenc = new StringBuffer().append(hexenc).append(Integer.toHexString(codei)).toString();
            // Each step appends the decimal form of a random digit from 0 to 9 XORed with the loop
            // index, giving a number from 0 to 15, so the key string holds between 15 and 30
            // decimal digits.
            codekey = new StringBuffer().append(codekey).append((int)(10.0 * Math.random()) ^ codei).toString();
        };

        // The digit table is never emptied, so this loop does not terminate.
        while (hexenc.length() > 0) {
        }

        // Turn each pair of hex digits into one byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
        // encoded must have an even length, because charAt(i + 1) is read for each pair; the pair
        // "4a" becomes 4 << 4 | 10 = 74.
        for (int i = 0; i < encoded.length(); i += 2) {
            stream.write(hexenc.indexOf(encoded.charAt(i)) << 4 | hexenc.indexOf(encoded.charAt(i + 1)));
        }
        byte[] decodeBuf = stream.toByteArray();

        // XOR the bytes with the key.
        final int L1 = codekey.length();
        for (int i = 0; i < decodeBuf.length; i++) {
            // Each byte is XORed with the char code of a key digit, and the key repeats every L1
            // bytes.
            decodeBuf[i] = (byte) (decodeBuf[i] ^ codekey.charAt(i % L1));
        }

        return new String(decodeBuf);
    }

    public static void printStackTraceIfAvailable(Object ex) {
        if (_u6e2u6e6u6e1u6e7._ۡۧۥۡ() >= 0) {
            ((IOException)ex).printStackTrace();
        }
    }

    /**
     * Arrays.copyOf truncates the array to len or pads it with nulls, and a negative len throws
     * NegativeArraySizeException.
     */
    public static Object[] copyOfIfAvailable(Object object, int len) {
        return _u6e2u6e2u6e4u6e1._۟ۦۢۡۥ() < 0 ? Arrays.copyOf((Object[])object,len) : null;
    }
}
