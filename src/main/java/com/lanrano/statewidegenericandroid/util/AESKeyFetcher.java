/*
 * Fetches two encrypted key values from the server and keeps them in two separate
 * SharedPreferences files, the first read by AESUtils and the second by CryptoUtil.
 * fetchAndStoreAESKey queues an authorised POST through MySingleton. The response handler parses
 * the JSON body, checks each value with isValidBase64, passes it through
 * KeystoreHelper.encryptAESKey and stores any non-null result. The getters return null until a
 * store has happened, so a caller that runs before the asynchronous response arrives finds no key.
 */
package com.lanrano.statewidegenericandroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.App;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AESKeyFetcher {
    private static final String TAG = "AESKeyFetcher";
    private static final String PREFS_NAME = "SecurePrefs";
    private static final String AES_KEY_PREF = "EncryptedAESKey";
    private static final String PREFS_NAME2 = "SecurePrefs2";
    private static final String AES_KEY_PREF2 = "EncryptedAESKey2";
    /**
     * ServiceUrl.ip is read when this class is initialised, so a later change to it is not
     * reflected in this URL.
     */
    private static final String BASE_URL = ServiceUrl.ip+"/HisServicesMobileApp/api/encryption/get-key";

    public static void fetchAndStoreAESKey(Context context, String token) {
        // Use StringRequest; the response body is parsed as JSON below
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BASE_URL, response -> {
            Log.d(TAG, "API Response received");

            // Trim spaces and newlines
            response = response.trim();

            try {
                // Parse JSON response
                JSONObject jsonResponse = new JSONObject(response);
                // optString gives an empty string for a missing field. That decodes to zero bytes
                // and fails isValidBase64, so the error is logged and nothing is stored.
                String encryptedAESKey = jsonResponse.optString("STORED_AES_KEY");
                String encryptedAESKey2 = jsonResponse.optString("STORED_AES_KEY2");

                // Validate AES Keys
                if (isValidBase64(encryptedAESKey)) {
                String encryptedKey = KeystoreHelper.encryptAESKey(encryptedAESKey);

                    if (encryptedKey != null) {
                        storeEncryptedAESKey(context, encryptedKey);
                        Log.d(TAG, "AES Key encrypted and stored securely.");
                    }
                } else {
                    Log.e(TAG, "Invalid AES Key received!");
                }
                if (isValidBase64(encryptedAESKey2)) {
                    String encryptedKey = KeystoreHelper.encryptAESKey(encryptedAESKey2);

                    if (encryptedKey != null) {
                        storeEncryptedAESKey2(context, encryptedKey);
                        Log.d(TAG, "AES Key encrypted and stored securely.");
                    }
                } else {
                    Log.e(TAG, "Invalid AES Key received!");
                }

            } catch (Exception e) {
                Log.e(TAG, "Error storing AES Key", e);
            }
        }, error -> Log.e(TAG, "API Call Failed", error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        // The request runs asynchronously, so this method returns before any key is stored.
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    // Validate Base64 format & a decoded length of 12 bytes
    private static boolean isValidBase64(String key) {
        try {
            byte[] decodedBytes = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
            // Twelve bytes encode to exactly 16 Base64 characters with no padding. Any other
            // decoded length, including zero from an empty string, is rejected.
            return decodedBytes.length == 12;
        } catch (IllegalArgumentException e) {
            // Malformed Base64 makes decode throw IllegalArgumentException, which is treated as
            // invalid.
            return false;
        }
    }

    // Store encrypted AES Key securely in SharedPreferences
    private static void storeEncryptedAESKey(Context context, String encryptedAESKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AES_KEY_PREF, encryptedAESKey);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getEncryptedAESKey in the same process already sees the value.
        editor.apply();
    }

    // Retrieve the encrypted AES Key
    public static String getEncryptedAESKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(AES_KEY_PREF, null);
    }

    // Store encrypted AES Key securely in SharedPreferences
    private static void storeEncryptedAESKey2(Context context, String encryptedAESKey2) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AES_KEY_PREF2, encryptedAESKey2);
        editor.apply();
    }

    // Retrieve the encrypted AES Key
    public static String getEncryptedAESKey2() {
        // Unlike getEncryptedAESKey, this reads through App.getAppContext(), so it takes no
        // Context argument.
        SharedPreferences prefs = App.getAppContext().getSharedPreferences(PREFS_NAME2, Context.MODE_PRIVATE);
        return prefs.getString(AES_KEY_PREF2, null);
    }
}
