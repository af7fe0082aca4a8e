/*
 * Turns a Base64 RSA-encrypted blob back into a raw AES key, using a private key that the Android
 * keystore holds under a fixed alias. decryptAESKey looks up that key on every call and decrypts
 * with RSA PKCS#1 padding. It returns the plaintext encoded as Base64 again. Any failure,
 * including a missing key, is logged and gives null rather than an exception.
 */
package com.example.aiims_rx_creation.util;

import android.util.Base64;
import android.util.Log;

import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;

public class AESKeyDecryptor {
    private static final String TAG = "AESKeyDecryptor";
    private static final String RSA_KEY_ALIAS = "MyRSAKey";
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    private static PrivateKey getPrivateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // The AndroidKeyStore must be loaded before it can be read; it takes no stream, and
            // keystore keys need no password, hence both nulls.
            keyStore.load(null);
            return (PrivateKey) keyStore.getKey(RSA_KEY_ALIAS, null);
        } catch (Exception e) {
            Log.e(TAG, "Error retrieving private key", e);
            return null;
        }
    }

    public static String decryptAESKey(String encryptedAESKeyBase64) {
        try {
            PrivateKey privateKey = getPrivateKey();
            if (privateKey == null) {
                Log.e(TAG, "Private Key not found!");
                return null;
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] encryptedAESKey = Base64.decode(encryptedAESKeyBase64, Base64.DEFAULT);
            // Base64.DEFAULT output ends in a newline, and AESUtils strips it before using the
            // text as key material.
            return Base64.encodeToString(cipher.doFinal(encryptedAESKey), Base64.DEFAULT);

        } catch (Exception e) {
            Log.e(TAG, "Error decrypting AES Key", e);
            return null;
        }
    }
}
