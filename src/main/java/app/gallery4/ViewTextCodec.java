/*
 * Static helpers that turn short arrays or hex text into strings by XOR. The file also holds
 * accessors gated on values from other classes. getView returns an ImageHolder's view only when a
 * static check on _u6e8u6e0u6e7u6e8 is negative. requireNonNullIfFlag enforces non-null only when
 * FlagHolder's value is negative.
 */
package app.gallery4;

import android.view.View;

import ui.ImageHolder;

import com.google.android.gms.common.moduleinstall.internal._u6dfu6e6u6e8u6e5u6e2;
import com.google.firebase.crashlytics.internal.metadata._u6e8u6e0u6e7u6e8;

import flags.FlagHolder;

import java.util.Objects;

public class ViewTextCodec {

  public static int seed = -71;

  /**
   * Char i is the short at offset+i XORed with key, cut to 16 bits. For example, 0x40 with key 1
   * gives 0x41, 'A'. If offset+len passes the array end, it throws.
   */
  public static String decodeShorts(short[] array, int offset, int len, int key) {
    char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      chars[i] = (char)(array[offset + i] ^ key);
    }
    return new String(chars);
  }

  // Turns a hex string into bytes and XORs them with a randomly built key
  public static String decodeHex(java.lang.String str) {
    java.lang.String sourceDict = "";
    java.lang.String keyDict = "";
    // sourceDict gets the fifteen digits 0 through e. keyDict gets fifteen random 0–9 values, each
    // XORed with its index and appended as decimal text, so its length varies.
    for (int i = 0; i < 15; i++) {
      sourceDict = sourceDict+ java.lang.Integer.toHexString(i);
      keyDict = keyDict+ ((int)(java.lang.Math.random() * 10) ^ i);
    }

    while (sourceDict.length() > 0) {
    }

    java.io.ByteArrayOutputStream baos = null;

      baos = new java.io.ByteArrayOutputStream(str.length()/2);

      // Each character pair makes one byte: the first digit's position in sourceDict is the high
      // nibble and the second's is the low. For example, "3a" gives 3<<4|10 = 58. The input must
      // have even length.
      for (int i = 0; i<str.length(); i+=2) {
        baos.write((sourceDict.indexOf(str.charAt(i)) << 4) | sourceDict.indexOf(str.charAt(i+1)));
      }

    byte[] bytes = baos.toByteArray();

    int len = bytes.length;
    int len2 = keyDict.length();
    // The key repeats every len2 characters over longer input.
    for (int i = 0; i<len; i++) {
      bytes[i]= (byte)(bytes[i] ^ keyDict.charAt(i % len2));
    }

    return new java.lang.String(bytes);
  }
  /**
   * obj is cast to ImageHolder only when the check passes. Otherwise the method returns null
   * without touching obj.
   */
  public static View getView(Object obj) {
    return (_u6e8u6e0u6e7u6e8._ۣ۟ۧۤۨ()<0)?((ImageHolder) obj).view:
                null;}
  
  /**
   * XORs a value looked up by a string key with a fixed mask.
   */
  public static int getCode() {
    return _u6dfu6e6u6e8u6e5u6e2._ۡۨ۟ۤ_3("\u06e1\u06e4") ^ 0xdc3e;}
    
  /**
   * When the flag is negative, a null obj throws NullPointerException and any other obj is
   * returned. Otherwise the method returns null whatever obj is.
   */
  public static Object requireNonNullIfFlag(Object obj) {
    if (FlagHolder.getFlagValue()<0) {
      return Objects.requireNonNull(obj);
    }
    return null;
  }


}
