/*
 * Signs a string by hashing it with MD5 into fixed-length hex text.
 */
package com.altavio.advertising.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtil {

    /**
     * The MD5 of the string's UTF-8 bytes as 32 upper-case hex digits.
     */
    public static String sign(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns the byte into 0 to 255, so -1 prints as FF, and %02X
                // pads to two digits, so the 16 digest bytes always give 32 digits.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
