/*
 * Shared Volley helpers: a retry policy whose timeout grows after each retry, and a mapper from
 * Volley error types to short toasts.
 */
package com.norrodor.sovary.qrscanner.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class AppUtilityFunctions {

    /**
     * Volley calls retry after each failed attempt, then reads getCurrentTimeout for the next one.
     * With 2000 ms, 2 retries and a multiplier of 1.0, the attempts wait 2000, 4000 and 8000 ms,
     * and the third call to retry throws the error.
     */
    public static class CustomRetryPolicy implements RetryPolicy {

        private int currentRetryCount = 0;
        private int initialTimeoutMs;
        private final float backoffMultiplier;
        private final int maxNumRetries;

        public CustomRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
            super();
            this.initialTimeoutMs = initialTimeoutMs;
            this.maxNumRetries = maxNumRetries;
            this.backoffMultiplier = backoffMultiplier;
        }

        @Override
        public int getCurrentTimeout() {
            return initialTimeoutMs;
        }

        @Override
        public int getCurrentRetryCount() {
            return currentRetryCount;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            currentRetryCount++;
            if (currentRetryCount > maxNumRetries) {
                throw error;
            }
            // The compound assignment truncates the float product back to int; a multiplier of 0
            // keeps the timeout fixed.
            initialTimeoutMs += (initialTimeoutMs * backoffMultiplier);
        }
    }

    /**
     * In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested before
     * NetworkError; an error matching no branch shows nothing.
     */
    public static void handleExceptions(VolleyError error, Context context) {
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(context, "Could not Connect to Server.", Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(context, "Authentication Error.", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(context, "Internal Server Error.", Toast.LENGTH_LONG).show();
        } else if (error instanceof NetworkError) {
            Toast.makeText(context, "Network Error.", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(context, "Data Parsing Error.", Toast.LENGTH_LONG).show();
        }
    }


}
