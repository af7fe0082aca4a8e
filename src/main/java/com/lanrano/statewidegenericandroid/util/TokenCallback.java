/*
 * Callback pair for a token request: one method receives the token string, the other an error
 * message.
 */
package com.lanrano.statewidegenericandroid.util;

public interface TokenCallback {
    void onTokenReceived(String token);
    void onError(String errorMessage);
}
