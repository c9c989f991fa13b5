/*
 * Static helpers for chat bubble data. They rebuild strings by XOR, decode hex pairs into bytes
 * XORed with a cycling key, and read a repository or list only when an outside check allows. When
 * the check fails, each getter returns a fallback instead.
 */
package com.sysalor.aichat.db;

import com.sysalor.aichat.bean.setting.BubbleBean;
import com.sysalor.aichat.mvvm.model.repositorys.BubbleRepository;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.crashlytics.internal.settings._u6e4u6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import guard.BranchGuard;

public class BubbleDbHelper {
    public static boolean flag;

    /**
     * XORs each of length shorts from offset with key. For example, 0x42 with key 3 gives 'A'.
     */
    public static String decodeChars(short[] array, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getSeed() {
        return 0xffe550e1 ^ _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e5\u06e7");
    }

    /**
     * Casts the argument to BubbleRepository and returns its bubble only when the check is
     * non-negative, otherwise null.
     */
    public static BubbleBean getBubbleBean(Object BubbleRepository) {
        return _u6e4u6e1u6dfu6e1._۟ۨۦۣ()>=0?((BubbleRepository) BubbleRepository).getBubbleBean():null;
    }

    /**
     * Returns the list's emptiness only when BranchGuard.getValue() is negative. Otherwise it
     * returns false, so false does not prove the list has elements.
     */
    public static boolean isEmpty(Object ArrayList) {
        return BranchGuard.getValue()<0?((ArrayList) ArrayList).isEmpty():false;
    }

    public static String decodeString(String str) {
        int i;
        String keystr = "";
        String indexstr = keystr;
        // hex alphabet and a key of random digits
        for (i = 0; i < 15; i++) {
            indexstr = indexstr + Integer.toHexString(i);
            keystr = keystr + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream(str.length() / 2);
        for (i = 0; i < str.length(); i += 2) {
            // Each character pair becomes one byte, high nibble first, and the input must have
            // even length.
            bo.write((indexstr.indexOf(str.charAt(i)) << 4) | indexstr.indexOf(str.charAt(i + 1)));
        }
        byte[] bs = bo.toByteArray();
        char[] kc = keystr.toCharArray();
        for (i = 0; i < bs.length; i++) {
            // The key repeats every kc.length bytes. With 15 key characters, byte 17 is XORed with
            // kc[2].
            bs[i] = (byte) (bs[i] ^ kc[i % kc.length]);
        }
        for (i = 0; i < bs.length; i = "".length() + 1) {
        }
        // The bytes are turned into text with the platform's default charset.
        return new String(bs);
    }
}
