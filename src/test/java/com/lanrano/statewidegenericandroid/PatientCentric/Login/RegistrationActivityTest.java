package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.lanrano.statewidegenericandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /** The form as the login screen leaves it: the mobile number known, districts of the default state loaded. */
    private Activity form(String mobileNo, String hospCode) throws Exception {
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("mobileno", mobileNo)
                .putString("moduleName", "patientlogin").putString("hospCode", hospCode).commit();
        Activity a = Host.launch(new Intent(app, RegistrationActivity.class));
        Spinner district = a.findViewById(R.id.sdistrict);
        assertTrue(Host.until(() -> district.getCount() > 0, 20_000));
        assertEquals("Tamil Nadu", ((Spinner) a.findViewById(R.id.sstate)).getSelectedItem().toString());
        return a;
    }

    private static void fill(Activity a, String name, String age, int gender, String email) {
        ((EditText) a.findViewById(R.id.efname)).setText(name);
        ((EditText) a.findViewById(R.id.eage)).setText(age);
        ((EditText) a.findViewById(R.id.eemail)).setText(email);
        ((Spinner) a.findViewById(R.id.sgender)).setSelection(gender);
    }

    @Test
    public void formRulesStopBeforeTheConsentDialog() throws Exception {
        Activity a = form("9876543210", "");
        fill(a, "Ravi", "34", 1, "");
        a.findViewById(R.id.btn_register).performClick();
        assertEquals("Please Select Hospital", ShadowToast.getTextOfLatestToast());

        a = form("9876543210", "33102");
        String[][] cases = {
                {"Ravi 2", "34", "1", "", "Patient name cannot be numeric!"},
                {"Ravi", "034", "1", "", "Age cannot begin with 0!"},
                {"Ravi", "126", "1", "", "Age cannot be greater than 125!"},
                {"Ravi", "34", "0", "", "Gender is mandatory!"},
                {"Ravi", "34", "1", "ravi@", "Please enter a valid Email address."},
        };
        for (String[] c : cases) {
            fill(a, c[0], c[1], Integer.parseInt(c[2]), c[3]);
            Host.until(() -> false, 100);
            a.findViewById(R.id.btn_register).performClick();
            assertEquals(c[0] + "/" + c[1], c[4], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        a = form("5876543210", "33102");
        fill(a, "Ravi", "34", 1, "");
        Host.until(() -> false, 100);
        a.findViewById(R.id.btn_register).performClick();
        assertEquals("Mobile number should begin with 6, 7, 8 or 9!", ShadowToast.getTextOfLatestToast());
    }
}
