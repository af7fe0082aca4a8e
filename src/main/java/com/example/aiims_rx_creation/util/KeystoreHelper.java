package com.example.aiims_rx_creation.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;

/**
 * Holds one RSA key pair in the Android Keystore under a fixed alias and uses its public key to
 * wrap an AES key.
 */
public class KeystoreHelper {

    private static final String RSA_KEY_ALIAS = "MyRSAKey";  // Key alias for the RSA key in the Keystore
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String TAG = "KeystoreHelper";

    // Method to generate RSA Key Pair
    public static void generateRSAKey() {
        try {
            // Create the KeyPairGenerator for RSA
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE);

            // Define RSA key generation parameters
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                            RSA_KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048) // Set RSA key size
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)  // PKCS1 Padding for RSA
                    .build());

            keyPairGenerator.generateKeyPair();
            Log.d(TAG, "RSA Key Pair generated and stored in Keystore.");

        } catch (Exception e) {
            // Failures are only logged. Callers learn of them when getPublicKey later returns
            // null.
            Log.e(TAG, "Error generating RSA Key Pair", e);
        }
    }

    // Retrieve the public key from the RSA Key Pair in the Keystore
    public static PublicKey getPublicKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // The Android Keystore must be loaded before lookups. It takes no stream or password.
            keyStore.load(null);

            // Retrieve the public key associated with RSA_KEY_ALIAS
            Certificate certificate = keyStore.getCertificate(RSA_KEY_ALIAS);
            // With no key under the alias, the certificate is null. The resulting exception is
            // caught and null is returned.
            return certificate.getPublicKey();

        } catch (Exception e) {
            Log.e(TAG, "Error retrieving public key", e);
            return null;
        }
    }

    // Method to encrypt the AES key using the RSA Public Key
    public static String encryptAESKey(String aesKey) {
        try {
            PublicKey publicKey = getPublicKey();
            if (publicKey == null) {
                Log.e(TAG, "Public Key not found!");
                return null;
            }

            // Create RSA Cipher for encryption
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Encrypt the AES key
            byte[] encryptedAESKey = cipher.doFinal(android.util.Base64.decode(aesKey, android.util.Base64.DEFAULT));

            // Return the encrypted AES key as a Base64 string
            return android.util.Base64.encodeToString(encryptedAESKey, android.util.Base64.DEFAULT);

        } catch (Exception e) {
            Log.e(TAG, "Error encrypting AES Key", e);
            return null;
        }
    }
}
