package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.AESKeyFetcher;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.KeystoreHelper;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.lanrano.statewidegenericandroid.util.TokenCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.his.PatientLoginRoutes;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class PatientLoginTest {
    private Application app;
    private ManagingSharedData msd;

    @Before
    public void host() throws Exception {
        Host.setUp();
        app = ApplicationProvider.getApplicationContext();
        msd = new ManagingSharedData(app);
    }

    /** What the splash leaves: the server's body key, wrapped by the device key. */
    private void bodyKey() throws Exception {
        String[] token = new String[1];
        new AuthenticationSingleton(app).checkAndRefreshToken(new TokenCallback() {
            @Override public void onTokenReceived(String t) { token[0] = t; }
            @Override public void onError(String e) { }
        });
        assertTrue(Host.until(() -> token[0] != null, 30_000));
        KeystoreHelper.generateRSAKey();
        AESKeyFetcher.fetchAndStoreAESKey(app, token[0]);
        assertTrue(Host.until(() -> AESKeyFetcher.getEncryptedAESKey(app) != null, 30_000));
    }

    /** Types a mobile number, asks for the OTP, and types the OTP (the one the SMS carries, or the one given). */
    private Activity otpFor(String mobile, String otp) throws Exception {
        Activity login = Host.launch(new Intent(app, LoginMainScreenActivity.class));
        ((EditText) login.findViewById(R.id.edt_mobile_no)).setText(mobile);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Host.until(() -> login.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE, 30_000));
        ((EditText) login.findViewById(R.id.edt_otp)).setText(otp != null ? otp : PatientLoginRoutes.otp(mobile));
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private Intent nextStarted(long ms) throws Exception {
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    private RecyclerView pins(Activity selectCr, int count) throws Exception {
        RecyclerView list = selectCr.findViewById(R.id.recyclerView);
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 30_000));
        return list;
    }

    @Test
    public void patientLogsInWithTheSmsOtpAndSeesThePinsOfTheMobile() throws Exception {
        bodyKey();
        otpFor("9876543210", null);
        Activity selectCr = Host.next(30_000);
        assertTrue(String.valueOf(selectCr), selectCr instanceof SelectCrActivity);
        RecyclerView list = pins(selectCr, 3);
        assertEquals("Patient Name: Kavitha Raman", ((TextView) list.getChildAt(0).findViewById(R.id.tv_patient_name)).getText().toString());
        assertEquals("PIN No: 331022500002", ((TextView) list.getChildAt(1).findViewById(R.id.tv_crno)).getText().toString());
        assertEquals("9876543210", msd.getMobileNo());
    }

    @Test
    public void aWrongOtpIsRefusedAndAMobileWithoutPinsGoesToRegistration() throws Exception {
        bodyKey();
        Activity login = otpFor("9876543210", "12345");
        assertTrue(Host.until(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()), 30_000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        otpFor("9000000001", null);
        Intent next = nextStarted(30_000);
        assertNotNull(next);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mobileNumberRulesShowTheirMessage() throws Exception {
        Activity login = Host.launch(new Intent(app, LoginMainScreenActivity.class));
        EditText mobile = login.findViewById(R.id.edt_mobile_no);
        TextInputLayout field = login.findViewById(R.id.textInputLayout);
        String[][] cases = {
                {"", "Mobile number can't be empty."},
                {"987654321", "Mobile number should be of 10 digits!"},
                {"0987654321", "Please remove 0 before mobile number and enter the 10 digit mobile number!"},
                {"5987654321", "Mobile number should begin with 6, 7, 8 or 9!"},
        };
        for (String[] c : cases) {
            mobile.setText(c[0]);
            login.findViewById(R.id.btn_login).performClick();
            assertEquals(c[1], String.valueOf(field.getError()));
        }
        assertEquals(View.GONE, login.findViewById(R.id.ll_otp).getVisibility());
    }

    @Test
    public void pickingAPinWithOneHospitalOpensTheHomeOnIt() throws Exception {
        msd.setMobileNo("9876543210");
        Activity selectCr = Host.launch(new Intent(app, SelectCrActivity.class));
        pins(selectCr, 3).getChildAt(0).performClick();
        Intent next = nextStarted(30_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("331012500001", msd.getCrNo());
        assertEquals("https://his.example", msd.getHospUrl());
        assertEquals("33101", msd.getHospCode());
        assertEquals("patientlogin", msd.getWhichModuleToLogin());
    }

    @Test
    public void severalHospitalsAskForOneAndAPlainHttpHospitalIsRefused() throws Exception {
        msd.setMobileNo("9876543210");
        Activity selectCr = Host.launch(new Intent(app, SelectCrActivity.class));
        pins(selectCr, 3).getChildAt(1).performClick();
        Intent next = nextStarted(30_000);
        assertEquals(HospitalSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("hospitalList")).size());
        assertTrue(next.getBooleanExtra("fromSelectCr", false));

        msd.setMobileNo("8123456780");
        Activity other = Host.launch(new Intent(app, SelectCrActivity.class));
        pins(other, 1).getChildAt(0).performClick();
        assertTrue(Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30_000));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid Hospital URL", String.valueOf(shadowOf(alert).getTitle()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", msd.getHospCode());
    }

    @Test
    public void switchingHospitalSavesTheChosenOneAndOpensTheHome() throws Exception {
        msd.setCrNo("331022500002");
        msd.setHospUrl("https://hmis.example");
        msd.setPatientSourceHospUrl("https://hmis.example");
        msd.setHospCode("33102");
        Activity pick = Host.launch(new Intent(app, HospitalSelectionActivity.class));
        AutoCompleteTextView hospital = pick.findViewById(R.id.hospitalSpinner);
        assertTrue(Host.until(() -> hospital.getAdapter() != null && hospital.getAdapter().getCount() == 2, 30_000));
        assertEquals("Government Hospital, Madurai", hospital.getText().toString());
        hospital.setText("Government General Hospital, Chennai", false);
        ((Button) pick.findViewById(R.id.continue_button)).performClick();
        Intent next = nextStarted(5_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("33101", msd.getHospCode());
        assertEquals("https://his.example", msd.getHospUrl());
        assertEquals("Government General Hospital, Chennai", msd.getHospName());
    }

    @Test
    public void homeLoadsThePatientOfTheChosenPin() throws Exception {
        bodyKey();
        msd.setMobileNo("9876543210");
        msd.setHospUrl("https://hmis.example");
        msd.setCrNo("331022500002");
        msd.setWhichModuleToLogin("patientlogin");
        Host.launch(new Intent(app, MainActivity.class));
        assertTrue(Host.until(() -> msd.getPatientDetails() != null, 30_000));
        assertEquals("331022500002", msd.getPatientDetails().getCrno());
        assertEquals("Arun Kumar Raman", msd.getPatName());
    }

    @Test
    public void homeWithoutAPatientOffersAnotherPinOrLogout() throws Exception {
        bodyKey();
        msd.setMobileNo("9000000001");
        msd.setHospUrl("https://his.example");
        msd.setWhichModuleToLogin("patientlogin");
        Host.launch(new Intent(app, MainActivity.class));
        Dialog[] found = new Dialog[1];
        assertTrue(Host.until(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialogTitle) != null).findFirst().orElse(null)) != null, 30_000));
        Dialog dialog = found[0];
        assertEquals("No User Found", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        dialog.findViewById(R.id.btnSelectAnother).performClick();
        assertEquals(SelectCrActivity.class.getName(), nextStarted(5_000).getComponent().getClassName());
    }
}
