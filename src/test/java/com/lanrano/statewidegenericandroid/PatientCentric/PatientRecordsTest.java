/*
 * Robolectric tests of a patient's records at two visited hospitals: lab reports with their
 * reading history, chart and PDF, and prescriptions by visit. homeAt signs in with a PIN known at
 * both hospitals and picks one, so each test starts at that hospital's home. rows waits until a
 * ListView has laid out a given number of rows, and text reads one TextView of a row. The lab test
 * switches hospital inside the report list, then checks a PDF written to disk and the chart of one
 * reading. The prescription test checks visit order, a toast for a visit without a prescription
 * and the PDF of one that has it.
 */
package com.lanrano.statewidegenericandroid.PatientCentric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.Chart.LineChartActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.LabReportsActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.ParameterView;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.Login.HospitalSelectionActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.RxView.RxViewListActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;
import com.lanrano.statewidegenericandroid.R;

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

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
// a phone's screen: the report rows, each with its parameters' range sliders, are tall
@Config(qualifiers = "w411dp-h891dp")
public class PatientRecordsTest {
    /**
     * The PIN used throughout, and the display names of the two hospitals it is known at.
     */
    static final String CR = "331022600000001", CHENNAI = "Government General Hospital, Chennai", EGMORE = "Government Hospital, Egmore";

    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /** Meena's home: she signs in with her mobile number, picks her PIN and then one of the hospitals she visited. */
    static Activity homeAt(String hospital) throws Exception {
        // The PIN has two hospitals, so the selection screen opens and the given one is chosen
        // before the home is returned.
        PatientHomeTestKt.tapPin(PatientHomeTestKt.pinList("9840012345"), CR);
        Activity pick = Host.next(30_000);
        assertTrue(String.valueOf(pick), pick instanceof HospitalSelectionActivity);
        PatientHomeTestKt.chooseHospital(pick, hospital);
        return PatientHomeTestKt.homeWithoutLocation();
    }

