/*
 * Fetches two AES keys from the server and keeps them wrapped in SharedPreferences.
 * fetchAndStoreAESKey POSTs with a bearer token and reads two Base64 fields from the JSON reply.
 * Each field is checked on its own to decode to exactly 12 bytes, wrapped by
 * KeystoreHelper.encryptAESKey and written to its own preferences file. A bad first key therefore
 * does not stop the second from being stored. The response arrives asynchronously on Volley's
 * callback, so a getter called right after fetchAndStoreAESKey may still return null or an older
 * value.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AESKeyFetcher {
    private static final String TAG = "AESKeyFetcher";
    private static final String PREFS_NAME = "SecurePrefs";
    private static final String AES_KEY_PREF = "EncryptedAESKey";
    private static final String PREFS_NAME2 = "SecurePrefs2";
    private static final String AES_KEY_PREF2 = "EncryptedAESKey2";
    private static final String BASE_URL=ServiceUrl.ip+"HisServicesMobileApp/api/encryption/get-key";
    // Fetch AES Key and Store Encrypted Version
    public static void fetchAndStoreAESKey(Context context, String authToken) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BASE_URL, response -> {
            Log.d(TAG, "API Response received.");

            String trimmedResponse = response.trim(); // Remove unwanted spaces or line breaks

            try {
                JSONObject jsonObject = new JSONObject(trimmedResponse);
                // optString gives "" for a missing field, and "" decodes to zero bytes, so a
                // missing key takes the "Invalid AES Key" branch.
                String aesKey = jsonObject.optString("STORED_AES_KEY");
                String aesKey2 = jsonObject.optString("STORED_AES_KEY2");
                if (isValidBase64(aesKey)) {
                    String encryptedAESKey = KeystoreHelper.encryptAESKey(aesKey);
                    // A null wrap result stores nothing, so the previously stored value, if any,
                    // stays in place.
                    if (encryptedAESKey != null) {
                        storeEncryptedAESKey(context, encryptedAESKey);
                        Log.d(TAG, "AES Key encrypted and stored securely.");
                    }
                } else {
                    Log.e(TAG, "Invalid AES Key received!");
                }
                if (isValidBase64(aesKey2)) {
                    String encryptedAESKey2 = KeystoreHelper.encryptAESKey(aesKey2);
                    if (encryptedAESKey2 != null) {
                        storeEncryptedAESKey2(context, encryptedAESKey2);
                        Log.d(TAG, "AES Key encrypted and stored securely.");
                    }
                } else {
                    Log.e(TAG, "Invalid AES Key received!");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error storing AES Key", e);
            }

        }, error -> Log.e(TAG, "API Call Failed", error)) {
            // Volley calls getHeaders when it builds each attempt, so retries carry the same
            // token.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + authToken);
                return headers;
            }
        };

        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }


    // Check if Base64 is valid AES Key
    private static boolean isValidBase64(String key) {
        // Only keys that decode to exactly 12 bytes pass. For example, 16 Base64 characters with
        // no padding decode to 12 bytes and are accepted, while a 24-character string ending in
        // "==" decodes to 16 bytes and is rejected. Malformed Base64 throws
        // IllegalArgumentException, which gives false.
        try {
            byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
            return decodedKey.length == 12;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // Store Encrypted AES Key
    private static void storeEncryptedAESKey(Context context, String encryptedKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AES_KEY_PREF, encryptedKey);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // replacing any earlier key.
        editor.apply();
    }

    public static String getEncryptedAESKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Null until a valid first key has been fetched and stored.
        return sharedPreferences.getString(AES_KEY_PREF, null);
    }
    private static void storeEncryptedAESKey2(Context context, String encryptedKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME2, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AES_KEY_PREF2, encryptedKey);
        editor.apply();
    }

    /**
     * Same as getEncryptedAESKey but for the second key, which lives in its own preferences file.
     */
    public static String getEncryptedAESKey2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME2, Context.MODE_PRIVATE);
        return sharedPreferences.getString(AES_KEY_PREF2, null);
    }
}
