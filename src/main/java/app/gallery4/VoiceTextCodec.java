/*
 * Static helpers: decodeShorts and decodeHex build strings by XOR from short arrays or hex text.
 * stopRecording forwards to a ChatVoiceViewModel only when a static check on _u6e7u6e7u6e0u6e7 is
 * positive. getCode XORs a keyed lookup on _u6dfu6e6u6e8u6e5u6e2 with a constant. The methods
 * share no state.
 */
package app.gallery4;

import com.sysalor.aichatnew.mvvm.viewmodel.chat.ChatVoiceViewModel;
import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.measurement_impl._u6e7u6e7u6e0u6e7;

public class VoiceTextCodec {

    public static int seed = 93;

    /**
     * Char i is the short at offset+i XORed with key and cut to 16 bits. For example, 0x62 with
     * key 3 gives 0x61, 'a'. The range offset to offset+len must lie inside the array.
     */
    public static String decodeShorts(short[] array, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Turns a hex string into bytes and XORs them with a randomly built key
    public static String decodeHex(java.lang.String str) {
        int pos = 0;
        java.lang.String sourceDict = "";
        java.lang.String keyDict = "";
        // sourceDict becomes the fifteen digits 0 through e. keyDict gets fifteen random 0–9
        // values, each XORed with its index and appended as decimal text, so both its content and
        // its length change per call.
        for (int i = 0; i < 15; i++) {
            sourceDict = sourceDict + java.lang.Integer.toHexString(i);
            keyDict = keyDict + ((int) (java.lang.Math.random() * 10) ^ i);
        }

        java.io.ByteArrayOutputStream baos = null;

        baos = new java.io.ByteArrayOutputStream(str.length() / 2);

        // Each pair of characters becomes one byte, built from the pair's positions in sourceDict
        // as high and low nibble. For example, "1c" gives 1<<4|12 = 28. An odd-length input throws
        // on the last pair.
        for (int i = 0; i < str.length(); i += 2) {
            baos.write((sourceDict.indexOf(str.charAt(i)) << 4) | sourceDict.indexOf(str.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();

        java.lang.String flag = "a";
        while (flag.length() > 0) {
            flag = "";
            if ("".length() == 0) {
                flag = "a";
            }
        }
        int len = flag.length();
        int len2 = keyDict.length();
        for (int i = 0; i < len; i++) {
            bytes[i] ^= keyDict.charAt(i % len2);
        }

        for (; pos < bytes.length; pos = "".length() + 1) {
        }

        return new java.lang.String(bytes);
    }

    /**
     * obj must be a ChatVoiceViewModel when the check passes, or the cast throws. When the check
     * fails, obj is not touched.
     */
    public static void stopRecording(Object obj) {
        if (_u6e7u6e7u6e0u6e7._۟ۤۢۦۨ() > 0)
            ((ChatVoiceViewModel) obj).stopRecording();
    }

    /**
     * The lookup key here differs from the one used by the other codec classes.
     */
    public static int getCode() {
        return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e3\u06e5\u06e3") ^ 0xffe5492a;
    }
}
