/*
 * Produces upper-case hex MD5 digests of strings, taken as UTF-8, or of raw bytes. Each digest
 * byte becomes two characters, so the result is 32 characters long.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as upper-case hex.
 */
public final class EncryptUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        // A null or empty string gives "" rather than the digest of empty input.
        if (data == null || data.length() == 0) return "";
        return encryptMD5ToString(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String encryptMD5ToString(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask removes sign extension. For byte 0xFF, >> 4 gives -1, and & 0xF turns
                // that into 15, which is 'F'. The low nibble follows.
                out[2 * i] = HEX[(digest[i] >> 4) & 0xF];
                out[2 * i + 1] = HEX[digest[i] & 0xF];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
