/*
 * Robolectric tests that drive the OPD, Lab and Tariff enquiry screens through their views. Each
 * test starts either from a home reached by signing in with a mobile number and PIN, or from the
 * guest home. A screen is opened by tapping a home tile and waiting for the next started activity,
 * and where needed a hospital is chosen through the screen's district-and-hospital dialog. List
 * contents are checked as strings: each row is rebuilt from its adapter and its visible, non-empty
 * texts are joined in view order. Host polling with timeouts does the waiting, with short pauses
 * after selections and typing so the lists settle before rows are read.
 */
package com.lanrano.statewidegenericandroid.PatientCentric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry.LabEnquiryActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry.OPDEnquiry;
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.PatientHomeTestKt;
import com.lanrano.statewidegenericandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
// a phone's screen: the four PINs of the family's mobile number and every tile of the home are in view
@Config(qualifiers = "w411dp-h891dp")
public class EnquiryTest {
    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /** Ravi's home: he signs in with the family's mobile number and picks his PIN (of the General Hospital, Chennai alone). */
    private static Activity raviHome() throws Exception {
        // Because this PIN is known at a single hospital, no hospital-selection screen comes
        // between the tap and the home returned on the next line.
        PatientHomeTestKt.tapPin(PatientHomeTestKt.pinList("9876543210"), "331022500000012");
        return PatientHomeTestKt.homeWithoutLocation();
    }

    /** The screen a tile of the home opens. */
    private static Activity open(Activity home, String tile, Class<? extends Activity> screen) throws Exception {
        PatientHomeTestKt.tapText(home, tile);
        // Waits up to five seconds for the activity the tap started; the assertion message is that
        // activity's string, so a failure shows which screen opened instead, or null if none did.
        Activity a = Host.next(5_000);
        assertTrue(String.valueOf(a), screen.isInstance(a));
        return a;
    }

