package com.cysanix.valranex.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the pay payload (payStr) that the server sends with a recharge or order payment. The
 * server seals it for the paying user: AES-128/CBC/PKCS5Padding under the MD5 of the user id, the
 * 16-byte IV in front of the cipher text, all Base64. decrypt gives back the plain payload text.
 */
public class CryptoUtils {

    public static String decrypt(String payStr, String userId) throws Exception {
        byte[] sealed = Base64.decode(payStr, Base64.DEFAULT);
        byte[] key = MessageDigest.getInstance("MD5").digest(userId.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed, 0, 16));
        return new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
    }
}
