/*
 * Runs the doctor desk screens under Robolectric on a phone-sized configuration and drives them by
 * clicks, typed text and dropdown picks. Host.setUp runs before each test. Every wait goes through
 * Host.until, which is handed a condition and a time limit in milliseconds, and pause advances the
 * main looper between steps. The small helpers find rows, dialogs and pages by their visible text
 * or position. dashboard, patients, details and createRx chain into the path each test starts
 * from.
 */
package com.example.aiims_rx_creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

/**
 * The doctor desk as the seeded doctor uses it: from the app's start, Login as Staff, a unit, the
 * dashboard, today's patients, a patient, and Create Rx page by page. Saved prescriptions stay on
 * the stub server for the whole run, so the tests pick waiting patients by their place in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DoctorDeskTest {
    /**
     * The Robolectric application, whose shadow records the activities and intents the app starts.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void host() throws Exception {
        Host.setUp();
    }

    private static List<String> texts(View v) {
        return Host.texts(v, new ArrayList<>());
    }

    /** Whether a loader card is on the screen. */
    private static boolean loading(View v) {
        // A view counts only while shown, so a loader card that is hidden, or inside a hidden
        // parent, does not block.
        if (v.getId() == R.id.progressBarCardView && v.isShown()) return true;
        // Recurses depth-first through every child of a ViewGroup and stops at the first shown
        // loader.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (loading(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static boolean loaded(Activity a) {
        return !loading(a.getWindow().getDecorView());
    }

    /** Lets some time pass on the screen, as between two taps (animations and smooth scrolls run). */
    private static void pause() {
        // idleFor moves the main looper's clock 500 ms ahead and runs whatever was posted for that
        // span, so delayed tasks and animations advance as they would between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView rv, String text) throws Exception {
        // A one-slot array lets the condition lambda store the match, since a lambda cannot assign
        // a local variable.
        View[] found = new View[1];
        Host.until(() -> {
            // Only rows currently laid out as children are searched, and when several match, the
            // last one wins.
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        }, 20_000);
        assertNotNull("no row " + text + " in " + texts(rv), found[0]);
        return found[0];
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Counts adapter items, including rows off screen, and gives 0 while no adapter has been
        // set.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Opens the dropdown of a field and taps the entry, as a person picks it. */
    private static void choose(AutoCompleteTextView field, String entry) throws Exception {
        field.showDropDown();
        pause();
        // The dropdown's ListPopupWindow sits in AutoCompleteTextView's private mPopup field,
        // which is read by reflection to reach its ListView.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView list = ((ListPopupWindow) popup.get(field)).getListView();
        assertNotNull("no dropdown on " + field.getHint(), list);
        for (int i = 0; i < list.getCount(); i++) {
            // Entries are compared by their string form, so an adapter of plain strings matches on
            // the label text.
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // getChildAt needs the position among visible rows: with the first visible entry
                // at 2, entry 5 is child 3.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                pause();
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " for " + field.getHint());
    }

    private static String title(AlertDialog d) {
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    private static AlertDialog awaitDialog(String t) throws Exception {
        // Waits for a dialog with this exact title that is still showing.
        Host.until(() -> t.equals(title(ShadowAlertDialog.getLatestAlertDialog())) && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30_000);
        // Both sides append the latest toast, so the comparison rests on the title alone, while a
        // failure also shows any toast the app raised.
        assertEquals(t + " / " + ShadowToast.getTextOfLatestToast(), title(ShadowAlertDialog.getLatestAlertDialog()) + " / " + ShadowToast.getTextOfLatestToast());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Answers the app's permission request as a person does who allows the one permission. */
    private static void allow(Activity a, String permission) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull("the app asked for no permission", asked);
        assertTrue(Arrays.toString(asked.requestedPermissions), Arrays.asList(asked.requestedPermissions).contains(permission));
        Host.grant(permission);
        // Each requested permission is reported with its real state, so the granted one comes back
        // granted and the rest keep whatever state they had.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = a.checkSelfPermission(asked.requestedPermissions[i]);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Touches the screen at the middle of a view, as a finger does: the view under it that takes taps gets the tap. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The tap lands at the view's centre in window coordinates: a view at 100,200 that is 80
        // by 40 is touched at 140,220.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sending the touch to the root view lets normal hit testing decide which view takes it,
        // unlike calling performClick on the view itself.
        View window = v.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click that the view posts after the finger lifts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextIntent(long ms) throws Exception {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the started intent; getNextStartedActivity
        // removes it from the recorded queue, so each call sees the next one.
        Host.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    private static String pdfText(Activity viewer, String reportType) throws Exception {
        File pdf = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "myReports/" + reportType + ".pdf");
        // ISO-8859-1 maps each byte to one character, so plain ASCII text written into the PDF can
        // be found with contains whatever bytes surround it.
        return new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
    }

    /** From the app's start: Login as Staff with doctor1, his General Medicine unit, then the dashboard once it has loaded. */
    private Activity dashboard() throws Exception {
        Activity choose = StaffDeskTest.staffLogin("doctor1", "Doctor@123");
        assertTrue(String.valueOf(choose), choose instanceof ChooseDepartmentActivity);
        AutoCompleteTextView unit = choose.findViewById(R.id.departmentSpinner);
        // The failure message is the latest toast, which shows why the units did not load.
        assertTrue(ShadowToast.getTextOfLatestToast(), Host.until(() -> unit.getAdapter() != null && loaded(choose), 30_000));
        // the server lists Orthopaedics first: the labels are sorted with their codes
        assertEquals("General Medicine / Unit 1", unit.getAdapter().getItem(0));
        // Exactly two units are offered to this doctor.
        assertEquals(2, unit.getAdapter().getCount());
        choose(unit, "General Medicine / Unit 1");
        choose.findViewById(R.id.continue_button).performClick();
        Activity dash = Host.next(5_000);
        assertTrue(String.valueOf(dash), dash instanceof DashboardActivity);
        TextView opd = dash.findViewById(R.id.opdCardText);
        // OPD text on the card, together with no loader shown, marks the dashboard data as
        // arrived.
        assertTrue(Host.until(() -> loaded(dash) && opd.getText().toString().startsWith("OPD"), 30_000));
        assertEquals("General Medicine / Unit 1", ((TextView) dash.findViewById(R.id.specialtyTextView)).getText().toString());
        return dash;
    }

    /** Today's patients of the unit, opened from the dashboard's OPD card. */
    private Activity patients() throws Exception {
        Activity dash = dashboard();
        dash.findViewById(R.id.opdCard).performClick();
        Activity list = Host.next(5_000);
        assertTrue(String.valueOf(list), list instanceof PatientListActivity);
        // Waiting for laid-out rows matters because waiting and row read children, not adapter
        // items.
        assertTrue(Host.until(() -> ((RecyclerView) list.findViewById(R.id.PatientListRv)).getChildCount() > 0, 5_000));
        return list;
    }

    private static Activity details(View row) throws Exception {
        row.performClick();
        Activity details = Host.next(5_000);
        assertTrue(String.valueOf(details), details instanceof PatientDetailsActivity);
        return details;
    }

    /** The rows of waiting patients, which the list shows first. */
    private static List<View> waiting(Activity list) {
        RecyclerView rv = list.findViewById(R.id.PatientListRv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // getText returns a CharSequence, so contentEquals compares the status text exactly
            // with "Waiting".
            if ("Waiting".contentEquals(((TextView) rv.getChildAt(i).findViewById(R.id.Status)).getText())) out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static Activity createRx(Activity details) throws Exception {
        assertEquals(View.VISIBLE, details.findViewById(R.id.createRxButton).getVisibility());
        details.findViewById(R.id.createRxButton).performClick();
        Activity rx = Host.next(5_000);
        assertTrue(String.valueOf(rx), rx instanceof CreateRxActivity);
        return rx;
    }

    /** The page of Create Rx on the screen now. */
    private static View page(Activity rx, int position) {
        RecyclerView pages = rx.findViewById(R.id.horizontal_rv);
        // The first fully visible page must equal the position, so the pager has settled there and
        // is not mid-scroll.
        assertEquals(position, ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Next and waits for the next page to come to rest. */
    private static View next(Activity rx, int position) throws Exception {
        rx.findViewById(R.id.nextButton).performClick();
        RecyclerView pages = rx.findViewById(R.id.horizontal_rv);
        // Polls for up to 20 pauses, 10 s of looper time, then pauses once more so the page comes
        // to rest before page checks it.
        for (int i = 0; i < 20 && ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != position; i++) pause();
        pause();
        return page(rx, position);
    }

    /** Ticks a frequent item; its name must be readable: white on the coloured row that holds it. */
    private static void tick(View page, int list, String name) throws Exception {
        View row = row(page.findViewById(list), name);
        TextView text = row.findViewById(R.id.innerTextView);
        View holder = row.findViewById(R.id.innerRvLayout);
        // The text must sit directly in the coloured holder, whose background is a plain
        // ColorDrawable that is not white, so white text stays readable.
        assertEquals(holder, text.getParent());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((ColorDrawable) holder.getBackground()).getColor());
        row.findViewById(R.id.tickImageView).performClick();
        pause();
    }

    private static void plannedVisit(View followUp) throws Exception {
        choose(followUp.findViewById(R.id.spinnerSOS), "Planned");
        followUp.findViewById(R.id.etScheduledDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 is January, printed in the PDF line as Jan.
        picker.updateDate(2027, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        pause();
    }

    @Test
    public void createRxGoesPageByPageSavesADrugSharesThePrescriptionPdfThenTheDoctorChangesUnit() throws Exception {
        Activity list = patients();
        // The unit's list holds four patients.
        assertEquals(4, rows(list, R.id.PatientListRv));
        View first = waiting(list).get(0);
        String name = ((TextView) first.findViewById(R.id.patientName)).getText().toString();
        Activity rx = createRx(details(first));

        // The pages are, in order, complaints, diagnosis, investigations, drugs and follow-up;
        // Next moves one page at a time.
        tick(page(rx, 0), R.id.chiefInnerRv, "Fever");
        tick(next(rx, 1), R.id.inner_rv, "Type 2 diabetes mellitus");
        View investigations = next(rx, 2);
        // a favourite the hospital no longer offers is left out
        assertEquals(2, ((RecyclerView) investigations.findViewById(R.id.inner_rv)).getAdapter().getItemCount());
        tick(investigations, R.id.inner_rv, "Fasting Blood Sugar");

        View drugs = next(rx, 3);
        AutoCompleteTextView drug = drugs.findViewById(R.id.et_complaints);
        // Typing part of the name first lets the autocomplete offer matching drugs for choose to
        // pick.
        drug.setText("Parac");
        choose(drug, "Paracetamol 500 mg");
        choose(drugs.findViewById(R.id.DosageSpinner), "1 tablet");
        choose(drugs.findViewById(R.id.FrequencySpinner), "Thrice a day");
        ((EditText) drugs.findViewById(R.id.editTextDays)).setText("5");
        drugs.findViewById(R.id.addButton).performClick();
        pause();
        // The drug counts as added once its row appears in the added list.
        row(drugs.findViewById(R.id.rv3), "Paracetamol 500 mg");

        plannedVisit(next(rx, 4));
        assertEquals("Save", ((Button) rx.findViewById(R.id.nextButton)).getText().toString());
        rx.findViewById(R.id.nextButton).performClick();
        // The neutral button on the success dialog opens the PDF viewer; the positive one, used in
        // the next test, moves on to the next patient.
        awaitDialog("Saved Successfully").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Activity viewer = Host.next(30_000);
        assertTrue(String.valueOf(viewer), viewer instanceof ViewPdfActivityDrDesk);
        String pdf = pdfText(viewer, "Rx_report");
        // The drug line holds two spaces after the name, so any change in the PDF's spacing fails
        // it.
        for (String line : new String[]{name, "Complaint: Fever", "Diagnosis: Type 2 diabetes mellitus", "Investigation: Fasting Blood Sugar",
                "Drug: Paracetamol 500 mg  1 tablet Thrice a day 5 days", "Follow up: Planned 15-Jan-2027"}) {
            assertTrue(line + " in " + pdf, pdf.contains(line));
        }

        viewer.findViewById(R.id.shareButton).performClick();
        // Share asks for the media permission before the chooser is started.
        allow(viewer, Manifest.permission.READ_MEDIA_IMAGES);
        Intent chooser = nextIntent(5_000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.lanrano.tamilnadu.provider/my_reports/Rx_report.pdf", String.valueOf(uri));
        // The read grant flag lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        viewer.findViewById(R.id.backButton).performClick();
        Activity dash = Host.next(5_000);
        assertTrue(String.valueOf(dash), dash instanceof DashboardActivity);
        pause();
        // A real touch is used here rather than performClick, so the unit label must be the view
        // that hit testing reaches.
        tap(dash.findViewById(R.id.specialtyTextView));
        Activity choose = Host.next(5_000);
        assertTrue(String.valueOf(choose), choose instanceof ChooseDepartmentActivity);
        AutoCompleteTextView unit = choose.findViewById(R.id.departmentSpinner);
        // The unit screen reloads its list before the second pick.
        assertTrue(Host.until(() -> unit.getAdapter() != null && loaded(choose), 30_000));
        choose(unit, "Orthopaedics / Unit 2");
        choose.findViewById(R.id.continue_button).performClick();
        Activity ortho = Host.next(5_000);
        assertTrue(String.valueOf(ortho), ortho instanceof DashboardActivity);
        pause();
        assertEquals("Orthopaedics / Unit 2", ((TextView) ortho.findViewById(R.id.specialtyTextView)).getText().toString());
    }

    @Test
    public void saveNeedsADiagnosisAndAPlannedDateThenMovesToTheNextWaitingPatient() throws Exception {
        Activity list = patients();
        List<View> waiting = waiting(list);
        // Two waiting patients are needed: one to save and the one that follows it.
        assertTrue(waiting.size() >= 2);
        // Starts with the second-to-last waiting patient, so exactly one waiting patient remains
        // after the save.
        Activity rx = createRx(details(waiting.get(waiting.size() - 2)));
        // Saving with no diagnosis is refused with the Missing Data dialog.
        rx.findViewById(R.id.saveButton).performClick();
        awaitDialog("Missing Data").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View diagnosis = next(rx, 1);
        ((EditText) diagnosis.findViewById(R.id.et_complaints)).setText("Viral fever");
        // A typed diagnosis, not a frequent one, is added through the Add button.
        diagnosis.findViewById(R.id.addButton).performClick();
        pause();
        row(diagnosis.findViewById(R.id.rv3), "Viral fever");
        next(rx, 2);
        next(rx, 3);
        View followUp = next(rx, 4);
        choose(followUp.findViewById(R.id.spinnerSOS), "Planned");
        // Planned without a date is refused with Select Date.
        rx.findViewById(R.id.nextButton).performClick();
        awaitDialog("Select Date").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With end of treatment set to Yes, the save goes through without the planned date.
        choose(followUp.findViewById(R.id.spinnerEndTreatment), "Yes");
        rx.findViewById(R.id.nextButton).performClick();
        awaitDialog("Saved Successfully").getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the last waiting patient of the list opens next; after them comes no waiting one
        Activity last = Host.next(5_000);
        assertTrue(String.valueOf(last), last instanceof PatientDetailsActivity);
        Activity rx2 = createRx(last);
        View diagnosis2 = next(rx2, 1);
        tick(diagnosis2, R.id.inner_rv, "Essential hypertension");
        next(rx2, 2);
        next(rx2, 3);
        choose(next(rx2, 4).findViewById(R.id.spinnerEndTreatment), "Yes");
        rx2.findViewById(R.id.nextButton).performClick();
        awaitDialog("Saved Successfully").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitDialog("Unable to Find Next Patient");
    }

    @Test
    public void patientDetailsOpenAReportOnceAllowedListMoreAndFilterPrescriptions() throws Exception {
        Activity list = patients();
        // The patient is found by name, so the test does not depend on list order.
        Activity details = details(row(list.findViewById(R.id.PatientListRv), "Lakshmi R"));
        AutoCompleteTextView hospitals = details.findViewById(R.id.hospitalSpinner);
        // Waits for both history lists, the three hospitals of the patient and no loader.
        assertTrue(Host.until(() -> rows(details, R.id.lastInvestigationsRecyclerView) == 2 && rows(details, R.id.lastRxRecyclerView) >= 1
                && hospitals.getAdapter() != null && hospitals.getAdapter().getCount() == 3 && loaded(details), 30_000));
        row(details.findViewById(R.id.lastInvestigationsRecyclerView), "Fasting Blood Sugar").performClick();
        // Opening a report first asks for permission; the test answers it before expecting the
        // viewer.
        assertTrue(Host.until(() -> shadowOf(details).getLastRequestedPermission() != null, 30_000));
        allow(details, Manifest.permission.READ_MEDIA_IMAGES);
        Activity report = Host.next(5_000);
        assertTrue(String.valueOf(report), report instanceof ViewPdfActivityDrDesk);
        // The downloaded report's text holds the result line.
        assertTrue(pdfText(report, "investigation_report").contains("Fasting glucose 142"));

        details.findViewById(R.id.viewMore).performClick();
        Activity invMore = Host.next(5_000);
        assertTrue(String.valueOf(invMore), invMore instanceof ViewMoreInvestigationActivity);
        assertTrue(Host.until(() -> rows(invMore, R.id.viewRxRecyclerview) == 2, 30_000));

        details.findViewById(R.id.viewMore2).performClick();
        Activity rxMore = Host.next(5_000);
        assertTrue(String.valueOf(rxMore), rxMore instanceof ViewMoreRxActivity);
        // The loader must be gone as well, so the filter dialog opens on a loaded list.
        assertTrue(Host.until(() -> rows(rxMore, R.id.viewRxRecyclerview) >= 1 && loaded(rxMore), 30_000));
        rxMore.findViewById(R.id.filterButton).performClick();
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30_000));
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        // Filtering to a department with no prescriptions for this patient shows the empty-state
        // card.
        choose(filter.findViewById(R.id.departmentSpinner), "Orthopaedics");
        filter.findViewById(R.id.ok_button).performClick();
        View none = rxMore.findViewById(R.id.noRecordsCardview);
        assertTrue(Host.until(() -> none.getVisibility() == View.VISIBLE, 30_000));
        // The card must hold that one text and nothing else.
        assertEquals(Arrays.asList("No prescriptions found"), texts(none));

        // a hospital the patient is registered at that is not reached over https is refused
        choose(hospitals, "Government Hospital, Salem");
        awaitDialog("Invalid Hospital URL");
    }

    @Test
    public void searchFindsAnAttendedPatientWhoGetsNoCreateRx() throws Exception {
        Activity list = patients();
        ((EditText) list.findViewById(R.id.searchView)).setText("Kannan");
        RecyclerView rv = list.findViewById(R.id.PatientListRv);
        // The search narrows the adapter to one row as the text changes, with no submit.
        assertTrue(Host.until(() -> rv.getAdapter().getItemCount() == 1, 5_000));
        View kannan = row(rv, "Kannan P");
        assertEquals("Attended", ((TextView) kannan.findViewById(R.id.Status)).getText().toString());
        Activity details = details(kannan);
        // An attended patient's Create Rx button is invisible, still taking its space, not gone.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.createRxButton).getVisibility());
    }
}
