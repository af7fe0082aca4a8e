package com.example.aiims_rx_creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.model.UnitWisePatient;
import com.example.aiims_rx_creation.util.AuthenticationSingleton;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TokenCallback;
import com.lanrano.statewidegenericandroid.util.AESKeyFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class DoctorDeskTest {
    private Application app;
    private ManagingSharedData msd;

    /** What the staff login leaves (LoginDrDesk.saveUser), and the server key the splash screen stores. */
    @Before
    public void signedInDoctor() throws Exception {
        Host.setUp();
        app = ApplicationProvider.getApplicationContext();
        msd = new ManagingSharedData(app);
        msd.setUsername("drmeena");
        msd.setUserDisplayName("Dr Meena");
        msd.setSeatId("9001");
        msd.setUserId("9001");
        msd.setHospCode("33101");
        msd.setHcode("33101");
        msd.setHospUrl("https://hmis.example");
        msd.setHospName("Government General Hospital, Chennai");
        msd.setWhichModuleToLogin("doctorlogin");
        ServiceUrl.init(app);
        String[] token = new String[1];
        new AuthenticationSingleton(app).checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String t) {
                token[0] = t;
            }

            @Override
            public void onError(String error) {
            }
        });
        assertTrue(Host.until(() -> token[0] != null, 30_000));
        com.lanrano.statewidegenericandroid.util.KeystoreHelper.generateRSAKey();
        AESKeyFetcher.fetchAndStoreAESKey(app, token[0]);
        assertTrue(Host.until(() -> AESKeyFetcher.getEncryptedAESKey(app) != null, 30_000));
        Host.grant(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static String title(AlertDialog d) {
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    private static boolean dialogTitled(String t) {
        return t.equals(title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static void awaitDialog(String t) throws InterruptedException {
        Host.until(() -> dialogTitled(t), 30_000);
        assertEquals(t + " / " + ShadowToast.getTextOfLatestToast(), title(ShadowAlertDialog.getLatestAlertDialog()) + " / " + ShadowToast.getTextOfLatestToast());
    }

    /** The dashboard after its master-data chain and the OPD queue have loaded. */
    private Activity dashboard() throws Exception {
        msd.setDepartment("General Medicine / Unit 1");
        msd.setDepartmentCode("101");
        msd.setUnitCode("10101");
        DataStoreSingleton.getInstance().drugNameIdList().clear();
        Activity dash = Host.launch(new Intent(app, DashboardActivity.class));
        assertTrue(Host.until(() -> !DataStoreSingleton.getInstance().drugNameIdList().isEmpty()
                && ((TextView) dash.findViewById(R.id.opdCardText)).getText().toString().startsWith("OPD"), 30_000));
        return dash;
    }

    private Activity patientDetails(String crNo) throws Exception {
        dashboard().findViewById(R.id.opdCard).performClick();
        Activity list = Host.next(5_000);
        assertTrue(list instanceof PatientListActivity);
        RecyclerView rv = list.findViewById(R.id.PatientListRv);
        Host.until(() -> rv.getChildCount() > 1, 5_000);
        row(rv, R.id.CrNo, crNo).performClick();
        Activity details = Host.next(5_000);
        assertTrue(details instanceof PatientDetailsActivity);
        return details;
    }

    @Test
    public void chooseDepartmentSavesTheUnitAndOpensTheDashboard() throws Exception {
        Activity choose = Host.launch(new Intent(app, ChooseDepartmentActivity.class));
        AutoCompleteTextView dept = choose.findViewById(R.id.departmentSpinner);
        assertTrue(Host.until(() -> dept.getAdapter() != null && dept.getAdapter().getCount() == 3, 30_000));
        assertEquals("Cardiology / Unit 1", dept.getAdapter().getItem(0));
        dept.setText("General Medicine / Unit 2");
        choose.findViewById(R.id.continue_button).performClick();
        Activity next = Host.next(5_000);
        assertTrue(String.valueOf(next), next instanceof DashboardActivity);
        assertEquals("10102", msd.getUnitCode());
        assertEquals("101", msd.getDepartmentCode());
    }

    @Test
    public void dashboardLoadsMasterDataAndTheOpdQueue() throws Exception {
        Activity dash = dashboard();
        DataStoreSingleton store = DataStoreSingleton.getInstance();
        assertEquals(4, store.gettestList().size());
        assertEquals(3, store.getFrequencyList().size());
        assertEquals("250", store.drugNameIdList().get(0).getQuantity());
        // favourites missing from the hospital's test list are dropped
        assertEquals(2, store.getLabList().size());
        assertTrue(((TextView) dash.findViewById(R.id.opdCardText)).getText().toString().endsWith("/3"));
        assertEquals("Referral 1", ((TextView) dash.findViewById(R.id.referralButtonText)).getText().toString());
        dash.findViewById(R.id.opdCard).performClick();
        Activity list = Host.next(5_000);
        RecyclerView rv = list.findViewById(R.id.PatientListRv);
        assertTrue(Host.until(() -> rows(list, R.id.PatientListRv) == 3, 5_000));
        rv.scrollToPosition(2);
        Host.until(() -> rv.findViewHolderForAdapterPosition(2) != null, 5_000);
        View last = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Anitha M", ((TextView) last.findViewById(R.id.patientName)).getText().toString());
        assertEquals("Attended", ((TextView) last.findViewById(R.id.Status)).getText().toString());
    }

    @Test
    public void patientDetailsShowReportsAndOpenTheirPdfs() throws Exception {
        Activity details = patientDetails("331012600000101");
        assertTrue(Host.until(() -> rows(details, R.id.lastInvestigationsRecyclerView) == 2 && rows(details, R.id.lastRxRecyclerView) >= 1
                && ((AutoCompleteTextView) details.findViewById(R.id.hospitalSpinner)).getAdapter() != null, 30_000));
        RecyclerView inv = details.findViewById(R.id.lastInvestigationsRecyclerView);
        row(inv, R.id.testName, "Fasting Blood Sugar").performClick();
        Activity pdf = Host.next(30_000);
        assertTrue(String.valueOf(pdf), pdf instanceof ViewPdfActivityDrDesk);
        File report = new File(pdf.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "myReports/investigation_report.pdf");
        String text = new String(Files.readAllBytes(report.toPath()), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF") && text.contains("Fasting glucose 142"));

        details.findViewById(R.id.viewMore).performClick();
        Activity invMore = Host.next(5_000);
        assertTrue(invMore instanceof ViewMoreInvestigationActivity);
        assertTrue(Host.until(() -> rows(invMore, R.id.viewRxRecyclerview) == 2, 30_000));

        details.findViewById(R.id.viewMore2).performClick();
        Activity rxMore = Host.next(5_000);
        assertTrue(rxMore instanceof ViewMoreRxActivity);
        assertTrue(Host.until(() -> rows(rxMore, R.id.viewRxRecyclerview) >= 1, 30_000));
        rxMore.findViewById(R.id.filterButton).performClick();
        assertTrue(Host.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 30_000));
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) filter.findViewById(R.id.departmentSpinner)).setText("Cardiology", false);
        filter.findViewById(R.id.ok_button).performClick();
        assertTrue(Host.until(() -> rxMore.findViewById(R.id.noRecordsCardview).getVisibility() == View.VISIBLE, 30_000));
    }

    @Test
    public void createRxSavesAndShowsThePrescriptionPdf() throws Exception {
        Activity details = patientDetails("331012600000102");
        assertEquals(View.VISIBLE, details.findViewById(R.id.createRxButton).getVisibility());
        details.findViewById(R.id.createRxButton).performClick();
        Activity rx = Host.next(5_000);
        assertTrue(rx instanceof CreateRxActivity);
        RecyclerView pages = rx.findViewById(R.id.horizontal_rv);
        pages.scrollToPosition(1);
        Host.until(() -> pages.findViewHolderForAdapterPosition(1) != null, 5_000);
        RecyclerView frequent = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.inner_rv);
        row(frequent, R.id.innerTextView, "Type 2 diabetes mellitus").findViewById(R.id.tickImageView).performClick();
        endTreatment(rx);
        rx.findViewById(R.id.saveButton).performClick();
        awaitDialog("Saved Successfully");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Activity pdf = Host.next(30_000);
        assertTrue(String.valueOf(pdf), pdf instanceof ViewPdfActivityDrDesk);
        File saved = new File(pdf.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "myReports/Rx_report.pdf");
        String text = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(text.contains("Karthik S") && text.contains("Diagnosis: Type 2 diabetes mellitus"));
    }

    private static UnitWisePatient patient(String crNo, String status) {
        UnitWisePatient p = new UnitWisePatient();
        p.setCR_NO(crNo);
        p.setVISIT_STATUS(status);
        p.setGENDERAGE("M / 40 Yr");
        return p;
    }

    /** CreateRx as PatientDetailsActivity starts it for the Cardiology patient, with the queue that follows. */
    private Activity createRx(UnitWisePatient next) throws Exception {
        ArrayList<UnitWisePatient> queue = new ArrayList<>();
        queue.add(patient("331012600000201", "1"));
        queue.add(next);
        Intent intent = new Intent(app, CreateRxActivity.class).putParcelableArrayListExtra("PATIENT_LIST_FULL", queue)
                .putExtra("CR_NO", "331012600000201").putExtra("HOSPITAL_CODE", "33101").putExtra("PAT_NAME", "Ravi K")
                .putExtra("EPISODE_CODE", "20101001").putExtra("VISIT_NO", "1").putExtra("DEPARTMENT", "Cardiology").putExtra("UNIT_NAME", "Unit 1");
        DataStoreSingleton.getInstance().clearAllData();
        return Host.launch(intent);
    }

    private static View page(Activity rx, int position) {
        RecyclerView pages = rx.findViewById(R.id.horizontal_rv);
        pages.scrollToPosition(position);
        try {
            Host.until(() -> pages.findViewHolderForAdapterPosition(position) != null, 5_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an entry of a dropdown list, as a person picks it. */
    private static void pick(AutoCompleteTextView field, int position) {
        android.widget.ListView list = new android.widget.ListView(field.getContext());
        list.setAdapter((android.widget.ListAdapter) field.getAdapter());
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        field.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    private static void endTreatment(Activity rx) {
        pick(page(rx, 4).findViewById(R.id.spinnerEndTreatment), 1);
    }

    private static void addDiagnosis(Activity rx) {
        View diagnosis = page(rx, 1);
        ((EditText) diagnosis.findViewById(R.id.et_complaints)).setText("Stable angina");
        diagnosis.findViewById(R.id.addButton).performClick();
    }

    @Test
    public void saveNeedsADiagnosisAndAFollowUpDateUnlessTreatmentEnds() throws Exception {
        Activity rx = createRx(patient("X1", "1"));
        rx.findViewById(R.id.saveButton).performClick();
        assertTrue(dialogTitled("Missing Data"));
        addDiagnosis(rx);
        rx.findViewById(R.id.saveButton).performClick();
        assertTrue(dialogTitled("Select Date"));
        endTreatment(rx);
        rx.findViewById(R.id.saveButton).performClick();
        awaitDialog("Saved Successfully");
    }

    @Test
    public void nextPatientOpensOnlyAWaitingOne() throws Exception {
        Activity rx = createRx(patient("331012600000102", "1"));
        addDiagnosis(rx);
        endTreatment(rx);
        rx.findViewById(R.id.saveButton).performClick();
        awaitDialog("Saved Successfully");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity next = Host.next(5_000);
        assertTrue(String.valueOf(next), next instanceof PatientDetailsActivity);
        assertEquals("331012600000102", next.getIntent().getStringExtra("CR_NO"));

        Activity rx2 = createRx(patient("331012600000103", "0"));
        addDiagnosis(rx2);
        endTreatment(rx2);
        rx2.findViewById(R.id.saveButton).performClick();
        awaitDialog("Saved Successfully");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.until(() -> dialogTitled("Unable to Find Next Patient"), 5_000));
    }

    @Test
    public void hospitalWithoutHttpsIsRefusedAndAttendedPatientsGetNoCreateRx() throws Exception {
        Intent intent = new Intent(app, PatientDetailsActivity.class).putExtra("CR_NO", "331012600000101")
                .putExtra("VISIT_STATUS", "0").putExtra("SEAT_ID", "9001");
        Activity details = Host.launch(intent);
        assertEquals(View.INVISIBLE, details.findViewById(R.id.createRxButton).getVisibility());
        AutoCompleteTextView hospitals = details.findViewById(R.id.hospitalSpinner);
        assertTrue(Host.until(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getCount() == 3, 30_000));
        pick(hospitals, 2);
        assertTrue(dialogTitled("Invalid Hospital URL"));
    }
}
