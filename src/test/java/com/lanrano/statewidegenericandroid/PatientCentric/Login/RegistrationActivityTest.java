package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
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

    private static Spinner spinnerAt(Dialog d, int id, int count) throws InterruptedException {
        Spinner s = d.findViewById(id);
        assertTrue(Host.until(() -> s.getCount() >= count, 20_000));
        return s;
    }

    private static CheckBox checkBox(View v) {
        if (v instanceof CheckBox) return (CheckBox) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CheckBox c = checkBox(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    @Test
    public void newPatientPicksAHospitalConsentsAndGetsAPin() throws Exception {
        Activity a = form("9876543210", "");
        a.findViewById(R.id.select_hospital).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20_000));
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner district = spinnerAt(picker, R.id.spinner1, 1);
        district.setSelection(1); // Chennai
        Spinner hospital = spinnerAt(picker, R.id.spinner2, 1);
        assertTrue(Host.until(() -> hospital.getCount() == 2, 20_000));
        hospital.setSelection(1);
        Host.until(() -> false, 200);
        picker.findViewById(R.id.button1).performClick();
        assertEquals("Government Hospital, Egmore", ((android.widget.Button) a.findViewById(R.id.select_hospital)).getText().toString());

        fill(a, "ravi kumar", "34", 1, "ravi@mail.example");
        Host.until(() -> false, 200);
        a.findViewById(R.id.btn_register).performClick();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(consent.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        checkBox(consent.getWindow().getDecorView()).performClick();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Activity summary = Host.next(30_000);
        assertTrue(String.valueOf(summary), summary instanceof RegistrationSummaryActivity);
        String pin = new ManagingSharedData(app).getCrNo();
        assertTrue(pin, pin.matches("33105\\d{8}"));
        assertEquals("PIN: " + pin, ((android.widget.TextView) summary.findViewById(R.id.tv_crno)).getText().toString());
        assertTrue(Host.texts(summary.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0).startsWith("Ravi Kumar (34 Yr/M)"));

        summary.findViewById(R.id.btn_done).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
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
