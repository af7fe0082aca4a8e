package com.lanrano.statewidegenericandroid.PatientCentric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry.LabEnquiryActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry.OPDEnquiry;
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryActivity;
import com.lanrano.statewidegenericandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    /** An enquiry screen as the home screen opens it, with the hospital the patient chose earlier (or none). */
    private Activity open(Class<? extends Activity> screen, String hospCode, String hospName) throws Exception {
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("hospCode", hospCode)
                .putString("hospName", hospName).putString("hospUrl", "https://his.example").commit();
        return Host.launch(new Intent(app, screen));
    }

    /** The rows the list shows, each as its texts joined by " | ". */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" | ", texts(list.getAdapter().getView(i, null, list), new ArrayList<>())));
        }
        return out;
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static List<String> rowsOnceSettled(ListView list, int count) throws InterruptedException {
        Host.until(() -> rows(list).size() == count, 20_000);
        Host.until(() -> false, 300);
        return rows(list);
    }

    private static void search(Activity a, String text) throws InterruptedException {
        ((EditText) a.findViewById(R.id.etSearch)).setText(text);
        Host.until(() -> false, 200);
    }

    @Test
    public void opdEnquiryListsTheUnitsOfADepartment() throws Exception {
        Activity a = open(OPDEnquiry.class, "33102", "Government General Hospital, Chennai");
        Spinner dept = a.findViewById(R.id.spinner_department);
        ListView list = a.findViewById(R.id.department_list);
        assertTrue(Host.until(() -> dept.getCount() == 4, 20_000));
        assertEquals(3, rowsOnceSettled(list, 3).size()); // General units of every department

        dept.setSelection(3);
        assertEquals(List.of("Department: Cardiology | Unit: Cardiology Unit I | Building/Block:  Block C/Room 7 | Code: Block C"
                        + " | Unit Day(s):\n  Mon(8-12)\nSat(8-12)\n | General"),
                rowsOnceSettled(list, 1));
    }

    @Test
    public void opdRosterTypeAndSearchFilterTheUnits() throws Exception {
        Activity a = open(OPDEnquiry.class, "33102", "Government General Hospital, Chennai");
        Spinner type = a.findViewById(R.id.spinner_type);
        ListView list = a.findViewById(R.id.department_list);
        assertTrue(Host.until(() -> ((Spinner) a.findViewById(R.id.spinner_department)).getCount() == 4, 20_000));
        rowsOnceSettled(list, 3);

        type.setSelection(1); // Special
        List<String> special = rowsOnceSettled(list, 2);
        assertTrue(special.get(0), special.get(0).contains("Unit: Diabetes Clinic") && special.get(0).endsWith("Special"));
        assertTrue(special.get(1), special.get(1).contains("Unit: Heart Failure Clinic"));
        type.setSelection(2); // ALL
        assertEquals(5, rowsOnceSettled(list, 5).size());

        search(a, "CLINIC");
        assertEquals(2, rows(list).size());
        search(a, "dermatology");
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_record_found).getVisibility());
        assertEquals(0, rows(list).size());
        search(a, "");
        assertEquals(5, rows(list).size());
    }

    @Test
    public void tariffEnquiryForAHospitalPickedInTheDialogWithSearch() throws Exception {
        Activity a = open(TariffEnquiryActivity.class, "", "Select Hospital");
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_hospital_label).getVisibility());
        a.findViewById(R.id.select_hospital).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null
                && ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner1)).getCount() == 6, 20_000));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((Spinner) picker.findViewById(R.id.spinner1)).setSelection(1); // Chennai
        Spinner hospital = picker.findViewById(R.id.spinner2);
        assertTrue(Host.until(() -> hospital.getCount() == 3, 20_000));
        assertEquals("Government General Hospital, Chennai", hospital.getSelectedItem().toString());
        picker.findViewById(R.id.button1).performClick();

        ListView list = a.findViewById(R.id.tariff_list);
        assertEquals("Government General Hospital, Chennai", ((TextView) a.findViewById(R.id.select_hospital)).getText().toString());
        assertEquals(4, rowsOnceSettled(list, 4).size());
        assertEquals(View.GONE, a.findViewById(R.id.select_hospital_label).getVisibility());
        search(a, "scan");
        assertEquals(List.of("CT Scan Brain | Paying | 500"), rows(list));
    }

    @Test
    public void labEnquiryListsTheTestsWithSearch() throws Exception {
        Activity a = open(LabEnquiryActivity.class, "33102", "Government General Hospital, Chennai");
        ListView list = a.findViewById(R.id.labs_listview);
        assertEquals(4, rowsOnceSettled(list, 4).size());
        search(a, "blood");
        assertEquals(List.of("Blood Sugar (Fasting) | Biochemistry | 20", "Complete Blood Count | Pathology | 60"), rows(list));
        search(a, "x-ray");
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_record_found).getVisibility());
    }

    @Test
    public void aHospitalWithNothingListedShowsTheEmptyLabel() throws Exception {
        for (Class<? extends Activity> screen : List.of(OPDEnquiry.class, TariffEnquiryActivity.class, LabEnquiryActivity.class)) {
            Activity a = open(screen, "33301", "Government Rajaji Hospital, Madurai");
            View empty = a.findViewById(R.id.no_enquiry_found);
            assertTrue(screen.getSimpleName(), Host.until(() -> empty.getVisibility() == View.VISIBLE, 20_000));
        }
    }
}
