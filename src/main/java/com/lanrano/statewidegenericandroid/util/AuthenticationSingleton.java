/*
 * Obtains a JWT for the app's built-in credentials and caches it in ManagingSharedData.
 * checkAndRefreshToken reuses a stored, unexpired token and otherwise starts fetchSaltAndLogin.
 * That method requests a salt and hashes the SecretManager password twice, first with the user id
 * and then with the salt. It hands the result to getJwtToken, which sends the login POST. Results
 * reach the caller only through TokenCallback.
 */
package com.lanrano.statewidegenericandroid.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.nativelib.SecretManager;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.MySingleton;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationSingleton {
    private static final String TAG = "AuthenticationSingleton";
    /**
     * getInstance creates this shared instance lazily, but the public constructor still allows
     * separate instances, each with its own ManagingSharedData.
     */
    private static AuthenticationSingleton instance;
    private final Context context;
    private final ManagingSharedData msd;

    public AuthenticationSingleton(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's context,
        // while msd is built from the context exactly as passed.
        this.context = context.getApplicationContext();
        this.msd = new ManagingSharedData(context);
    }

    public static synchronized AuthenticationSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new AuthenticationSingleton(context);
        }
        return instance;
    }

    private String generateHash(String password, String userId) {
        try {
            // This first stage hashes the password followed by the user id. fetchSaltAndLogin then
            // hashes this result again with the salt appended.
            return AppUtilityFunctions.digestHex(password + userId);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e(TAG, "Error generating SHA1 hash: ", e);
            return null;
        }
    }

    public void fetchSaltAndLogin(TokenCallback callback) {
        Log.d(TAG, "Initiating Salt Fetch Request...");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServiceUrl.loginSalturl,
                response -> {
                    // A null or empty body ends the flow with an error before anything is stored.
                    if (response == null || response.isEmpty()) {
                        callback.onError("Error fetching salt");
                        return;
                    }

                    String salt = response.trim();
                    // The salt must be stored before getJwtToken runs, because that method reads
                    // it back from msd for the request body.
                    msd.setSalt(salt);
                    String firstPass = SecretManager.getPassword();
                    String userid = SecretManager.getUsername();
                    String hashedPassword = generateHash(firstPass, userid);

                    if (hashedPassword == null) {
                        callback.onError("Error generating hash");
                        return;
                    }

                    try {
                        // For example, with first-stage hash H and salt S, the digest of H
                        // followed by S is the value sent as the password and kept in msd.
                        String finalHashedPassword = AppUtilityFunctions.digestHex(hashedPassword + salt);
                        msd.setPassword(finalHashedPassword);
                        getJwtToken(finalHashedPassword, callback);
                    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                        callback.onError("Error generating final hashed password: " + e.getMessage());
                    }
                },
                error -> callback.onError("Error getting salt from server: " + error.getMessage()));

        // 5 * 1000 is 5000, and getJwtToken uses the same policy arguments for the token request.
        stringRequest.setRetryPolicy(new com.example.aiims_rx_creation.util.AppUtilityFunctions.CustomRetryPolicy(5 * 1000, 2, 1.0f));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    private void getJwtToken(String hashedPassword, TokenCallback callback) {
        String url = ServiceUrl.jwtAuthLogin;
        String username = SecretManager.getUsername();
        Log.d(TAG, "Preparing JWT Token Request...");

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("username", username);
            jsonParams.put("password", hashedPassword);
            // The salt comes from msd, so it is the one saved by the most recent salt response.
            jsonParams.put("salt", msd.getSalt());
        } catch (JSONException e) {
            callback.onError("Error creating JSON request: " + e.getMessage());
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams,
                response -> {
                    // Missing fields default to empty strings. An empty token counts as a failed
                    // login, and the server's message, or "Unknown error", is passed to the
                    // caller.
                    String token = response.optString("token", "");
                    String tokenExpiry = response.optString("expiresAt", "");

                    if (!token.isEmpty()) {
                        msd.saveToken(token);
                        // The expiry is saved as the raw expiresAt text, and checkAndRefreshToken
                        // later reads it back as a Long through getTokenExpiry.
                        msd.saveTokenExpiry(tokenExpiry);
                        callback.onTokenReceived(token);
                    } else {
                        String msg = response.optString("message", "Unknown error");
                        callback.onError("Login failed: " + msg);
                    }
                },
                error -> callback.onError("JWT API Call Failed: " + error.getMessage()));

        jsonObjectRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5 * 1000, 2, 1.0f));
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    public void checkAndRefreshToken(TokenCallback callback) {
        String token = msd.getToken();
        Long expiryTime = msd.getTokenExpiry();

        // The cached token is used only when it is non-empty and its expiry is positive and later
        // than the current time in milliseconds. A missing or zero expiry always forces a new
        // login.
        if (token != null && !token.isEmpty() && expiryTime != null && expiryTime > 0 && System.currentTimeMillis() < expiryTime) {
            Log.d(TAG, "Using existing valid token.");
            callback.onTokenReceived(token);
        } else {
            Log.d(TAG, "Fetching a new token...");
            fetchSaltAndLogin(new TokenCallback() {
                @Override
                public void onTokenReceived(String newToken) {
                    Log.d(TAG, "Token refreshed.");
                    // The new token is also written through setToken before the caller receives
                    // it.
                    msd.setToken(newToken);
                    callback.onTokenReceived(newToken);
                }

                @Override
                public void onError(String error) {
                    callback.onError(error);
                }
            });
        }
    }
}
