/*
 * Creates a 2048-bit RSA key pair inside the Android Keystore under one fixed alias, then uses its
 * public half to wrap a Base64-encoded AES key. generateRSAKey must have run on the device before
 * encryptAESKey, which gets the key through getPublicKey. Every method catches all exceptions and
 * logs them, so callers can detect failure only by a null result.
 */
package com.lanrano.statewidegenericandroid.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class KeystoreHelper {
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String RSA_KEY_ALIAS = "MyRSAKey";
    private static final String TAG = "KeystoreHelper"; // Log tag

    // Generate RSA Key Pair and store it in AndroidKeyStore
    public static void generateRSAKey() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE);
            // The purposes, padding and block mode chosen here are bound to the key pair when it
            // is created, and the key material stays inside the keystore.
            KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(RSA_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)  // Use 2048-bit key size for RSA
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)  // Use RSA padding
                    .build();
            keyPairGenerator.initialize(keySpec);
            keyPairGenerator.generateKeyPair();  // Automatically stores the key in AndroidKeyStore
            Log.d(TAG, "RSA Key Pair generated and stored in Keystore.");

        } catch (Exception e) {
            Log.e(TAG, "Error generating RSA Key Pair", e);
        }
    }

    // Retrieve RSA Public Key
    public static PublicKey getPublicKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
            // getCertificate returns null when no entry has this alias, so the chained call throws
            // and the catch turns a missing key into a null result.
            return keyStore.getCertificate(RSA_KEY_ALIAS).getPublicKey();
        } catch (Exception e) {
            Log.e(TAG, "Error retrieving public key", e);
            return null;
        }
    }

    // Encrypt AES key with RSA Public Key
    public static String encryptAESKey(String aesKeyBase64) {
        try {
            PublicKey publicKey = getPublicKey();
            if (publicKey == null) {
                Log.e(TAG, "Public Key not found!");
                return null;
            }

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // A 2048-bit key with PKCS#1 v1.5 padding accepts at most 245 input bytes. A 32-byte
            // AES key fits and always yields 256 output bytes. Longer input throws and the method
            // returns null.
            byte[] encryptedKey = cipher.doFinal(Base64.decode(aesKeyBase64, Base64.DEFAULT));

            // Base64.DEFAULT wraps lines, so the 256 encrypted bytes become 344 characters split
            // over several lines with a trailing newline.
            return Base64.encodeToString(encryptedKey, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e(TAG, "Error encrypting AES Key", e);
            return null;
        }
    }
}
