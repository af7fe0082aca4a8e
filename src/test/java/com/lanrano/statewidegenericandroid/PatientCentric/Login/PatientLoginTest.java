/*
 * Robolectric tests of patient login: the OTP form, the list of PINs tied to a mobile number, and
 * the hospital choice that a PIN known at several hospitals needs. Screens are reached through
 * PatientHomeTestKt helpers. Tests then check which activity was started next, read from the
 * application's shadow, and what ManagingSharedData holds afterwards: mobile number, PIN, hospital
 * code, URL and name. A wrong OTP, a mobile with no PINs and each mobile-number rule are checked
 * through the toast, the registration screen that starts, or the field's error text.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
// a phone's screen: the four PINs of the family's mobile number are all in view
@Config(qualifiers = "w411dp-h891dp")
public class PatientLoginTest {
    /**
     * Application context, used both for the ManagingSharedData store and to read started intents
     * from its shadow.
     */
    private Application app;
    private ManagingSharedData msd;

    @Before
    public void host() throws Exception {
        Host.setUp();
        app = ApplicationProvider.getApplicationContext();
        // A store over the same application, so it reads what the screens saved during the test.
        msd = new ManagingSharedData(app);
    }

    /**
     * Polls for the next started activity's intent, kept in a one-element array because the lambda
     * cannot assign a local; each poll removes the intent it returns, and null comes back if
     * nothing starts within ms.
     */
    private Intent nextStarted(long ms) throws Exception {
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    @Test
    public void patientLogsInWithTheSmsOtpSeesThePinsOfTheMobileAndPicksOne() throws Exception {
        Activity selectCr = PatientHomeTestKt.pinList("9876543210");
        RecyclerView list = selectCr.findViewById(R.id.recyclerView);
        // The mobile number has four PINs; the adapter count is checked, and the first two
        // laid-out rows are read.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Patient Name: Kavitha Raman", ((TextView) list.getChildAt(0).findViewById(R.id.tv_patient_name)).getText().toString());
        assertEquals("PIN No: 331022500000002", ((TextView) list.getChildAt(1).findViewById(R.id.tv_crno)).getText().toString());
        assertEquals("9876543210", msd.getMobileNo());

        // a PIN known at one hospital opens the home on it
        list.getChildAt(0).performClick();
        // A PIN of one hospital starts the home directly, and the store then holds the PIN, that
        // hospital's code and URL, and the patient-login module.
        Intent next = nextStarted(30_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("331012500000001", msd.getCrNo());
        assertEquals("https://his.example", msd.getHospUrl());
        assertEquals("33101", msd.getHospCode());
        assertEquals("patientlogin", msd.getWhichModuleToLogin());
    }

    @Test
    public void aWrongOtpIsRefusedAndAMobileWithoutPinsGoesToRegistration() throws Exception {
        Activity login = PatientHomeTestKt.loginForm();
        // A wrong OTP is refused with a toast; no activity starts and the login button is enabled
        // again for another try.
        PatientHomeTestKt.otpLogin(login, "9876543210", "12345");
        assertTrue(Host.until(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()), 30_000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // Goes back to mobile-number entry on the same form, then logs in with a number that has
        // no PINs, which starts registration.
        login.findViewById(R.id.tv_reenter_mobileno).performClick();
        PatientHomeTestKt.otpLogin(login, "9000000009");
        Intent next = nextStarted(30_000);
        assertNotNull(next);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mobileNumberRulesShowTheirMessage() throws Exception {
        Activity login = PatientHomeTestKt.loginForm();
        EditText mobile = login.findViewById(R.id.edt_mobile_no);
        TextInputLayout field = login.findViewById(R.id.textInputLayout);
        // Each pair is an input and the error it must show: empty, nine digits, a leading 0, and a
        // first digit outside 6 to 9.
        String[][] cases = {
                {"", "Mobile number can't be empty."},
                {"987654321", "Mobile number should be of 10 digits!"},
                {"0987654321", "Please remove 0 before mobile number and enter the 10 digit mobile number!"},
                {"5987654321", "Mobile number should begin with 6, 7, 8 or 9!"},
        };
        for (String[] c : cases) {
            mobile.setText(c[0]);
            login.findViewById(R.id.btn_login).performClick();
            // String.valueOf turns a missing error into "null", so a mismatch reports it instead
            // of throwing.
            assertEquals(c[1], String.valueOf(field.getError()));
        }
        // No case passes validation, so the OTP section never appears.
        assertEquals(View.GONE, login.findViewById(R.id.ll_otp).getVisibility());
    }

    @Test
    public void aPinOfSeveralHospitalsAsksForOneWhoseHomeLoadsThePatientAndSwitchHospitalSavesAnother() throws Exception {
        // This PIN is known at two hospitals, so a hospital-selection screen opens instead of the
        // home, given both hospitals and a flag marking that it came from the PIN list.
        PatientHomeTestKt.tapPin(PatientHomeTestKt.pinList("9876543210"), "331022500000002");
        Activity pick = Host.next(30_000);
        assertTrue(String.valueOf(pick), pick instanceof HospitalSelectionActivity);
        assertEquals(2, ((List<?>) pick.getIntent().getSerializableExtra("hospitalList")).size());
        assertTrue(pick.getIntent().getBooleanExtra("fromSelectCr", false));
        PatientHomeTestKt.chooseHospital(pick, "Government General Hospital, Chennai");
        Activity home = PatientHomeTestKt.homeWithoutLocation();
        // Patient details load after the home opens, so the test waits for them before checking
        // PIN, name and hospital code.
        assertTrue(Host.until(() -> msd.getPatientDetails() != null, 30_000));
        assertEquals("331022500000002", msd.getPatientDetails().getCrno());
        assertEquals("Arun Kumar Raman", msd.getPatName());
        assertEquals("33102", msd.getHospCode());

        // Switch Hospital reopens the selection screen with both hospitals listed and the current
        // one filled in.
        PatientHomeTestKt.tapText(home, "Switch Hospital");
        Activity other = Host.next(5_000);
        assertTrue(String.valueOf(other), other instanceof HospitalSelectionActivity);
        AutoCompleteTextView hospital = other.findViewById(R.id.hospitalSpinner);
        assertTrue(Host.until(() -> hospital.getAdapter() != null && hospital.getAdapter().getCount() == 2, 30_000));
        assertEquals("Government General Hospital, Chennai", hospital.getText().toString());
        PatientHomeTestKt.chooseHospital(other, "Government Stanley Hospital, Chennai");
        // Choosing the other hospital starts the home again and overwrites the stored hospital
        // code, URL and name.
        assertEquals(MainActivity.class.getName(), nextStarted(5_000).getComponent().getClassName());
        assertEquals("33101", msd.getHospCode());
        assertEquals("https://his.example", msd.getHospUrl());
        assertEquals("Government Stanley Hospital, Chennai", msd.getHospName());
    }
}
