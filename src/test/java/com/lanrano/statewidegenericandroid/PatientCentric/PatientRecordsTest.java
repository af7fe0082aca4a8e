package com.lanrano.statewidegenericandroid.PatientCentric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.Chart.LineChartActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.LabReportsActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.ParameterView;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.Login.HospitalSelectionActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.AboutUsActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.HospitalInfoActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.RxView.RxViewListActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lecho.lib.hellocharts.view.LineChartView;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
// a phone's screen: the report rows, each with its parameters' range sliders, are tall
@Config(qualifiers = "w411dp-h891dp")
public class PatientRecordsTest {
    static final String CR = "331022600000001", CHENNAI = "Government General Hospital, Chennai", EGMORE = "Government Hospital, Egmore";
    Context app;

    @Before
    public void host() throws Exception {
        Host.setUp();
        app = ApplicationProvider.getApplicationContext();
    }

    /** The prefs the home leaves for a patient whose hospital is picked. */
    void patientAt(String hospCode, String hospName, String hospUrl) {
        ManagingSharedData msd = new ManagingSharedData(app);
        msd.setCrNo(CR);
        msd.setHospCode(hospCode);
        msd.setHospName(hospName);
        msd.setHospUrl(hospUrl);
        msd.setPatientSourceHospUrl("https://hmis.example");
    }

    static ListView rows(Activity a, int id, int count) throws Exception {
        ListView lv = a.findViewById(id);
        assertTrue(Host.until(() -> lv.getChildCount() == count, 30_000));
        return lv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void labReportTrendChartFollowsTheSwitchedHospital() throws Exception {
        // Meena signs in, picks her PIN and then the hospital she visited first
        PatientHomeTestKt.tapPin(PatientHomeTestKt.pinList("9840012345"), CR);
        Activity pick = Host.next(30_000);
        assertTrue(String.valueOf(pick), pick instanceof HospitalSelectionActivity);
        AutoCompleteTextView hospital = pick.findViewById(R.id.hospitalSpinner);
        assertTrue(Host.until(() -> hospital.getAdapter() != null && hospital.getAdapter().getCount() == 2, 30_000));
        hospital.setText(CHENNAI, false);
        pick.findViewById(R.id.continue_button).performClick();
        PatientHomeTestKt.tapText(PatientHomeTestKt.homeWithoutLocation(), "Lab Report");
        Activity list = Host.next(5_000);
        assertTrue(String.valueOf(list), list instanceof LabReportsActivity);
        rows(list, R.id.lv_report_list, 2);
        assertEquals(CHENNAI, ((Button) list.findViewById(R.id.select_hospital)).getText().toString());

        // the other hospital's reports, whose HbA1c differs (6.1 there, 6.8 here)
        list.findViewById(R.id.select_hospital).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_hospitals)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.button_select).performClick();
        ListView reports = list.findViewById(R.id.lv_report_list);
        assertTrue(Host.until(() -> reports.getChildCount() == 2 && "14-Sep-2026".equals(text(reports.getChildAt(1), R.id.tv_date)), 30_000));
        assertEquals("HbA1c", text(reports.getChildAt(1), R.id.tv_test_name));

        reports.getChildAt(1).performClick();
        Activity history = Host.next(5_000);
        assertTrue(String.valueOf(history), history instanceof ParameterView);
        ListView readings = rows(history, R.id.parameterslist, 1);
        // the entry holding the report's first parameter, not the first entry (Complete Blood Count)
        assertEquals("HbA1c", ((TextView) history.findViewById(R.id.testname)).getText().toString());
        assertEquals("Result 6.1", text(readings.getChildAt(0), R.id.tv_value));
        assertEquals("Range 4 - 6%", text(readings.getChildAt(0), R.id.category));

        readings.getChildAt(0).findViewById(R.id.graph).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity chart = Host.next(5_000);
        assertTrue(String.valueOf(chart), chart instanceof LineChartActivity);
        LineChartView view = chart.findViewById(R.id.chart);
        assertTrue(Host.until(() -> view.getLineChartData().getLines().size() == 1, 30_000));
        assertEquals(1, view.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(6.1f, view.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.001f);
        assertEquals("HBA1C", ((TextView) chart.findViewById(R.id.tv_test_name)).getText().toString());
    }

