/*
 * Callback pair that reports either a token string or an error message.
 */
package com.example.aiims_rx_creation.util;

public interface TokenCallback {
    void onTokenReceived(String token);
    void onError(String error);
}
