/*
 * Encrypts and decrypts strings with the first stored AES key; the second key is never used here.
 * Each call reads the wrapped key from SharedPreferences and unwraps it through AESKeyDecryptor.
 * It strips newlines and uses the bytes of the resulting Base64 text as the AES key. Both methods
 * return null when no key is stored or it cannot be unwrapped, while cipher failures propagate as
 * exceptions.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String AES = "AES";

    public static String encrypt(String data, Context context) throws Exception {
        String encryptedAESKey = AESKeyFetcher.getEncryptedAESKey(context); // Retrieve Encrypted AES Key from SharedPreferences
        String rawAESKey = AESKeyDecryptor.decryptAESKey(encryptedAESKey);  // Decrypt using Keystore Private Key
        if (rawAESKey != null) {
            rawAESKey = rawAESKey.replace("\n", "");
            // The key is the text of the Base64 string, not the decoded bytes. A 12-byte key
            // encodes to 16 ASCII characters, which gives a 16-byte AES-128 key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(rawAESKey.getBytes(), AES);
            // The bare "AES" transformation uses the provider's default mode and padding, so both
            // methods must use the same string to stay compatible.
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // NO_WRAP keeps the ciphertext on a single line with no trailing newline.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
            return null;
        }

    public static String decrypt(String encryptedData, Context context) throws Exception {
        String encryptedAESKey = AESKeyFetcher.getEncryptedAESKey(context);
        String rawAESKey = AESKeyDecryptor.decryptAESKey(encryptedAESKey);
        if (rawAESKey != null) {
            rawAESKey = rawAESKey.replace("\n", ""); // Normalize key
        // Convert AES key to proper format
            SecretKeySpec secretKeySpec = new SecretKeySpec(rawAESKey.getBytes(), AES);

            // Use AES decryption cipher
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            // Decode from Base64 before decryption
            byte[] decodedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        }
        return null;
    }
}