    @Test
    public void visitedHospitalSwitchesTheListAndItsReportOpensAsPdf() throws Exception {
        patientAt("33102", CHENNAI, "https://hmis.example");
        Activity list = Host.launch(new Intent(app, LabReportsActivity.class));
        rows(list, R.id.lv_report_list, 2);

        list.findViewById(R.id.select_hospital).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner hospitals = dialog.findViewById(R.id.spinner_hospitals);
        assertEquals(2, hospitals.getCount());
        hospitals.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.button_select).performClick();
        ListView reports = list.findViewById(R.id.lv_report_list);
        assertTrue(Host.until(() -> reports.getChildCount() == 2 && "14-Sep-2026".equals(text(reports.getChildAt(0), R.id.tv_date)), 30_000));
        assertEquals(EGMORE, ((Button) list.findViewById(R.id.select_hospital)).getText().toString());

        reports.getChildAt(0).findViewById(R.id.tv_pdf).performClick();
        Activity pdf = Host.next(30_000);
        assertTrue(String.valueOf(pdf), pdf instanceof ViewPdfLabReportActivity);
        String content = new String(Files.readAllBytes(new File(pdf.getIntent().getStringExtra("imagepath")).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF") && content.contains("Haemoglobin: 12.6 g/dL"));
        assertTrue(((TextView) pdf.findViewById(R.id.pdfView)).getText().toString().startsWith("1052600207.pdf"));
    }

    @Test
    public void historyRowsOfLongValuesHaveNoChartButton() throws Exception {
        patientAt("33102", CHENNAI, "https://hmis.example");
        Activity list = Host.launch(new Intent(app, LabReportsActivity.class));
        rows(list, R.id.lv_report_list, 2).getChildAt(0).performClick();
        Activity history = Host.next(5_000);
        ListView readings = rows(history, R.id.parameterslist, 2);
        assertEquals("Result 11.2", text(readings.getChildAt(0), R.id.tv_value));
        assertEquals(View.VISIBLE, readings.getChildAt(0).findViewById(R.id.graph).getVisibility());
        assertEquals("Result 210000", text(readings.getChildAt(1), R.id.tv_value));
        assertEquals(View.GONE, readings.getChildAt(1).findViewById(R.id.graph).getVisibility());
    }

    @Test
    public void prescriptionOfAVisitOpensAsPdf() throws Exception {
        patientAt("33105", EGMORE, "https://his.example");
        Activity list = Host.launch(new Intent(app, RxViewListActivity.class));
        ListView visits = rows(list, R.id.lv_rxlistview, 2);
        // newest first
        assertEquals("Ophthalmology ( Unit I )", text(visits.getChildAt(0), R.id.nameTxt));
        assertEquals("Endocrinology ( Unit II )", text(visits.getChildAt(1), R.id.nameTxt));
        assertEquals("14-09-2026", text(visits.getChildAt(1), R.id.propellantTxt));

        visits.getChildAt(1).performClick();
        Activity pdf = Host.next(30_000);
        assertTrue(String.valueOf(pdf), pdf instanceof ViewPdfLabReportActivity);
        File file = new File(pdf.getIntent().getStringExtra("imagepath"));
        assertEquals("2026-09-14 11:40:00.0.pdf", file.getName());
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF") && content.contains("Tab. Metformin 500 mg, 1-0-1 after food, 90 days"));
    }

    @Test
    public void visitWithoutPrescriptionIsReportedNotFound() throws Exception {
        patientAt("33105", EGMORE, "https://his.example");
        Activity list = Host.launch(new Intent(app, RxViewListActivity.class));
        rows(list, R.id.lv_rxlistview, 2).getChildAt(0).performClick();
        assertTrue(Host.until(() -> ShadowToast.getTextOfLatestToast() != null, 30_000));
        assertEquals("Prescription not found, pls try after sometime.", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next(1_000));
    }

    @Test
    public void hospitalInfoShowsTheStoredHospitalAndCallsIt() throws Exception {
        patientAt("33105", EGMORE, "https://his.example");
        Activity info = Host.launch(new Intent(app, HospitalInfoActivity.class));
        TextView phone = info.findViewById(R.id.hospphone);
        assertTrue(Host.until(() -> phone.getText().length() > 0, 30_000));
        assertEquals(EGMORE, ((TextView) info.findViewById(R.id.hospname)).getText().toString());
        assertEquals("Pantheon Road, Egmore, Chennai 600008", ((TextView) info.findViewById(R.id.hospadd)).getText().toString());
        phone.performClick();
        Intent call = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:04428193000", call.getDataString());

        Activity about = Host.launch(new Intent(app, AboutUsActivity.class));
        assertTrue(Host.texts(about.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("About Us"));
    }
}
