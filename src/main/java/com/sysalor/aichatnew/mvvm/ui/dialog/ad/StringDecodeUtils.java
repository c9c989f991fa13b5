/*
 * Static helpers: two character decoders, plus getters that return a resource id, coroutine marker
 * or number depending on a flag read from another class.
 */
package com.sysalor.aichatnew.mvvm.ui.dialog.ad;

import com.sysalor.aichat.app.fresh.R;
import com.sysalor.aichat.constant.ViewConstants;
import com.sysalor.aichat.mvvm.viewmodel.VoiceOptFlags;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.microsoft.schemas.office.office._u6e0u6dfu6e8u6e2;

import java.io.ByteArrayOutputStream;

public class StringDecodeUtils {
    public static boolean enabled = true;

    public static String decodeHexString(String hexString) {
        String dStrLetter = "";
        String dStrNumber = "";
        // Builds dStrLetter as the fifteen digits 0 to e, and appends to dStrNumber the decimal
        // value of strIndex XOR a random digit 0–9; for example, index 3 with digit 5 appends 6.
        for (int strIndex = 0; strIndex < 15; strIndex++) {
            dStrLetter += Integer.toHexString(strIndex);
            dStrNumber += strIndex ^ (int) (Math.random() * 10);
        }
        // Never terminates: dStrLetter is non-empty at this point.
        while (dStrLetter.length() > 0) {
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(hexString.length() / 2);
        // Each pair of characters gives one byte, with the first character's position in
        // dStrLetter as the high nibble and the second's as the low; for example, "1a" gives 1<<4
        // | 10 = 26. The input is read in pairs, so it needs an even length.
        for (int i = 0; i < hexString.length(); i += 2) {
            byteOut.write((dStrLetter.indexOf(hexString.charAt(i)) << 4) | dStrLetter.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = byteOut.toByteArray();
        int size = bytes.length;
        int keySize = dStrNumber.length();
        // Each byte is XORed with the dStrNumber character at i mod keySize, so the key repeats
        // over longer data.
        for (int i = 0; i < size; i++) {
            bytes[i] ^= dStrNumber.charAt(i % keySize);
        }
        return new String(bytes);
    }

    /**
     * XORs len shorts starting at offset with key and keeps each as a char; for example, 0x46 ^
     * 0x07 = 0x41. Requires offset + len ≤ data.length.
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] result = new char[len]; 
        for (int idx = 0; idx < len; idx++) {
            result[idx] = (char) (data[offset + idx] ^ key);
        }
        String str = new String(result);
        return str;
    }
    
    public static int footerLayoutId() {
        // A result of zero or below selects the footer layout; any positive value returns 0.
        if (_u6e0u6dfu6e8u6e2._ۧۧۧ() <= 0) {
            return com.sysalor.aichat.app.old.R.layout.layout_expert_footer_view;
        }
        return 0;
    }
    
    public static int decodeFlag() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e4\u06df\u06e2") ^ 0x1AB9C4;
    }
    
    public static kotlin.coroutines.intrinsics.CoroutineSingletons suspendedOrNull() {
        // Gives COROUTINE_SUSPENDED when pendingFlag() is zero or negative, and null otherwise.
        if (ViewConstants.pendingFlag() <= 0) {
            return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return null;
    }
    
    public static int voiceOptButtonId() {
        // Only a positive voice option state yields the ibVoiceOpt id; anything else returns 0.
        if (VoiceOptFlags.getVoiceOptState() > 0) {
            return R.id.ibVoiceOpt;
        }
        return 0;
    }
}