    /**
     * Counts laid-out children, not adapter items, so the expected rows must fit on the tall
     * screen the class sets; waits up to 30 s.
     */
    static ListView rows(Activity a, int id, int count) throws Exception {
        ListView lv = a.findViewById(id);
        assertTrue(Host.until(() -> lv.getChildCount() == count, 30_000));
        return lv;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void labReportsOfTheChosenHospitalThenOfTheOtherOpenAsHistoryChartAndPdf() throws Exception {
        PatientHomeTestKt.tapText(homeAt(CHENNAI), "Lab Report");
        Activity list = Host.next(5_000);
        assertTrue(String.valueOf(list), list instanceof LabReportsActivity);
        // Two reports show for the first hospital; tapping the first opens its history.
        rows(list, R.id.lv_report_list, 2).getChildAt(0).performClick();
        assertEquals(CHENNAI, ((Button) list.findViewById(R.id.select_hospital)).getText().toString());

        // the history of a report: a row of a long value has no chart button
        Activity history = Host.next(5_000);
        ListView readings = rows(history, R.id.parameterslist, 2);
        assertEquals("Result 11.2", text(readings.getChildAt(0), R.id.tv_value));
        // The numeric reading 11.2 gets a chart button; the long value 210000 does not.
        assertEquals(View.VISIBLE, readings.getChildAt(0).findViewById(R.id.graph).getVisibility());
        assertEquals("Result 210000", text(readings.getChildAt(1), R.id.tv_value));
        assertEquals(View.GONE, readings.getChildAt(1).findViewById(R.id.graph).getVisibility());
        history.onBackPressed();

        // the other visited hospital's reports, whose HbA1c differs (6.1 there, 6.8 here)
        list.findViewById(R.id.select_hospital).performClick();
        // The hospital dialog lists both visited hospitals, and the second is chosen.
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30_000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner hospitals = dialog.findViewById(R.id.spinner_hospitals);
        assertEquals(2, hospitals.getCount());
        hospitals.setSelection(1);
        // Runs pending main-looper work so the spinner's new selection is handled before Select is
        // tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.button_select).performClick();
        ListView reports = list.findViewById(R.id.lv_report_list);
        // Waits until the list shows the other hospital's two reports, both carrying the same
        // date, which sets them apart from the earlier list.
        assertTrue(Host.until(() -> reports.getChildCount() == 2 && "14-Sep-2026".equals(text(reports.getChildAt(0), R.id.tv_date))
                && "14-Sep-2026".equals(text(reports.getChildAt(1), R.id.tv_date)), 30_000));
        assertEquals(EGMORE, ((Button) list.findViewById(R.id.select_hospital)).getText().toString());

        // Opening the PDF writes a file whose path arrives in the imagepath extra.
        reports.getChildAt(0).findViewById(R.id.tv_pdf).performClick();
        Activity pdf = Host.next(30_000);
        assertTrue(String.valueOf(pdf), pdf instanceof ViewPdfLabReportActivity);
        // Read as ISO-8859-1 so every byte maps to one character and the PDF's text can be
        // searched without decoding errors.
        String content = new String(Files.readAllBytes(new File(pdf.getIntent().getStringExtra("imagepath")).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF") && content.contains("Haemoglobin: 12.6 g/dL"));
        // The viewer shows the file name first.
        assertTrue(((TextView) pdf.findViewById(R.id.pdfView)).getText().toString().startsWith("1052600207.pdf"));
        pdf.onBackPressed();

        // The second report is HbA1c; its history shows that test's one reading and range.
        assertEquals("HbA1c", text(reports.getChildAt(1), R.id.tv_test_name));
        reports.getChildAt(1).performClick();
        history = Host.next(5_000);
        assertTrue(String.valueOf(history), history instanceof ParameterView);
        readings = rows(history, R.id.parameterslist, 1);
        // the entry holding the report's first parameter, not the first entry (Complete Blood Count)
        assertEquals("HbA1c", ((TextView) history.findViewById(R.id.testname)).getText().toString());
        assertEquals("Result 6.1", text(readings.getChildAt(0), R.id.tv_value));
        assertEquals("Range 4 - 6%", text(readings.getChildAt(0), R.id.category));

        // The graph button shows an alert dialog whose negative button opens the chart screen.
        readings.getChildAt(0).findViewById(R.id.graph).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity chart = Host.next(5_000);
        assertTrue(String.valueOf(chart), chart instanceof LineChartActivity);
        LineChartView view = chart.findViewById(R.id.chart);
        // The chart fills asynchronously: one line with one point, the reading 6.1, also used as
        // its label.
        assertTrue(Host.until(() -> view.getLineChartData().getLines().size() == 1, 30_000));
        assertEquals(1, view.getLineChartData().getLines().get(0).getValues().size());
        PointValue point = view.getLineChartData().getLines().get(0).getValues().get(0);
        assertEquals(6.1f, point.getY(), 0.001f);
        assertEquals("6.1", String.valueOf(point.getLabelAsChars()));
        // the one reading is drawn within the chart's area
        ChartComputator area = view.getChartComputator();
        // Maps the point to screen pixels and checks it lies inside the content area minus
        // margins, so a chart of one reading still places it within the plot.
        assertTrue(new RectF(area.getContentRectMinusAllMargins()).contains(area.computeRawX(point.getX()), area.computeRawY(point.getY())));
        // The chart title shows the test name in capitals.
        assertEquals("HBA1C", ((TextView) chart.findViewById(R.id.tv_test_name)).getText().toString());
    }

    @Test
    public void prescriptionOfAVisitOpensAsPdfAndAVisitWithoutOneIsReportedNotFound() throws Exception {
        // From the second hospital's home, the Rx tile opens the visit list.
        PatientHomeTestKt.tapText(homeAt(EGMORE), "Rx");
        Activity list = Host.next(5_000);
        assertTrue(String.valueOf(list), list instanceof RxViewListActivity);
        ListView visits = rows(list, R.id.lv_rxlistview, 2);
        // newest first
        assertEquals("Ophthalmology ( Unit I )", text(visits.getChildAt(0), R.id.nameTxt));
        // The second row is the older visit, shown with its date.
        assertEquals("Endocrinology ( Unit II )", text(visits.getChildAt(1), R.id.nameTxt));
        assertEquals("14-09-2026", text(visits.getChildAt(1), R.id.propellantTxt));

        // The newest visit has no prescription: a toast shows and no activity starts within one
        // second.
        visits.getChildAt(0).performClick();
        String notFound = "Prescription not found, pls try after sometime.";
        assertTrue(Host.until(() -> notFound.equals(ShadowToast.getTextOfLatestToast()), 30_000));
        assertNull(Host.next(1_000));

        // The older visit's prescription opens as a PDF named from the visit's time stamp and
        // holding the prescribed medicine line.
        visits.getChildAt(1).performClick();
        Activity pdf = Host.next(30_000);
        assertTrue(String.valueOf(pdf), pdf instanceof ViewPdfLabReportActivity);
        File file = new File(pdf.getIntent().getStringExtra("imagepath"));
        assertEquals("2026-09-14 11:40:00.0.pdf", file.getName());
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF") && content.contains("Tab. Metformin 500 mg, 1-0-1 after food, 90 days"));
    }
}
