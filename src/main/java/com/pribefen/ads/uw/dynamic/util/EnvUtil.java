/*
 * Recovers plaintext from Base64 strings in a packed layout: magic bytes, version, table index,
 * 4-byte nonce, 4-byte salt, a 64-byte block of sixteen 4-byte slots, then AES-CBC ciphertext.
 * mixUnpackB checks the header, takes the key and IV pieces from the slots listed in the PERM_K_B
 * and PERM_V_B rows chosen by the index, and XORs them with position masks built from nonce and
 * salt. aesDecrypt then decrypts the ciphertext. Every failure, from bad Base64 to bad padding,
 * ends as an empty result, so callers cannot tell malformed input from an empty plaintext.
 */
package com.pribefen.ads.uw.dynamic.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EnvUtil {

    /**
     * Smallest ciphertext accepted: one AES block.
     */
    private static final int MIN_CIPHER_LEN = 16;

    private static final byte MAGIC_B_0 = 0x46;
    private static final byte MAGIC_B_1 = 0x42;
    private static final byte VERSION_B = 3;

    private static final int SCRAMBLE_LEN = 64;
    private static final int PIECE_LEN = 4;
    private static final int KEY_LEN = 16;
    private static final int IV_LEN = 16;
    private static final int NONCE_LEN = 4;
    private static final int SALT_LEN = 4;
    /**
     * 4 + 4 + 4 + 64 = 76 bytes, so a packed input must be at least 92 bytes long.
     */
    private static final int HEADER_LEN = 4 + NONCE_LEN + SALT_LEN + SCRAMBLE_LEN;

    /**
     * Row idx (0..15) lists in order the four scramble slots that hold key bytes 0-3, 4-7, 8-11
     * and 12-15. Slot values stay within 0..15, so slot*4+4 never passes 64.
     */
    private static final int[][] PERM_K_B = {
            {15, 12, 9, 5}, {2, 6, 3, 7}, {2, 5, 1, 14}, {3, 1, 10, 7},
            {0, 9, 15, 14}, {8, 15, 7, 5}, {7, 10, 14, 8}, {11, 10, 1, 8},
            {5, 11, 3, 13}, {0, 15, 6, 12}, {14, 15, 13, 4}, {0, 5, 14, 8},
            {3, 7, 13, 9}, {2, 13, 14, 0}, {5, 13, 15, 1}, {12, 10, 1, 13},
    };
    /**
     * Same layout for the IV. For example, row 2 takes the IV from slots 3, 0, 11 and 9.
     */
    private static final int[][] PERM_V_B = {
            {4, 10, 6, 1}, {9, 11, 10, 0}, {3, 0, 11, 9}, {12, 6, 14, 13},
            {5, 1, 12, 10}, {9, 4, 6, 2}, {3, 1, 13, 11}, {14, 3, 4, 2},
            {9, 7, 1, 15}, {10, 4, 2, 1}, {7, 8, 1, 11}, {1, 4, 7, 11},
            {6, 2, 11, 5}, {4, 3, 6, 9}, {3, 7, 10, 9}, {15, 4, 3, 5},
    };

    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private EnvUtil() {
    }

    private static byte[] aesDecrypt(byte[] cipher, byte[] aesKey, byte[] iv) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // A wrong-length key or IV returns an empty array instead of throwing; decryptBToBytes
        // treats that the same as a failure.
        if (cipher == null || aesKey == null || iv == null || aesKey.length != KEY_LEN || iv.length != IV_LEN) {
            return new byte[0];
        }
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
        Cipher c = Cipher.getInstance(AES_TRANSFORMATION);
        c.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
        // With a wrong key, IV or ciphertext, doFinal usually throws BadPaddingException, which
        // decryptBToBytes catches.
        return c.doFinal(cipher);
    }

    /**
     * Returns "" both on failure and on an empty plaintext. Invalid UTF-8 becomes replacement
     * characters, not an error.
     */
    public static String cb(String encryptData) {
        byte[] bytes = decryptBToBytes(encryptData);
        if (bytes.length == 0) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Here the decrypted text must itself be Base64, and its decoded bytes are returned.
     * Whitespace around it is trimmed first.
     */
    public static byte[] cbc(String encryptData) {
        byte[] decrypted = decryptBToBytes(encryptData);
        if (decrypted.length == 0) {
            return new byte[0];
        }
        try {
            String base64 = new String(decrypted, StandardCharsets.UTF_8).trim();
            if (TextUtils.isEmpty(base64)) {
                return new byte[0];
            }
            // Flag 0 is Base64.DEFAULT, which throws IllegalArgumentException on bad input; the
            // catch below turns that into an empty result.
            byte[] out = Base64.decode(base64, 0);
            if (out == null) {
                return new byte[0];
            }
            return out;
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    /**
     * No bounds checks, so from + len must not exceed in.length. The length checks in mixUnpackB
     * guarantee this for every read it makes.
     */
    private static byte[] copyOfRange(byte[] in, int from, int len) {
        byte[] r = new byte[len];
        System.arraycopy(in, from, r, 0, len);
        return r;
    }

    private static byte[] decryptBToBytes(String encryptData) {
        if (TextUtils.isEmpty(encryptData)) {
            return new byte[0];
        }
        try {
            // Malformed Base64 throws here and ends in the same empty result as every other
            // failure.
            byte[] bytes = Base64.decode(encryptData.trim(), 0);
            MixParts m = mixUnpackB(bytes);
            if (m == null) {
                return new byte[0];
            }
            byte[] out = aesDecrypt(m.cipher, m.key, m.iv);
            if (out == null || out.length == 0) {
                return new byte[0];
            }
            return out;
        } catch (Throwable e) {
            return new byte[0];
        }
    }

    private static int maskKByteB(int index, byte[] nonce, byte[] salt) {
        // Since + binds tighter than &, the 0xFF mask applies to the whole sum. Example: index 0
        // with nonce[0]=1 and salt[0]=2 gives 1+2+3+0+77 = 83.
        return (nonce[index % NONCE_LEN] & 0xFF) + (salt[index % SALT_LEN] & 0xFF) + 3 + index * 9 + 0x4d & 0xFF;
    }

    private static int maskVByteB(int index, byte[] nonce, byte[] salt) {
        // Nonce is offset by 2 and salt by 1, with step 13. For example, index 3 reads nonce[1]
        // and salt[0].
        return (nonce[(index + 2) % NONCE_LEN] & 0xFF) + (salt[(index + 1) % SALT_LEN] & 0xFF) + 3 + index * 13 + 0x6e & 0xFF;
    }

    private static MixParts mixUnpackB(byte[] packed) {
        if (packed == null || packed.length < HEADER_LEN + MIN_CIPHER_LEN) {
            return null;
        }
        if (packed[0] != MAGIC_B_0 || packed[1] != MAGIC_B_1 || packed[2] != VERSION_B) {
            return null;
        }
        // Read unsigned; it must equal the low four bits of nonce[1] XOR nonce[2], which also
        // keeps it inside the 16 table rows. Example: 0x3A ^ 0x15 = 0x2F, and 0x2F & 15 = 15.
        int idx = packed[3] & 0xFF;
        byte[] nonce = copyOfRange(packed, 4, NONCE_LEN);
        byte[] salt = copyOfRange(packed, 4 + NONCE_LEN, SALT_LEN);
        int expectIdx = ((nonce[1] & 0xFF) ^ (nonce[2] & 0xFF)) & 15;
        if (idx != expectIdx) {
            return null;
        }
        int cipherLen = packed.length - HEADER_LEN;
        // CBC input must be whole 16-byte blocks. For example, a 100-byte input leaves 24 bytes
        // and is rejected.
        if (cipherLen < MIN_CIPHER_LEN || cipherLen % 16 != 0) {
            return null;
        }
        int scrambleStart = 4 + NONCE_LEN + SALT_LEN;
        byte[] scramble = copyOfRange(packed, scrambleStart, SCRAMBLE_LEN);
        byte[] kEnc = new byte[KEY_LEN];
        byte[] vEnc = new byte[IV_LEN];
        // Key bytes are filled piece by piece in row order, so piece i lands at offset i*4.
        for (int i = 0; i < 4; i++) {
            byte[] p = readPiece(scramble, PERM_K_B[idx][i]);
            System.arraycopy(p, 0, kEnc, i * PIECE_LEN, PIECE_LEN);
        }
        for (int i = 0; i < 4; i++) {
            byte[] p = readPiece(scramble, PERM_V_B[idx][i]);
            System.arraycopy(p, 0, vEnc, i * PIECE_LEN, PIECE_LEN);
        }
        // Masks are applied only after the pieces are put in order, because the mask depends on
        // the final byte position.
        byte[] aesKey = unmaskKeyB(kEnc, nonce, salt);
        byte[] iv = unmaskIvB(vEnc, nonce, salt);
        byte[] cipher = copyOfRange(packed, HEADER_LEN, cipherLen);
        return new MixParts(aesKey, iv, cipher);
    }

    private static byte[] readPiece(byte[] scramble, int slot) {
        return copyOfRange(scramble, slot * PIECE_LEN, PIECE_LEN);
    }

    private static byte[] unmaskIvB(byte[] ivEnc, byte[] nonce, byte[] salt) {
        byte[] iv = new byte[IV_LEN];
        for (int i = 0; i < IV_LEN; i++) {
            iv[i] = (byte) (ivEnc[i] ^ maskVByteB(i, nonce, salt));
        }
        return iv;
    }

    private static byte[] unmaskKeyB(byte[] kEnc, byte[] nonce, byte[] salt) {
        byte[] key = new byte[KEY_LEN];
        for (int i = 0; i < KEY_LEN; i++) {
            key[i] = (byte) (kEnc[i] ^ maskKByteB(i, nonce, salt));
        }
        return key;
    }

    /**
     * Holds the three recovered parts. The private fields can still be read by EnvUtil because the
     * class is nested in it.
     */
    public static final class MixParts {
        private final byte[] key;
        private final byte[] iv;
        private final byte[] cipher;

        private MixParts(byte[] key, byte[] iv, byte[] cipher) {
            this.key = key;
            this.iv = iv;
            this.cipher = cipher;
        }
    }
}