    /** The screen's hospital dialog: a district, then the hospital it lists (of the count given), then OK. */
    private static void pick(Activity a, String district, int hospitals, String hospitalName) throws Exception {
        // The dialog opens asynchronously, so the test polls until the latest dialog is showing
        // and its district spinner holds six entries before touching it.
        a.findViewById(R.id.select_hospital).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.spinner1) instanceof Spinner
                && ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner1)).getCount() == 6, 20_000));
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner districts = picker.findViewById(R.id.spinner1);
        // Selects the district by its displayed text; if no entry matches, the spinner keeps its
        // current selection and the hospital-count check below times out.
        for (int i = 0; i < districts.getCount(); i++) {
            if (districts.getItemAtPosition(i).toString().equals(district)) districts.setSelection(i);
        }
        Spinner hospital = picker.findViewById(R.id.spinner2);
        // The hospital spinner refills after a district change; the expected count (3 for Chennai,
        // 1 for Madurai in the tests below) shows the right district's list arrived.
        assertTrue(Host.until(() -> hospital.getCount() == hospitals, 20_000));
        // Used as a pause: the condition never holds, so only the 200 ms bound ends it, letting
        // the spinner's own selection settle before it is read.
        Host.until(() -> false, 200);
        // No hospital is picked by hand; the one the dialog selects by itself must already be the
        // expected hospital.
        assertEquals(hospitalName, hospital.getSelectedItem().toString());
        picker.findViewById(R.id.button1).performClick();
        assertEquals(hospitalName, ((TextView) a.findViewById(R.id.select_hospital)).getText().toString());
    }

    /** The rows the list shows, each as its texts joined by " | ". */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // A hidden list or one without an adapter counts as empty, which is how the no-record
        // cases read zero rows.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built afresh from the adapter with no recycled view, so rows off
            // screen are included too, e.g. "Blood Sugar (Fasting) | Biochemistry | 20".
            out.add(String.join(" | ", texts(list.getAdapter().getView(i, null, list), new ArrayList<>())));
        }
        return out;
    }

    /**
     * Walks the view tree depth-first in child order, appending each visible TextView's non-empty
     * text to the same list; a hidden view skips its whole subtree.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Waits for the expected row count, then pauses a little longer so a late refilter can still
     * change the rows; the first wait's result is not asserted, so callers check the returned
     * list.
     */
    private static List<String> rowsOnceSettled(ListView list, int count) throws InterruptedException {
        Host.until(() -> rows(list).size() == count, 20_000);
        Host.until(() -> false, 300);
        return rows(list);
    }

    /**
     * Sets the search text, then pauses 200 ms so the list reflects it before rows are read.
     */
    private static void search(Activity a, String text) throws InterruptedException {
        ((EditText) a.findViewById(R.id.etSearch)).setText(text);
        Host.until(() -> false, 200);
    }

    @Test
    public void opdEnquiryOfTheChosenHospitalListsUnitsByDepartmentRosterTypeAndSearch() throws Exception {
        Activity a = open(raviHome(), "OPD Enquiry", OPDEnquiry.class);
        assertEquals("Government General Hospital, Chennai", ((TextView) a.findViewById(R.id.select_hospital)).getText().toString());
        Spinner dept = a.findViewById(R.id.spinner_department);
        Spinner type = a.findViewById(R.id.spinner_type);
        ListView list = a.findViewById(R.id.department_list);
        // Waits for the department spinner to load its four entries before the list is read.
        assertTrue(Host.until(() -> dept.getCount() == 4, 20_000));
        assertEquals(3, rowsOnceSettled(list, 3).size()); // General units of every department

        // The fourth department leaves one row; the expected string keeps the row texts' own
        // double space and line breaks as the views hold them.
        dept.setSelection(3);
        assertEquals(List.of("Department: Cardiology | Unit: Cardiology Unit I | Building/Block:  Block C/Room 7 | Code: Block C"
                        + " | Unit Day(s):\n  Mon(8-12)\nSat(8-12)\n | General"),
                rowsOnceSettled(list, 1));
        dept.setSelection(0);
        rowsOnceSettled(list, 3);

        type.setSelection(1); // Special
        List<String> special = rowsOnceSettled(list, 2);
        assertTrue(special.get(0), special.get(0).contains("Unit: Diabetes Clinic") && special.get(0).endsWith("Special"));
        assertTrue(special.get(1), special.get(1).contains("Unit: Heart Failure Clinic"));
        // The third type widens the list to five rows: the three General units plus the two
        // Special ones.
        type.setSelection(2); // ALL
        assertEquals(5, rowsOnceSettled(list, 5).size());

        // The search ignores case: "CLINIC" keeps the two clinic units.
        search(a, "CLINIC");
        assertEquals(2, rows(list).size());
        // A term matching nothing shows the no-record label and the list reads zero rows.
        search(a, "dermatology");
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_record_found).getVisibility());
        assertEquals(0, rows(list).size());
        // Clearing the search brings back all five rows of the current type.
        search(a, "");
        assertEquals(5, rows(list).size());
    }

    @Test
    public void labEnquiryOfTheChosenHospitalListsTheTestsWithSearch() throws Exception {
        Activity a = open(raviHome(), "Lab Enquiry", LabEnquiryActivity.class);
        ListView list = a.findViewById(R.id.labs_listview);
        assertEquals(4, rowsOnceSettled(list, 4).size());
        search(a, "blood");
        assertEquals(List.of("Blood Sugar (Fasting) | Biochemistry | 20", "Complete Blood Count | Pathology | 60"), rows(list));
        search(a, "x-ray");
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_record_found).getVisibility());
    }

    @Test
    public void withoutLoginEachEnquiryAsksForAHospitalAndOneWithNothingListedShowsTheEmptyLabel() throws Exception {
        // Guest path: continue without login, then dismiss the registration offer the home shows
        // first.
        Activity login = PatientHomeTestKt.loginForm();
        login.findViewById(R.id.tv_nrp).performClick(); // Continue without login
        Activity home = PatientHomeTestKt.homeWithoutLocation();
        PatientHomeTestKt.tapText(home, "Not now"); // registration, which the home offers first

        Activity a = open(home, "Tariff Enquiry", TariffEnquiryActivity.class);
        // With no hospital chosen, the screen shows its select-hospital label; it is gone once a
        // hospital is picked and the list loads.
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_hospital_label).getVisibility());
        pick(a, "Chennai", 3, "Government General Hospital, Chennai");
        ListView list = a.findViewById(R.id.tariff_list);
        assertEquals(4, rowsOnceSettled(list, 4).size());
        assertEquals(View.GONE, a.findViewById(R.id.select_hospital_label).getVisibility());
        search(a, "scan");
        assertEquals(List.of("CT Scan Brain | Paying | 500"), rows(list));

        // The tariff screen already open is reused, and the OPD and Lab screens are opened from
        // the same home; each switches to Madurai's only hospital, which has nothing listed, and
        // must show its empty label.
        for (Activity screen : List.of(a, open(home, "OPD Enquiry", OPDEnquiry.class), open(home, "Lab Enquiry", LabEnquiryActivity.class))) {
            pick(screen, "Madurai", 1, "Government Rajaji Hospital, Madurai");
            View empty = screen.findViewById(R.id.no_enquiry_found);
            assertTrue(screen.getClass().getSimpleName(), Host.until(() -> empty.getVisibility() == View.VISIBLE, 20_000));
        }
    }
}
