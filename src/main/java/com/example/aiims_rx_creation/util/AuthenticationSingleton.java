/*
 * Obtains and caches a JWT through a chain of asynchronous Volley requests. It fetches a salt,
 * hashes password plus username with digestHex, hashes that result plus the salt, then POSTs the
 * username, final hash and salt to the login endpoint. It stores the returned token and expiry
 * through ManagingSharedData, which also carries the salt from the first request to the second.
 * checkAndRefreshToken reuses a stored unexpired token and otherwise runs the chain; results reach
 * the caller only through TokenCallback.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.nativelib.SecretManager;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationSingleton {
    private static final String TAG = "AuthenticationSingleton";
    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static AuthenticationSingleton instance;
    private final Context context;
    private final ManagingSharedData msd;



    public AuthenticationSingleton(Context context) {
        // Keeps the application context so the instance can outlive the caller's Activity.
        // ManagingSharedData, however, receives the context exactly as passed.
        this.context = context.getApplicationContext();
        msd = new ManagingSharedData(context);
    }

    // Singleton instance
    public static synchronized AuthenticationSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new AuthenticationSingleton(context);
        }
        return instance;
    }

    /**
     * Hashes the concatenation password + username in that order; a missing digest algorithm gives
     * null, which the caller reports as an error.
     */
    private String generateHash(String password, String username) {
        try {
            return AppUtilityFunctions.digestHex(password + username);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e(TAG, "Error generating SHA1 hash: ", e);
            return null;
        }
    }

    // Fetch Salt and get JWT token
    public void fetchSaltAndLogin(TokenCallback callback) {
        Log.d(TAG, "Initiating Salt Fetch Request...");
        String saltUrl = ServiceUrl.loginSalturl;

        // Stage 1: Fetch salt using StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.GET, saltUrl,
                response -> {
                    // A null or empty body counts as a failed salt fetch.
                    if (response != null && !response.isEmpty()) {
                        String salt = response.trim();
                        // The salt must be saved before the login request because getJwtToken
                        // reads it back from msd rather than receiving it as a parameter.
                        msd.setSalt(salt);

                        // Stage 2: Generate Final Hash
                        String password = SecretManager.getPassword();
                        String username = SecretManager.getUsername();
                        String hashed = generateHash(password, username);

                        if (hashed == null) {
                            callback.onError("Error generating hash");
                            return;
                        }

                        // Stage 3: Generate Final Hashed Password
                        try {
                            // The final value is digestHex(digestHex(password + username) + salt),
                            // and it is saved before the token request is sent.
                            String finalPassword = AppUtilityFunctions.digestHex(hashed + salt);
                            msd.setPassword(finalPassword);
                            // Now get JWT token
                            getJwtToken(finalPassword, callback);
                        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                            callback.onError("Error generating final hashed password: " + e.getMessage());
                        }
                    } else {
                        callback.onError("Error fetching salt");
                    }
                },
                error -> {
                    callback.onError("Error getting salt from server: " + error.getMessage());
                });
        // With these arguments the attempts get 5000, 10000 and 20000 ms before the error listener
        // runs.
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000, // Initial timeout: 5 seconds
                2, // Max retries: 2
                1f // Backoff multiplier
        ));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    // Stage 4: Get JWT Token using the final password
    private void getJwtToken(String password, TokenCallback callback) {
        String jwtAuthLoginUrl= ServiceUrl.jwtAuthLogin;
        Log.d(TAG, "Preparing JWT Token Request...");

        JSONObject postData = new JSONObject();
        try {
            // The username is sent as is, and the password field carries the salted double hash
            // rather than the secret itself.
            postData.put("username", SecretManager.getUsername());
            postData.put("password", password);
            postData.put("salt", msd.getSalt());
        } catch (JSONException e) {
            callback.onError("Error creating JSON request: " + e.getMessage());
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, jwtAuthLoginUrl, postData,
                response -> {
                    // Missing fields default to "", so a reply without a token falls to the error
                    // branch, which uses the server's message or "Unknown error".
                    String token = response.optString("token", "");
                    String expiresAt = response.optString("expiresAt", "");
                    if (!token.isEmpty()) {
                        msd.saveToken(token);
                        // The expiry is stored as the server's text; checkAndRefreshToken later
                        // reads it back as a Long.
                        msd.saveTokenExpiry(expiresAt);

                        callback.onTokenReceived(token);
                    } else {
                        callback.onError("Login failed: " + response.optString("message", "Unknown error"));
                    }
                },
                error -> {
                    callback.onError("JWT API Call Failed: " + error.getMessage());
                });
        jsonObjectRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000, // Initial timeout: 5 seconds
                2, // Max retries: 2
                1f // Backoff multiplier
        ));
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    // Check token and refresh if needed
    public void checkAndRefreshToken(TokenCallback callback) {
        String currentToken = msd.getToken();
        // The stored token is reused only if it is non-empty and its expiry is a positive time
        // later than now. A null, zero or past expiry triggers a new login.
        Long expiryTimeMillis = msd.getTokenExpiry();

        // Validate the expiry timestamp (ensure it's a valid future timestamp)
        if (currentToken != null && !currentToken.isEmpty() && expiryTimeMillis != null && expiryTimeMillis > 0
                && System.currentTimeMillis() < expiryTimeMillis) {

            Log.d(TAG, "Using existing valid token.");
            callback.onTokenReceived(currentToken);
            return;
        }

        Log.d(TAG, "Fetching a new token...");
        // The wrapper only adds a log line and forwards both outcomes unchanged. Calls made while
        // a refresh is still running each start their own salt and login requests.
        fetchSaltAndLogin(new TokenCallback() {
            @Override
            public void onTokenReceived(String newToken) {
                Log.d(TAG, "Token refreshed.");
                callback.onTokenReceived(newToken);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

}
