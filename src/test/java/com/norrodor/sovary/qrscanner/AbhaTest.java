/*
 * Drives the ABHA screens from the patient home against the ABHA routes of AbhaRoutes, on a
 * phone-sized screen. The home helper signs in with a mobile number's OTP and a PIN, picks a
 * hospital when asked, and waits until the loaded patient carries that PIN. The abha helper opens
 * the ABHA tile's Link or Create screen. The otp helper requests an OTP, reads the one the server
 * recorded for the address or number it was sent to, and submits it or a wrong one. The tests
 * cover a wrong OTP and a taken address, creation by mobile and by ABHA number with linking to the
 * PIN, and links refused because the PIN already holds another address.
 */
package com.norrodor.sovary.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lanrano.statewidegenericandroid.PatientCentric.Login.HospitalSelectionActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.registration.AbhaRegistrationResponseActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.norrodor.sovary.qrscanner.registrationmobileno.ResponseAbhaAddressCreationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.ShowAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.util.ManagingSharedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.his.AbhaRoutes;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
// a phone's screen: the four PINs of the family's mobile number and every tile of the home are in view
@Config(qualifiers = "w411dp-h891dp")
public class AbhaTest {
    /**
     * Hospital chosen when the PIN is known at more than one hospital.
     */
    static final String CHENNAI = "Government General Hospital, Chennai";
    /**
     * Text the app shows, as a toast and in a dialog, when the server refuses to link an address
     * to the PIN.
     */
    static final String LINK_FAILED = "Unable to link ABHA with Your PIN Number. Please try again later.";
    /**
     * Application context for reading the ABHA module's stored data after each flow.
     */
    final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /**
     * The patient's home, from the app's start: the OTP login of the mobile number, the PIN, the
     * hospital given when the PIN is known at several, once the home has loaded the patient.
     */
    static Activity home(String mobile, String pin, String hospital) throws Exception {
        PatientHomeTestKt.tapPin(PatientHomeTestKt.pinList(mobile), pin);
        // A null hospital skips the selection screen; pass one only when the PIN leads to
        // HospitalSelectionActivity.
        if (hospital != null) {
            Activity pick = Host.next(30_000);
            assertTrue(String.valueOf(pick), pick instanceof HospitalSelectionActivity);
            PatientHomeTestKt.chooseHospital(pick, hospital);
        }
        Activity home = PatientHomeTestKt.homeWithoutLocation();
        // This is the patient app's ManagingSharedData, distinct from the ABHA module's class
        // imported above.
        com.lanrano.statewidegenericandroid.util.ManagingSharedData msd = new com.lanrano.statewidegenericandroid.util.ManagingSharedData(home);
        // The home loads the patient after it opens; comparing from pin avoids a null crno, and
        // the wait ends only once this PIN's patient is stored.
        assertTrue(Host.until(() -> msd.getPatientDetails() != null && pin.equals(msd.getPatientDetails().getCrno()), 30_000));
        return home;
    }

    /** The home's ABHA tile, then the dialog's button (Link or Create): the screen it opens. */
    static Activity abha(Activity home, String button) throws Exception {
        PatientHomeTestKt.tapText(home, "ABHA");
        PatientHomeTestKt.tapText(home, button);
        return Host.next(5_000);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the id, asks for the OTP, types the OTP the SMS to sentTo carries (or a wrong one) and verifies. */
    public static void otp(Activity a, String id, String sentTo, boolean right) throws Exception {
        ((EditText) a.findViewById(R.id.edt_abha_id)).setText(id);
        // The toast count is taken before the click so that only a toast shown after it ends the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_get_otp).performClick();
        assertTrue(Host.until(() -> ShadowToast.shownToastCount() > toasts, 20_000));
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        // AbhaRoutes.send records each OTP in a system property keyed by the address or mobile it
        // went to; for a login by ABHA address that is the address itself.
        String otp = AbhaRoutes.otp(sentTo);
        ((EditText) a.findViewById(R.id.edt_otp)).setText(right ? otp : String.format("%06d", (Integer.parseInt(otp) + 1) % 1_000_000));
        a.findViewById(R.id.btn_verify).performClick();
    }

    boolean toast(String text) throws Exception {
        // Only the latest toast's text is compared, so this is true once that toast has the text,
        // within 20 seconds.
        return Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20_000);
    }

