/*
 * Encrypts and decrypts strings with the first stored key. Each call reads the stored value from
 * AESKeyFetcher, recovers it through AESKeyDecryptor and builds a cipher from it. Both methods
 * return null when no key can be recovered, and cipher errors propagate to the caller.
 */
package com.lanrano.statewidegenericandroid.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String AES = "AES";

    // Encrypt data using AES key stored in SharedPreferences
    public static String encrypt(String data,Context context) throws Exception {
        String encryptedAESKeyBase64 = AESKeyFetcher.getEncryptedAESKey(context);
        String base64AESKey = AESKeyDecryptor.decryptAESKey(encryptedAESKeyBase64);
        if (base64AESKey != null) {
            // Removes the newlines that Base64.DEFAULT inserts so they do not become key bytes.
            base64AESKey = base64AESKey.replace("\n", "");
            // The key material is the characters of the Base64 text, not the decoded bytes. For
            // example, 12 recovered bytes give 16 characters and so a 16-byte key.
            SecretKeySpec secretKey = new SecretKeySpec(base64AESKey.getBytes(), AES);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line. decrypt accepts it because Base64.DEFAULT
            // decoding also reads unwrapped input.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        }
        return null;
    }

    // Decrypt data using AES key stored in SharedPreferences
    public static String decrypt(String encryptedData,Context context) throws Exception {
        String encryptedAESKeyBase64 = AESKeyFetcher.getEncryptedAESKey(context);
        String base64AESKey = AESKeyDecryptor.decryptAESKey(encryptedAESKeyBase64);
        if (base64AESKey != null) {
            base64AESKey = base64AESKey.replace("\n", "");
            SecretKeySpec secretKey = new SecretKeySpec(base64AESKey.getBytes(), AES);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The input must be Base64 of bytes that encrypt produced with the same stored key;
            // otherwise doFinal throws.
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        return null;
    }
}
