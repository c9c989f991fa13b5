/*
 * Encrypts a request body with Triple DES in ECB mode with PKCS5 padding. The key is truncated or
 * zero-padded to the 24 bytes that DESede requires.
 */
package encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.util.Arrays;

/** Triple-DES encryption of a request body. */
public class RequestEncryptor {
    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 24), "DESede"));
        return cipher.doFinal(data);
    }
}
