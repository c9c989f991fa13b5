package shared.util.security.sign;

import java.math.BigInteger;
import java.security.MessageDigest;

/** The request key: the MD5 digest of a token, in hex. */
public class SignatureUtils {
    public static String getSignature(String token, int mode, String charset) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(token.getBytes(charset));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
