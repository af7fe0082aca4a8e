/*
 * Checks how AuthenticationSingleton hands out tokens. The token helper calls checkAndRefreshToken
 * with a callback that records either the token or the error, waits for one of them, and fails on
 * an error. The test gets a token, checks that ManagingSharedData stored it, and gets the same one
 * again. After the stored expiry in the userinfo preferences is pushed into the past, it must get
 * a different token.
 */
package com.lanrano.statewidegenericandroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationSingletonTest {
    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    static String token(AuthenticationSingleton auth) throws Exception {
        // A two-slot array lets the anonymous callback hand back results, since it can only
        // capture effectively final locals; slot 0 holds the token and slot 1 the error message.
        String[] got = new String[2];
        auth.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                got[0] = token;
            }

            @Override
            public void onError(String errorMessage) {
                got[1] = errorMessage;
            }
        });
        // The wait's result is ignored; on a timeout both slots stay null and the assertNotNull
        // below fails instead.
        Host.until(() -> got[0] != null || got[1] != null, 30_000);
        assertNull(got[1]);
        assertNotNull(got[0]);
        return got[0];
    }

    @Test
    public void tokenIsIssuedThenReusedUntilItExpires() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AuthenticationSingleton auth = new AuthenticationSingleton(context);
        String first = token(auth);
        assertEquals(first, new ManagingSharedData(context).getToken());
        assertEquals(first, token(auth));

        // A millisecond expiry one second in the past marks the stored token as expired; commit
        // writes it synchronously, so the next call already sees it.
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putLong("tokenExpiry", System.currentTimeMillis() - 1000).commit();
        assertNotEquals(first, token(auth));
    }
}
