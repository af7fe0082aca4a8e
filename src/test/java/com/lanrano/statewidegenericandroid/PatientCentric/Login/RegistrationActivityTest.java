/*
 * Robolectric tests of the patient registration form, opened from the home's Patient tile as a
 * guest, after an OTP login of a mobile with no PINs, or from a signed-in PIN. form waits for the
 * form to load its districts, and pickHospital chooses a hospital through the
 * district-and-hospital dialog. register fills the fields, taps Register and expects a given toast
 * with no consent dialog. Each broken rule must stop with its toast before consent; only the last
 * test passes every rule, confirms consent and reaches the registration summary.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Shadows;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
// a phone's screen: every tile of the home is in view
@Config(qualifiers = "w411dp-h891dp")
public class RegistrationActivityTest {
    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /**
     * Gender is set by spinner position; the tests use 0 for no choice, which fails the gender
     * rule, and 1 or 2 otherwise.
     */
    private static void fill(Activity a, String name, String age, int gender, String email) {
        ((EditText) a.findViewById(R.id.efname)).setText(name);
        ((EditText) a.findViewById(R.id.eage)).setText(age);
        ((EditText) a.findViewById(R.id.eemail)).setText(email);
        ((Spinner) a.findViewById(R.id.sgender)).setSelection(gender);
    }

    /** The form once its state's districts show. */
    private static Activity form() throws Exception {
        // Waits for the registration screen to start, then for its district spinner to fill as the
        // sign that the form has loaded.
        Activity a = Host.next(30_000);
        assertTrue(String.valueOf(a), a instanceof RegistrationActivity);
        Spinner district = a.findViewById(R.id.sdistrict);
        assertTrue(Host.until(() -> district.getCount() > 0, 20_000));
        assertEquals("Tamil Nadu", ((Spinner) a.findViewById(R.id.sstate)).getSelectedItem().toString());
        return a;
    }

    /** The form's hospital dialog: Chennai, its first hospital, OK. */
    private static void pickHospital(Activity a) throws Exception {
        a.findViewById(R.id.select_hospital).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.spinner1) != null, 20_000));
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner districts = picker.findViewById(R.id.spinner1);
        assertTrue(Host.until(() -> districts.getCount() > 1, 20_000));
        districts.setSelection(1); // Chennai
        Spinner hospital = picker.findViewById(R.id.spinner2);
        // Chennai lists three hospitals; after a short pause, OK keeps whichever one the dialog
        // selected.
        assertTrue(Host.until(() -> hospital.getCount() == 3, 20_000));
        Host.until(() -> false, 200);
        picker.findViewById(R.id.button1).performClick();
    }

    /**
     * Keeps the latest alert dialog from before the tap; if validation passed, a consent dialog
     * would become the latest and assertSame would fail. The failure message names the case as
     * name/age.
     */
    private static void register(Activity a, String name, String age, int gender, String email, String message) throws Exception {
        fill(a, name, age, gender, email);
        // A brief pause so the new field values are in place before Register is tapped.
        Host.until(() -> false, 100);
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.btn_register).performClick();
        assertEquals(name + "/" + age, message, ShadowToast.getTextOfLatestToast());
        assertSame("no consent dialog", before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void formRulesStopBeforeTheConsentDialog() throws Exception {
        // without login, from the home's Patient tile: no hospital chosen, and no mobile number, which the form does not take typed
        Activity login = PatientHomeTestKt.loginForm();
        login.findViewById(R.id.tv_nrp).performClick(); // Continue without login
        Activity home = PatientHomeTestKt.homeWithoutLocation();
        PatientHomeTestKt.tapText(home, "Not now");
        PatientHomeTestKt.tapText(home, "Patient");
        Activity a = form();
        // As a guest, the missing hospital is reported first; once one is picked, the missing
        // mobile number comes next.
        register(a, "Ravi", "34", 1, "", "Please Select Hospital");
        pickHospital(a);
        register(a, "Ravi", "34", 1, "", "Mobile Number is mandatory!");

        // a mobile number without PINs, after its OTP login
        PatientHomeTestKt.otpLogin(login, "9000000009");
        // The OTP login of a mobile with no PINs starts registration again, now with that mobile
        // number, so the later rules can be reached.
        a = form();
        pickHospital(a);
        // Each case breaks one rule: a digit in the name, an age with a leading 0, an age over
        // 125, gender left at position 0, and an email without a domain.
        String[][] cases = {
                {"Ravi 2", "34", "1", "", "Patient name cannot be numeric!"},
                {"Ravi", "034", "1", "", "Age cannot begin with 0!"},
                {"Ravi", "126", "1", "", "Age cannot be greater than 125!"},
                {"Ravi", "34", "0", "", "Gender is mandatory!"},
                {"Ravi", "34", "1", "ravi@", "Please enter a valid Email address."},
        };
        // All cases run on the same form, each overwriting the previous values.
        for (String[] c : cases) register(a, c[0], c[1], Integer.parseInt(c[2]), c[3], c[4]);
    }

    @Test
    public void aFamilyMemberIsRegisteredAtTheHospitalOfTheChosenPin() throws Exception {
        // Kannan's PIN of the General Hospital, then the home's Patient tile; the hospital dialog is not opened
        PatientHomeTestKt.tapPin(PatientHomeTestKt.pinList("9000000001"), "331022500000043");
        PatientHomeTestKt.tapText(PatientHomeTestKt.homeWithoutLocation(), "Patient");
        Activity a = form();
        // The hospital comes from the chosen PIN and already shows on the button.
        assertEquals("Government General Hospital, Chennai", ((Button) a.findViewById(R.id.select_hospital)).getText().toString());
        fill(a, "Meena", "9", 2, "");
        Host.until(() -> false, 100);
        a.findViewById(R.id.btn_register).performClick();
        // Valid input opens the consent dialog; the first child of its view is tapped before the
        // positive button confirms.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) Shadows.shadowOf(consent).getView()).getChildAt(0).performClick();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming starts the summary screen, which reads the hospital URL saved for the
        // registration.
        Activity summary = Host.next(30_000);
        assertTrue(String.valueOf(summary), summary instanceof RegistrationSummaryActivity);
        assertEquals("https://hmis.example", new ManagingSharedData(summary).getHospUrl());
    }
}
