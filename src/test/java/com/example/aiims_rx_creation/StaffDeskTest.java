/*
 * Robolectric tests that drive the staff side of the app through its real screens: staff sign-in
 * and logout, a nurse's revisit, new department visit, vitals and discharge, the
 * forgotten-password OTP flow, and biomedical waste collection. Each test starts from Host.setUp
 * and reaches its screen through chained helpers: staffLogin opens the desk from the patient login
 * form, nurseHome signs in as a nurse, and revisit continues from that home screen. The helpers
 * poll through Host.until, giving each condition a limit in milliseconds, to find texts, dialogs,
 * list rows and the next started activity. Assertions read Robolectric's latest toast, dialog and
 * popup, so each check belongs right after the click that produced it.
 */
package com.example.aiims_rx_creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.aiims_rx_creation.BioMedicalWaste.BmwDashboardActivity;
import com.example.aiims_rx_creation.Nurse.Bottom_sheet;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.Nurse.patient_vitals;
import com.example.aiims_rx_creation.Nurse.Discharge.PatientDischargeActivity;
import com.example.aiims_rx_creation.activity.CreateNewPassActivity;
import com.example.aiims_rx_creation.activity.ForgetPasswordActivity;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.qrscanner.SimpleScannerActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

/**
 * Views are laid out at 411 by 891 dp, so the on-screen checks made with getGlobalVisibleRect
 * depend on this size; the waste test also sets a German locale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StaffDeskTest {
    /**
     * The application context is used both for shadowOf(app), which reports started activities and
     * popups, and to build ManagingSharedData for reading stored login values.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Runs before every test, so each test starts from the state Host.setUp sets up.
     */
    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /**
     * Gathers the texts under v into a fresh list through Host.texts; shows and dialogShowing
     * match against this list.
     */
    private static List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    /**
     * Matches substrings, so "Cardiology" is found in "Cardiology / Unit 1"; a view with no texts
     * gives false.
     */
    private static boolean shows(View v, String text) {
        for (String t : texts(v)) if (t.contains(text)) return true;
        return false;
    }

    /**
     * The one-element array carries the dialog out of the lambda, because a lambda cannot assign a
     * local. Only the latest dialog is examined, so an older dialog with the text is not found.
     * The assertion repeats the check because the result of the wait is not used, and its message
     * names the missing text.
     */
    private static Dialog dialogShowing(String text) throws Exception {
        Dialog[] d = new Dialog[1];
        Host.until(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].getWindow() != null
                && shows(d[0].getWindow().getDecorView(), text), 20_000);
        assertTrue("no dialog with " + text, d[0] != null && shows(d[0].getWindow().getDecorView(), text));
        return d[0];
    }

    /**
     * Measures at exactly 1080 px wide and at most 4000 px high, then lays out at least 2000 px
     * tall. For example, a list measured at 600 px is laid out at 2000, which gives it room to
     * bind rows.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 2000));
    }

    /** The row of a list whose texts contain the text. */
    private static View row(RecyclerView rv, String text) throws Exception {
        // Lays the list out again on each poll, so rows whose data arrives later become children;
        // if several rows match, the last one wins.
        View[] found = new View[1];
        Host.until(() -> {
            layout(rv);
            for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        }, 20_000);
        assertNotNull("no row " + text, found[0]);
        return found[0];
    }

    /**
     * Returns null when no activity is started within ms; the OTP test relies on this through
     * assertNull(nextIntent(500)).
     */
    private Intent nextIntent(long ms) throws Exception {
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /** The staff sign-in as a person takes it, from the app's first screen, up to the desk it opens. */
    public static Activity staffLogin(String user, String password) throws Exception {
        // Starts from the patient login form and clicks every touchable Button whose text is
        // exactly "Login as Staff".
        Activity login = PatientHomeTestKt.loginForm();
        for (View b : login.getWindow().getDecorView().getTouchables()) {
            if (b instanceof Button && "Login as Staff".contentEquals(((Button) b).getText())) b.performClick();
        }
        // The staff desk must be a LoginDrDesk. A null user returns the desk unfilled, for tests
        // that type their own credentials or open other links.
        Activity desk = Host.next(10_000);
        assertTrue(String.valueOf(desk), desk instanceof LoginDrDesk);
        if (user == null) return desk;
        ((EditText) desk.findViewById(R.id.usernameEditText)).setText(user);
        ((EditText) desk.findViewById(R.id.passwordEditText)).setText(password);
        desk.findViewById(R.id.continueButton).performClick();
        // Returns whatever activity the sign-in opens, and each caller checks its type.
        return Host.next(20_000);
    }

    /**
     * The home screen is the view of the fragment held in frame_layout on the NurseDashboard.
     */
    private static View nurseHome() throws Exception {
        Activity nurse = staffLogin("nurse1", "Nurse@123");
        assertTrue(String.valueOf(nurse), nurse instanceof NurseDashboard);
        return ((FragmentActivity) nurse).getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    /** Save on the visit sheet that a unit's row opens. */
    private static Bottom_sheet saveVisitSheet(Activity a) throws Exception {
        // A wait whose condition is never true just lets 200 ms pass, so the sheet fragment can
        // attach. If several Bottom_sheet fragments exist, the last one is used.
        Host.until(() -> false, 200);
        Bottom_sheet sheet = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f instanceof Bottom_sheet) sheet = (Bottom_sheet) f;
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.saveButton).performClick();
        return sheet;
    }

    /** Revisit by the PIN typed in: the patient's screen with the earlier visits. */
    private static Activity revisit(String pin) throws Exception {
        // The revisit radio button is chosen before the PIN is typed. The limit is 30 s because
        // the patient lookup has to finish before the demographic screen opens.
        View home = nurseHome();
        home.findViewById(R.id.rbPatientRevisit).performClick();
        ((EditText) home.findViewById(R.id.editTextCrNo)).setText(pin);
        home.findViewById(R.id.ProceedButton).performClick();
        Activity demo = Host.next(30_000);
        assertTrue(String.valueOf(demo), demo instanceof patientDemographic);
        return demo;
    }

    /** The row of the visit history that shows the text, as the screen itself lays it out, on screen. */
    private static View visibleRow(Activity demo, String text) throws Exception {
        // Unlike row, this does not lay the list out itself. A positive height and a visible
        // rectangle therefore prove that the screen's own layout, at the configured size, put the
        // row on screen.
        RecyclerView visits = demo.findViewById(R.id.PatientVitalsRv);
        View[] found = new View[1];
        Host.until(() -> {
            for (int i = 0; i < visits.getChildCount(); i++) {
                View row = visits.getChildAt(i);
                if (shows(row, text) && row.getHeight() > 0 && row.getGlobalVisibleRect(new Rect())) found[0] = row;
            }
            return found[0] != null;
        }, 20_000);
        assertNotNull("no visible row " + text + " in a list " + visits.getHeight() + " px high", found[0]);
        return found[0];
    }

    /** Types the start of an entry into a field and taps the entry in the dropdown it shows. */
    private static void choose(AutoCompleteTextView field, String typed, String entry) throws Exception {
        field.requestFocus();
        field.setText(typed);
        // Reads the private mPopup field of AutoCompleteTextView by reflection to reach its
        // ListPopupWindow, so this depends on that framework field name.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListPopupWindow dropdown = (ListPopupWindow) popup.get(field);
        ListView[] list = new ListView[1];
        Host.until(() -> {
            field.showDropDown();
            list[0] = dropdown.getListView();
            // Waits until every adapter entry has a child view, so getChildAt(i) in the click loop
            // below matches position i.
            if (list[0] == null || list[0].getCount() == 0 || list[0].getChildCount() != list[0].getCount()) return false;
            // the list shows the entries filtered by what was typed: each has a word that starts with it
            for (int i = 0; i < list[0].getCount(); i++) {
                // A space is put before both strings so only the start of a word matches. For
                // example, " discharge on request" contains " disch", but " disch" would not be
                // found inside a word such as "undischarged".
                if (!(" " + list[0].getItemAtPosition(i)).toLowerCase().contains(" " + typed.toLowerCase())) return false;
            }
            return true;
        }, 5_000);
        for (int i = 0; i < list[0].getCount(); i++) {
            if (entry.equals(String.valueOf(list[0].getItemAtPosition(i)))) {
                list[0].performItemClick(list[0].getChildAt(i), i, list[0].getItemIdAtPosition(i));
                // Lets 100 ms pass so the click can write the entry into the field before its text
                // is checked.
                Host.until(() -> false, 100);
                assertEquals(entry, field.getText().toString());
                return;
            }
        }
        // The error names the field by its hint, since the field itself shows no label text.
        throw new AssertionError("no entry " + entry + " in the dropdown of " + field.getHint());
    }

    @Test
    public void staffLoginRejectsAWrongPasswordThenOpensTheDeskOfTheUsersRoleWhoseProfileLogsOut() throws Exception {
        // Opens the desk without credentials so a wrong password can be tried before the right
        // one.
        Activity desk = staffLogin(null, null);
        ((EditText) desk.findViewById(R.id.usernameEditText)).setText("nurse1");
        ((EditText) desk.findViewById(R.id.passwordEditText)).setText("Doctor@123");
        desk.findViewById(R.id.continueButton).performClick();
        // A wrong password only raises a toast, and no activity is started.
        assertTrue(Host.until(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()), 20_000));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        ((EditText) desk.findViewById(R.id.passwordEditText)).setText("Nurse@123");
        desk.findViewById(R.id.continueButton).performClick();
        Activity nurse = Host.next(20_000);
        assertTrue(String.valueOf(nurse), nurse instanceof NurseDashboard);
        // After a nurse signs in, ManagingSharedData holds the display name, hospital code, seat
        // id and the module chosen for login.
        ManagingSharedData msd = new ManagingSharedData(app);
        assertEquals("Anita Devi", msd.getUserDisplayName());
        assertEquals("33102", msd.getHospCode());
        assertEquals("101", msd.getSeatId());
        assertEquals("nurselogin", msd.getWhichModuleToLogin());

        nurse.findViewById(R.id.profile).performClick();
        Host.until(() -> false, 100);
        // Tapping profile swaps the fragment in frame_layout, so the profile view is read from the
        // same container as the home screen.
        View profile = ((FragmentActivity) nurse).getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        assertEquals("Anita Devi", ((TextView) profile.findViewById(R.id.usernameTextview)).getText().toString());
        profile.findViewById(R.id.logout).performClick();
        Intent next = nextIntent(5_000);
        assertEquals(LoginMainScreenActivity.class.getName(), next.getComponent().getClassName());
        // Logout opens LoginMainScreenActivity and leaves the stored username empty.
        assertEquals("", new ManagingSharedData(app).getUsername());
    }

    @Test
    public void nurseRevisitSavesAVisitAndItsVitals() throws Exception {
        Activity demo = revisit("331022500000012");
        assertEquals("Ravi Kumar", ((TextView) demo.findViewById(R.id.name)).getText().toString());

        // The row in the visit history must be on screen, and so must its Circle_image, before the
        // image is tapped to open the visit sheet.
        View row = visibleRow(demo, "General Medicine");
        assertTrue(row.findViewById(R.id.Circle_image).getGlobalVisibleRect(new Rect()));
        row.findViewById(R.id.Circle_image).performClick();
        saveVisitSheet(demo);
        // Saving the sheet shows a confirmation dialog with the queue number; btn_capture on it
        // opens the vitals screen.
        Dialog saved = dialogShowing("Queue No");
        saved.findViewById(R.id.btn_capture).performClick();
        Activity vitals = Host.next(20_000);
        assertTrue(String.valueOf(vitals), vitals instanceof patient_vitals);
        // Waits for the progress card to hide, so Save is pressed only after the screen has
        // loaded.
        Host.until(() -> vitals.findViewById(R.id.progressBarCardView).getVisibility() != View.VISIBLE, 20_000);

        // Validation goes in order: no vitals asks for at least one; weight alone asks for height;
        // systolic pressure without diastolic asks for diastolic; the full set saves.
        vitals.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter atleast one vital to proceed further.", ShadowToast.getTextOfLatestToast());
        ((EditText) vitals.findViewById(R.id.et_weight)).setText("70");
        vitals.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter height to proceed.", ShadowToast.getTextOfLatestToast());
        ((EditText) vitals.findViewById(R.id.et_height)).setText("170");
        ((EditText) vitals.findViewById(R.id.et_bphigh)).setText("120");
        vitals.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter diastolic blood pressure to proceed.", ShadowToast.getTextOfLatestToast());
        ((EditText) vitals.findViewById(R.id.et_bplow)).setText("80");
        ((EditText) vitals.findViewById(R.id.et_pulse)).setText("72");
        vitals.findViewById(R.id.btn_save).performClick();
        dialogShowing("Vitals saved successfully.");
    }

    @Test
    public void nurseOpensAVisitInADepartmentThePatientHasNotVisited() throws Exception {
        Activity demo = revisit("331022500000012");
        demo.findViewById(R.id.newDepartmentvisitButton).performClick();
        Activity units = Host.next(20_000);
        assertTrue(String.valueOf(units), units instanceof newDepartmentVisit);
        // The unit list is the first child of the activity's content view, not a view with its own
        // id.
        ListView list = (ListView) ((ViewGroup) units.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Host.until(() -> list.getAdapter().getCount() > 0, 20_000));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(String.valueOf(list.getAdapter().getItem(i)));
        // Only departments the patient has not visited are offered: Cardiology appears and General
        // Medicine, already in the history, does not.
        assertTrue(shown.toString(), shown.contains("Cardiology / Unit 1") && !shown.contains("General Medicine / Unit 1"));
        int cardiology = shown.indexOf("Cardiology / Unit 1");
        // Waits for the Cardiology child to exist and be visible before clicking it; its position
        // is also passed as the item id.
        assertTrue(Host.until(() -> list.getChildAt(cardiology) != null && list.getChildAt(cardiology).getGlobalVisibleRect(new Rect()), 5_000));
        list.performItemClick(list.getChildAt(cardiology), cardiology, cardiology);
        // the nurse closes the sheet while the visit is saving
        saveVisitSheet(units).getView().findViewById(R.id.crossImageView).performClick();
        // The confirmation still appears after the sheet is closed, so the save finishes on its
        // own.
        Dialog saved = dialogShowing("in Cardiology( Unit 1 ) with Queue No");
        // Skipping vitals returns to a patientDemographic screen whose history now has a
        // Cardiology row with a visible capture-vitals button.
        saved.findViewById(R.id.btn_skip).performClick();
        Activity again = Host.next(20_000);
        assertTrue(String.valueOf(again), again instanceof patientDemographic);
        assertTrue(visibleRow(again, "Cardiology").findViewById(R.id.CaptureVitalsButton).isShown());
    }

    @Test
    public void forgotPasswordTakesAUserThroughTheOtpToANewPasswordAndBackToLogin() throws Exception {
        Activity desk = staffLogin(null, null);
        desk.findViewById(R.id.forgotPasswordTextView).performClick();
        Activity forgot = Host.next(10_000);
        assertTrue(String.valueOf(forgot), forgot instanceof ForgetPasswordActivity);
        forgot.findViewById(R.id.continueButton).performClick();
        // An empty username is rejected with a toast before any OTP sheet opens.
        assertEquals("Username is required", ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.usernameEditText)).setText("nurse1");
        forgot.findViewById(R.id.continueButton).performClick();
        Host.until(() -> false, 200);
        // The OTP sheet is a fragment found by its tag once 200 ms have passed.
        View sheet = ((FragmentActivity) forgot).getSupportFragmentManager().findFragmentByTag("OtpBottomSheetFragment").getView();
        int[] boxes = {R.id.otpEditText1, R.id.otpEditText2, R.id.otpEditText3, R.id.otpEditText4, R.id.otpEditText5, R.id.otpEditText6};
        // Fills only the first five of the six boxes, so Submit says the OTP is required and no
        // activity starts within 500 ms.
        for (int i = 0; i < boxes.length - 1; i++) ((EditText) sheet.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        sheet.findViewById(R.id.submitOtpButton).performClick();
        assertEquals("OTP is required", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(500));
        // All six boxes, filled with the digits 1 to 6, let Submit open the new-password screen.
        for (int i = 0; i < boxes.length; i++) ((EditText) sheet.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        sheet.findViewById(R.id.submitOtpButton).performClick();
        Activity create = Host.next(10_000);
        assertTrue(String.valueOf(create), create instanceof CreateNewPassActivity);

        create.findViewById(R.id.save_Button).performClick();
        // Empty fields are rejected first. A mismatch is reported and clears only the confirm
        // field, so just that field is retyped before the save that returns to LoginDrDesk.
        assertEquals("Both fields are required", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.newPassswordEditText)).setText("Nurse@456");
        ((EditText) create.findViewById(R.id.confirmPasswordEditText)).setText("Nurse@465");
        create.findViewById(R.id.save_Button).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) create.findViewById(R.id.confirmPasswordEditText)).getText().toString());
        ((EditText) create.findViewById(R.id.confirmPasswordEditText)).setText("Nurse@456");
        create.findViewById(R.id.save_Button).performClick();
        assertEquals(LoginDrDesk.class.getName(), nextIntent(5_000).getComponent().getClassName());
    }

    @Test
    public void nurseHomeChecksTheInputLengthAndBlocksADeceasedPatient() throws Exception {
        View home = nurseHome();
        EditText input = home.findViewById(R.id.editTextCrNo);
        // Revisit accepts only a 15-digit PIN, so a 10-digit number is refused.
        home.findViewById(R.id.rbPatientRevisit).performClick();
        input.setText("9876543210");
        home.findViewById(R.id.ProceedButton).performClick();
        assertEquals("Please enter a valid PIN Number (15 digits).", ShadowToast.getTextOfLatestToast());

        // Discharge accepts 10 or 15 digits, so a 9-digit value gets the longer message.
        home.findViewById(R.id.rbDischarge).performClick();
        input.setText("331022500");
        home.findViewById(R.id.ProceedButton).performClick();
        assertEquals("Please enter a valid Phone Number (10 digits ) or PIN Number (15 digits).", ShadowToast.getTextOfLatestToast());

        // A well-formed phone number with no admission gets a dialog, not a toast.
        input.setText("9000000009");
        home.findViewById(R.id.ProceedButton).performClick();
        dialogShowing("No patient found admitted for the provided Phone Number.");

        home.findViewById(R.id.rbPatientRevisit).performClick();
        // A deceased patient is stopped with a dialog, and no activity is started.
        input.setText("331022500000043");
        home.findViewById(R.id.ProceedButton).performClick();
        dialogShowing("This patient is marked as deceased.");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nurseDischargesAnAdmittedPatientFoundByMobile() throws Exception {
        View home = nurseHome();
        // Discharge is looked up by a 10-digit mobile number.
        home.findViewById(R.id.rbDischarge).performClick();
        ((EditText) home.findViewById(R.id.editTextCrNo)).setText("9123456780");
        home.findViewById(R.id.ProceedButton).performClick();
        Activity discharge = Host.next(30_000);
        assertTrue(String.valueOf(discharge), discharge instanceof PatientDischargeActivity);
        assertTrue(shows(discharge.getWindow().getDecorView(), "Selvi K Anand"));
        // her husband, from the spouse slot of father/mother/spouse
        assertEquals("Spouse", ((TextView) discharge.findViewById(R.id.relationTextview)).getText().toString());
        assertEquals("Anand", ((TextView) discharge.findViewById(R.id.patientFatherSpouseTV)).getText().toString());

        // The discharge type is an AutoCompleteTextView whose adapter fills after loading, so the
        // test waits for entries.
        AutoCompleteTextView type = discharge.findViewById(R.id.dischargeTypeSpinner);
        assertTrue(Host.until(() -> type.getAdapter() != null && type.getAdapter().getCount() > 0, 20_000));
        assertEquals(5, type.getAdapter().getCount()); // types 8-12 only
        // For Discharge on Request the abscond section stays hidden.
        choose(type, "Disch", "Discharge on Request");
        assertEquals(View.GONE, discharge.findViewById(R.id.abscondLayout).getVisibility());
        discharge.findViewById(R.id.saveButton).performClick();
        dialogShowing("Selvi K Anand discharged successfully");
    }

    @Test
    @Config(qualifiers = "de-rDE") // a phone set to German writes decimals with a comma
    public void wasteIsCollectedForAScannedUncollectedKnownBarcodeWithAWeightAtTheChosenLocation() throws Exception {
        // The waste user signs in to BmwDashboardActivity, whose progress card must hide before
        // the bins are tapped.
        Activity bmw = staffLogin("bmw1", "Waste@123");
        assertTrue(String.valueOf(bmw), bmw instanceof BmwDashboardActivity);
        Host.until(() -> bmw.findViewById(R.id.progressBarCardView).getVisibility() != View.VISIBLE, 20_000);
        // Tapping a bin before a location is chosen shows a dialog, and its positive button
        // dismisses it.
        bmw.findViewById(R.id.yellowdustbinCV).performClick();
        ((AlertDialog) dialogShowing("Please select a location before proceeding.")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        bmw.findViewById(R.id.dropdownTextView).performClick();
        // The location list is in the latest popup window; row lays it out and picks Ward 3, which
        // the dropdown then shows with a "Ward - " prefix.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView places = popup.getContentView().findViewById(R.id.recyclerView);
        row(places, "Ward 3").performClick();
        assertEquals("Ward - Ward 3", ((TextView) bmw.findViewById(R.id.dropdownTextView)).getText().toString());

        bmw.findViewById(R.id.yellowdustbinCV).performClick();
        // The entry dialog is found by its Save text and stays open through the failed saves
        // below.
        Dialog entry = dialogShowing("Save");
        ((EditText) entry.findViewById(R.id.editTextBrNo)).setText("BMW3310200003");
        ((EditText) entry.findViewById(R.id.collectedbyEditText)).setText("Murugan");
        // With no weight entered, saving is refused before the barcode is checked.
        entry.findViewById(R.id.btnSave).performClick();
        assertEquals("Weight cannot be zero", ShadowToast.getTextOfLatestToast());

        ((EditText) entry.findViewById(R.id.weightGramsEditText)).setText("750");
        entry.findViewById(R.id.btnSave).performClick();
        // Even with a weight, an already collected barcode gets its own dialog and the collection
        // is not saved.
        dialogShowing("Barcode already collected").findViewById(R.id.dialog_button).performClick();

        ((EditText) entry.findViewById(R.id.editTextBrNo)).setText("BMW9999");
        entry.findViewById(R.id.btnSave).performClick();
        // An unknown barcode gets a different dialog, dismissed by its OK button.
        dialogShowing("Barcode Not Found").findViewById(R.id.dialog_button_ok).performClick();

        // the first tap on Scan asks for the camera; once allowed, the next tap opens the scanner
        entry.findViewById(R.id.imageViewBarcodeScanner).performClick();
        // Only the camera permission is requested. After Host.grant, the result is passed to the
        // activity by hand so the next tap on Scan opens the scanner.
        ShadowActivity.PermissionsRequest asked = shadowOf(bmw).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        Host.grant(Manifest.permission.CAMERA);
        bmw.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        entry.findViewById(R.id.imageViewBarcodeScanner).performClick();
        Activity scanner = Host.next(5_000);
        assertTrue(String.valueOf(scanner), scanner instanceof SimpleScannerActivity);
        // The scanner's content_frame holds a frame whose first child is an EditText and whose
        // second child submits the typed code.
        ViewGroup frame = (ViewGroup) ((ViewGroup) scanner.findViewById(R.id.content_frame)).getChildAt(0);
        ((EditText) frame.getChildAt(0)).setText("BMW3310200001");
        frame.getChildAt(1).performClick();
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are passed back to the dashboard, which writes the
        // code into the barcode field.
        shadowOf(bmw).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("BMW3310200001", ((EditText) entry.findViewById(R.id.editTextBrNo)).getText().toString());

        ((EditText) entry.findViewById(R.id.weightKgEditText)).setText("2");
        ((EditText) entry.findViewById(R.id.weightGramsEditText)).setText("500");
        entry.findViewById(R.id.btnSave).performClick();
        dialogShowing("Weight: 2.500 kg");
        assertFalse(entry.isShowing());
    }
}
