package com.pribefen.ads.uw.config.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Body encoding of the S2S bid requests. The AES key of the bidding server is not part of this
 * code base, so the body is only Base64-encoded, not encrypted.
 */
public class AesUtils {

    public static String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
