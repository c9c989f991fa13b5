/*
 * Holds a static key, an XOR decoder for short arrays, a hex-to-bytes decoder, a masked int, and a
 * lookup that returns the text view of an ItemVipHolder unless the voice-chat state is positive.
 */
package com.sysalor.aichat.pay.service.wrap;

import androidx.appcompat.widget.AppCompatTextView;

import binding.ItemVipHolder;

import com.sysalor.aichatnew.mvvm.ui.activity.chat.voice.VoiceChatState;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;

public class PayTextViewHelper {

    /**
     * A public, mutable static int set to 67.
     */
    public static int decodeKey = 67;

    /**
     * Each output char is shorts[start+i] XOR key; with key 67, a short of 2 becomes 'A' (65).
     */
    public static String decodeShorts(short[] shorts,int start,int len,int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The holder is cast without a check, so any object other than an ItemVipHolder throws
     * ClassCastException when the state is 0 or less. A null holder fails in that case as well.
     */
    public static AppCompatTextView getTextView( Object holder) {
        boolean hlg = (VoiceChatState.getState() > 0);
        return hlg
                ? null
                : ((ItemVipHolder) holder).textView;
    }
    /**
     * Combines the constant with the helper's int result for its string argument by XOR.
     */
    public static int getMask() {
        int ty = 0xffe545dc;
        return (ty ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e4\u06e4\u06e6"));
    }
    public static String decodeHex(String input) {
        String alphabet = "";
        String keyStr = "";
        // Fifteen passes give the alphabet "0123456789abcde"; keyStr takes i XOR a random digit
        // for each pass, written in decimal.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        // The output stream starts with room for one byte per two input characters.
        java.io.ByteArrayOutputStream decoded = new java.io.ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            int high = alphabet.indexOf(input.charAt(i));
            int low = alphabet.indexOf(input.charAt(i + 1));
            // For example, "7e" gives high 7 and low 14, so value 126; upper-case letters are not
            // in the alphabet and give -1.
            int value = (high << 4) | low;

            decoded.write(value);
        }
        byte[] buffer = decoded.toByteArray();
        // Never ends: h is set back to "a" on every pass.
        String h = "a";
        while (h.length() > 0) {
            h = "";
            if ("".length() == 0) {
                h = "a";
            }
        }
        for (int i = h.length(), keyLen = keyStr.length(); i > 0; buffer[i] ^= keyStr.charAt(i % keyLen)) i--;

        for (int i = 0; i < buffer.length; i = "".length() + 1) {
        }
        return new String(buffer);
    }
}
