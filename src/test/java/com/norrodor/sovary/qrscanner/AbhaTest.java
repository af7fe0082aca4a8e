package com.norrodor.sovary.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.model.ABHAProfile;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.registration.AbhaRegistrationResponseActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.norrodor.sovary.qrscanner.registrationmobileno.ResponseAbhaAddressCreationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.ShowAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.util.ManagingSharedData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.his.AbhaRoutes;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class AbhaTest {
    static final String LINK_FAILED = "Unable to link ABHA with Your PIN Number. Please try again later.";
    final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /** The extras MainActions.goToABHALink / goToABHACreate send, for a patient at the hospital that registered the PIN. */
    Intent fromDashboard(Class<?> screen, String crno) {
        String ip = AppUtilityFunctions.getIp(app, null);
        return new Intent(app, screen).putExtra("mobileno", "9876543210").putExtra("crno", crno).putExtra("abhaAddress", "")
                .putExtra("abdmlinkConfirm", ip + "/HISServices/service/ndhmHealthIdService/confirmLinking/v1?healthId=")
                .putExtra("abhaLinkingStatus", ip + "/HISServices/service/ndhmHealthIdService/linkingstatus")
                .putExtra("abdmlinkHosCode", crno.substring(0, 5)).putExtra("Fname", "Kavitha").putExtra("Lname", "Raman")
                .putExtra("Address", "12 Anna Salai").putExtra("GenderCode", "F");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the id, asks for the OTP, types the OTP the SMS to sentTo carries (or a wrong one) and verifies. */
    public static void otp(Activity a, String id, String sentTo, boolean right) throws Exception {
        ((EditText) a.findViewById(R.id.edt_abha_id)).setText(id);
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.btn_get_otp).performClick();
        assertTrue(Host.until(() -> ShadowToast.shownToastCount() > toasts, 20_000));
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        String otp = AbhaRoutes.otp(sentTo);
        ((EditText) a.findViewById(R.id.edt_otp)).setText(right ? otp : String.format("%06d", (Integer.parseInt(otp) + 1) % 1_000_000));
        a.findViewById(R.id.btn_verify).performClick();
    }

    boolean toast(String text) throws Exception {
        return Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20_000);
    }

    @Test
    public void loginWithAbhaAddressShowsTheProfileAndLinksItToThePin() throws Exception {
        Activity login = Host.launch(fromDashboard(LoginWithABHAAddress.class, "331012500000001"));
        otp(login, "kavitha.r", "kavitha.r@abdm", true);
        Activity profile = Host.next(20_000);
        assertTrue(String.valueOf(profile), profile instanceof AbhaRegistrationResponseActivity);
        assertEquals("Your ABHA Profile is Already Exists\nPlease Login", text(profile, R.id.resultTextView1));
        assertEquals("Kavitha  Raman", text(profile, R.id.NameView));
        assertEquals("kavitha.r@abdm", text(profile, R.id.abhaNoView));
        assertEquals("Female", text(profile, R.id.GenderView));
        assertEquals("12-3-1988", text(profile, R.id.dobView));
        assertTrue(toast("ABHA is successfully linked with Your PIN Number"));
        assertEquals("kavitha.r@abdm", new ManagingSharedData(app).getNdhmHealthId());
    }

    @Test
    public void createAbhaAddressByMobileCreatesAndLinksIt() throws Exception {
        Activity create = Host.launch(fromDashboard(CreateAbhaActivity.class, "331022600000001"));
        otp(create, "9876543210", "9876543210", true);
        Activity show = Host.next(20_000);
        assertTrue(String.valueOf(show), show instanceof ShowAbhaAddressActivity);
        RadioGroup mapped = show.findViewById(R.id.radioGroup);
        assertEquals("kavitha.r@abdm", ((TextView) mapped.getChildAt(0)).getText().toString());
        show.findViewById(R.id.btn_success).performClick();
        Activity form = Host.next(5_000);
        assertTrue(String.valueOf(form), form instanceof CreateProfile);
        assertEquals("Kavitha", text(form, R.id.edt_first_name));
        ((EditText) form.findViewById(R.id.edt_dob)).setText("12-3-1988");
        ((EditText) form.findViewById(R.id.edt_state)).setText("Tamil Nadu");
        ((EditText) form.findViewById(R.id.edt_district)).setText("Chennai");
        ((EditText) form.findViewById(R.id.edt_abha_address)).setText("kavitha.gh");
        form.findViewById(R.id.btn_submit).performClick();
        Activity done = Host.next(20_000);
        assertTrue(String.valueOf(done), done instanceof ResponseAbhaAddressCreationActivity);
        assertEquals("Your ABHA Address is created Successfully: kavitha.gh@abdm", text(done, R.id.Success));
        assertTrue(toast("ABHA is successfully linked with Your PIN Number"));
        assertEquals("kavitha.gh@abdm", new ManagingSharedData(app).getNdhmHealthId());
    }

    @Test
    public void createAbhaAddressByAbhaNumberListsItsAddressesCreatesAndLinks() throws Exception {
        Activity create = Host.launch(fromDashboard(CreateAbhaActivity.class, "331022600000002"));
        otp(create, "91-4021-7733-1086", "9876543210", true);
        Activity show = Host.next(20_000);
        assertTrue(String.valueOf(show), show instanceof com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity);
        RadioGroup mapped = show.findViewById(R.id.radioGroup);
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
    public void abhaCardShowsThePdfOfTheLoggedInAccount() throws Exception {
        Activity login = Host.launch(fromDashboard(LoginWithABHAAddress.class, "331022500000002"));
        otp(login, "arun.k@abdm", "arun.k@abdm", true);
        assertTrue(Host.next(20_000) instanceof AbhaRegistrationResponseActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_abha_card).getVisibility());
        login.findViewById(R.id.btn_abha_card).performClick();
        Activity card = Host.next(5_000);
        assertTrue(String.valueOf(card), card instanceof AbhaCardActivity);
        assertTrue(Host.until(() -> text(card, R.id.pdfView).startsWith("PDF, "), 20_000));
    }

    @Test
    public void wrongOtpOrATakenAddressGoesNoFurther() throws Exception {
        Activity login = Host.launch(fromDashboard(LoginWithABHAAddress.class, "331012500000001"));
        otp(login, "kavitha.r@abdm", "kavitha.r@abdm", false);
        assertTrue(toast("Authentication Error."));
        assertNull(shadowOf(login).getNextStartedActivity());

        Activity create = Host.launch(fromDashboard(CreateAbhaActivity.class, "331022600000001"));
        otp(create, "9123456780", "9123456780", true);
        Host.next(20_000).findViewById(R.id.btn_success).performClick();
        Activity form = Host.next(5_000);
        ((EditText) form.findViewById(R.id.edt_dob)).setText("5-11-1975");
        ((EditText) form.findViewById(R.id.edt_abha_address)).setText("arun.k");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast("Internal Server Error."));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void newProfileSaysCreatedWithoutLinking() throws Exception {
        JSONObject json = new JSONObject().put("firstName", "Arun").put("lastName", "Kumar").put("gender", "M")
                .put("phrAddress", "arun.k@abdm").put("dayOfBirth", "5").put("monthOfBirth", "11").put("yearOfBirth", "1975");
        Activity profile = Host.launch(new Intent(app, AbhaRegistrationResponseActivity.class)
                .putExtra("ABHA_PROFILE", new ABHAProfile(json)).putExtra("NEW_USER", true));
        assertEquals("Your Abha Profile is SuccessFully Created", text(profile, R.id.resultTextView1));
        assertEquals("Male", text(profile, R.id.GenderView));
        assertEquals(View.GONE, profile.findViewById(R.id.progressBarCardView).getVisibility());
    }

    @Test
    public void linkToAPinHeldByAnotherAbhaFailsWithRetry() throws Exception {
        Activity login = Host.launch(fromDashboard(LoginWithABHAAddress.class, "331022500000002"));
        otp(login, "9876543210", "9876543210", true);
        assertTrue(Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20_000));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(Arrays.asList(shadowOf(choose).getItems()).indexOf("kavitha.raman@abdm"));
        Activity profile = Host.next(20_000);
        assertEquals("kavitha.raman@abdm", text(profile, R.id.abhaNoView));
        assertTrue(toast(LINK_FAILED));
        assertEquals(LINK_FAILED, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        int toasts = ShadowToast.shownToastCount();
        Host.launch(fromDashboard(ResponseAbhaAddressCreationActivity.class, "331022500000002")
                .putExtra("phrAdress", "kavitha.r@abdm").putExtra("ABHA_PROFILE", new ABHAProfile(new JSONObject()))
                .putExtra("ADDRESS_DETAILS", new com.norrodor.sovary.qrscanner.model.Address(new JSONObject())));
        assertTrue(Host.until(() -> ShadowToast.shownToastCount() > toasts, 20_000));
        assertEquals(LINK_FAILED, ShadowToast.getTextOfLatestToast());
        assertNotEquals("kavitha.r@abdm", new ManagingSharedData(app).getNdhmHealthId());
    }
}