    @Test
    public void wrongOtpGoesNoFurtherAndAnAddressCreatedByMobileIsLinkedOnceItIsFree() throws Exception {
        Activity login = abha(home("9840012345", "331022600000001", CHENNAI), "Link");
        assertTrue(String.valueOf(login), login instanceof LoginWithABHAAddress);
        // The verify route gives 401 for the wrong OTP, which the app shows as "Authentication
        // Error.".
        otp(login, "kavitha.r@abdm", "kavitha.r@abdm", false);
        assertTrue(toast("Authentication Error."));
        // No activity was started from the login screen after the failed verify.
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.btn_create).performClick();
        Activity create = Host.next(5_000);
        assertTrue(String.valueOf(create), create instanceof CreateAbhaActivity);
        otp(create, "9123456780", "9123456780", true);
        Activity show = Host.next(20_000);
        assertTrue(String.valueOf(show), show instanceof ShowAbhaAddressActivity);
        RadioGroup mapped = show.findViewById(R.id.radioGroup);
        // The routes sort a mobile's addresses, so child 0 is the alphabetically first address
        // mapped to that mobile.
        assertEquals("arun.k@abdm", ((TextView) mapped.getChildAt(0)).getText().toString());
        show.findViewById(R.id.btn_success).performClick();
        Activity form = Host.next(5_000);
        assertTrue(String.valueOf(form), form instanceof CreateProfile);
        assertEquals("Meena", text(form, R.id.edt_first_name));
        ((EditText) form.findViewById(R.id.edt_dob)).setText("2-6-1984");
        ((EditText) form.findViewById(R.id.edt_state)).setText("Tamil Nadu");
        ((EditText) form.findViewById(R.id.edt_district)).setText("Chennai");
        ((EditText) form.findViewById(R.id.edt_abha_address)).setText("arun.k");
        form.findViewById(R.id.btn_submit).performClick();
        // This address already exists, so createphr answers 409, which the app shows with this
        // toast and stays on the form.
        assertTrue(toast("Internal Server Error."));
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.edt_abha_address)).setText("meena.r");
        form.findViewById(R.id.btn_submit).performClick();
        Activity done = Host.next(20_000);
        assertTrue(String.valueOf(done), done instanceof ResponseAbhaAddressCreationActivity);
        assertEquals("Your ABHA Address is created Successfully: meena.r@abdm", text(done, R.id.Success));
        // After creation the app links the new address to the PIN; the ABHA module then stores it
        // as the NDHM health id.
        assertTrue(toast("ABHA is successfully linked with Your PIN Number"));
        assertEquals("meena.r@abdm", new ManagingSharedData(app).getNdhmHealthId());
    }

    @Test
    public void createAbhaAddressByAbhaNumberListsItsAddressesCreatesAndLinks() throws Exception {
        // A null hospital: this PIN needs no hospital choice.
        Activity create = abha(home("9123456780", "331022600000002", null), "Create");
        assertTrue(String.valueOf(create), create instanceof CreateAbhaActivity);
        // The ABHA number is sent with hyphens; the route strips them, finds the number's holder
        // and sends the OTP to the holder's mobile, which is why sentTo is a mobile number.
        otp(create, "91-4021-7733-1086", "9876543210", true);
        Activity show = Host.next(20_000);
        assertTrue(String.valueOf(show), show instanceof com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity);
        RadioGroup mapped = show.findViewById(R.id.radioGroup);
        // Both addresses mapped to this ABHA number are listed, sorted, so index 1 is the later
        // one.
        assertEquals(2, mapped.getChildCount());
        assertEquals("kavitha.raman@abdm", ((TextView) mapped.getChildAt(1)).getText().toString());
        show.findViewById(R.id.btn_success).performClick();
        Activity form = Host.next(5_000);
        assertTrue(String.valueOf(form), form instanceof com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity);
        ((EditText) form.findViewById(R.id.edt_abha_address)).setText("kavitha.hn");
        form.findViewById(R.id.btn_submit).performClick();
        Activity done = Host.next(20_000);
        assertTrue(String.valueOf(done), done instanceof com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity);
        assertEquals("Your ABHA Address is created Successfully: kavitha.hn@abdm", text(done, R.id.Success));
        assertTrue(toast("ABHA is successfully linked with Your PIN Number"));
        assertEquals("kavitha.hn@abdm", new ManagingSharedData(app).getNdhmHealthId());
    }

    @Test
    public void abhaCardOfTheLinkedAccountAndLinksToAPinHeldByAnotherAbhaFail() throws Exception {
        Activity login = abha(home("9876543210", "331022500000002", CHENNAI), "Link");
        assertTrue(String.valueOf(login), login instanceof LoginWithABHAAddress);
        // The right OTP gets a token for that address, and the profile screen opens; this PIN had
        // no linked address, so linking succeeds.
        otp(login, "arun.k@abdm", "arun.k@abdm", true);
        Activity profile = Host.next(20_000);
        assertTrue(String.valueOf(profile), profile instanceof AbhaRegistrationResponseActivity);
        assertEquals("Male", text(profile, R.id.GenderView));
        assertTrue(toast("ABHA is successfully linked with Your PIN Number"));
        // The card button is checked on the login screen, which stays open under the profile
        // screen.
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_abha_card).getVisibility());
        login.findViewById(R.id.btn_abha_card).performClick();
        Activity card = Host.next(5_000);
        assertTrue(String.valueOf(card), card instanceof AbhaCardActivity);
        // The card loads after the screen opens, so the test waits until the view reports a PDF.
        assertTrue(Host.until(() -> text(card, R.id.pdfView).startsWith("PDF, "), 20_000));

        // the PIN is linked to arun.k@abdm: another ABHA address logged in by mobile is not linked
        otp(login, "9876543210", "9876543210", true);
        assertTrue(Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Choose your ABHA address".contentEquals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 20_000));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // The item is found by its text, so its position in the dialog does not matter.
        shadowOf(choose).clickOnItem(Arrays.asList(shadowOf(choose).getItems()).indexOf("kavitha.raman@abdm"));
        profile = Host.next(20_000);
        assertEquals("kavitha.raman@abdm", text(profile, R.id.abhaNoView));
        // confirmLinking returns result 0 because the PIN already holds another address, so the
        // app shows the refusal as both a toast and a dialog.
        assertTrue(toast(LINK_FAILED));
        assertEquals(LINK_FAILED, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // nor one created by mobile
        login.findViewById(R.id.btn_create).performClick();
        Activity create = Host.next(5_000);
        otp(create, "9123456780", "9123456780", true);
        // The screen after the OTP lists the mobile's addresses; its confirm button opens the
        // profile form.
        Host.next(20_000).findViewById(R.id.btn_success).performClick();
        Activity form = Host.next(5_000);
        ((EditText) form.findViewById(R.id.edt_dob)).setText("5-11-1975");
        ((EditText) form.findViewById(R.id.edt_state)).setText("Tamil Nadu");
        ((EditText) form.findViewById(R.id.edt_district)).setText("Madurai");
        ((EditText) form.findViewById(R.id.edt_abha_address)).setText("arun.kr");
        // The last toast already reads LINK_FAILED from the mobile login, so the wait also
        // requires a new toast after this submit.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btn_submit).performClick();
        Activity done = Host.next(20_000);
        // Creating the address itself succeeds; only linking it to the PIN is refused.
        assertTrue(String.valueOf(done), done instanceof ResponseAbhaAddressCreationActivity);
        assertTrue(Host.until(() -> ShadowToast.shownToastCount() > toasts && LINK_FAILED.equals(ShadowToast.getTextOfLatestToast()), 20_000));
        // neither refused address is kept: the linked one stays
        assertEquals("arun.k@abdm", new ManagingSharedData(app).getNdhmHealthId());
    }
}
