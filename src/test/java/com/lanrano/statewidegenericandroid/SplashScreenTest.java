/*
 * Starts the app at SplashScreen under Robolectric and follows it to the patient login screen,
 * checking that the form opens in its mobile-number state. It then waits for the app to store both
 * server AES keys in encrypted form. It decrypts each one with AESKeyDecryptor and compares it
 * with the plain key in the seed file his.json. The keys are checked after the login screen is,
 * because their storage can finish later than the screen change.
 */
package com.lanrano.statewidegenericandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity;
import com.lanrano.statewidegenericandroid.util.AESKeyDecryptor;
import com.lanrano.statewidegenericandroid.util.AESKeyFetcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    @Test
    public void startStoresTheServerKeysWrappedByTheDeviceKeyAndReachesTheMobileLoginForm() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits up to 20 seconds for the activity the splash starts; String.valueOf keeps a null
        // or wrong activity readable in the failure message.
        Activity next = Host.next(20_000);
        assertTrue(String.valueOf(next), next instanceof LoginMainScreenActivity);
        assertTrue(splash.isFinishing());
        assertEquals("Login as Patient", ((Button) next.findViewById(R.id.btn_login)).getText().toString());
        // The mobile-number block shown and the OTP block gone is the form's first step, before
        // any OTP is asked for.
        assertEquals(View.VISIBLE, next.findViewById(R.id.ll_mobile_no).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.ll_otp).getVisibility());

        Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // The first key is read through the application context and the second without one; the
        // wait's boolean is asserted, so a timeout fails here and not on a later null.
        assertTrue(Host.until(() -> AESKeyFetcher.getEncryptedAESKey(app) != null && AESKeyFetcher.getEncryptedAESKey2() != null, 30_000));
        // The expected plain keys come from the seed directory named by the his.seed system
        // property; a missing aesKeys object throws and fails the test.
        JSONObject keys = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("his.seed"), "his.json")))).getJSONObject("aesKeys");
        // The decrypted text is trimmed before comparing, so surrounding whitespace in it does not
        // count against the seed value.
        assertEquals(keys.getString("STORED_AES_KEY"), AESKeyDecryptor.decryptAESKey(AESKeyFetcher.getEncryptedAESKey(app)).trim());
        assertEquals(keys.getString("STORED_AES_KEY2"), AESKeyDecryptor.decryptAESKey(AESKeyFetcher.getEncryptedAESKey2()).trim());
    }
}
