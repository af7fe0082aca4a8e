/*
 * Decrypts Base64 ciphertext with the second stored key, recovered the same way AESUtils recovers
 * the first. A key that is missing or cannot be recovered yields null, while any cipher or
 * decoding error is rethrown as an unchecked exception.
 */
package com.lanrano.statewidegenericandroid.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static final String ALGORITHM = "AES";

    public static String decrypt(String encryptedData) {
        // This getter reads through App.getAppContext(), so no Context is needed here.
        String encryptedAESKeyBase64 = AESKeyFetcher.getEncryptedAESKey2();
        String base64AESKey = AESKeyDecryptor.decryptAESKey(encryptedAESKeyBase64);
        if (base64AESKey != null) {
            base64AESKey = base64AESKey.replace("\n", "");
            try {
                // As in AESUtils, the Base64 characters themselves are the key bytes, so 12
                // recovered bytes make a 16-byte key.
                SecretKeySpec secretKey = new SecretKeySpec(base64AESKey.getBytes(), ALGORITHM);

                Cipher cipher = Cipher.getInstance(ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);

                byte[] decodedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
                byte[] decryptedBytes = cipher.doFinal(decodedBytes);

                // The bytes are turned into text with the platform default charset.
                return new String(decryptedBytes);
            } catch (Exception e) {
                throw new RuntimeException("Error decrypting", e);
            }
        }
        return null;
    }
}
