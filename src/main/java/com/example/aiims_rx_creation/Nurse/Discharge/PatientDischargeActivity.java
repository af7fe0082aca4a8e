/*
 * Records an in-patient's discharge. The screen takes the patient's demographic details from the
 * launching Intent and displays them. It loads the discharge types, staff names, districts and
 * hospitals from the server, and then posts one JSON payload built from the user's choices. The
 * admission date and time are parsed in onCreate, and every date and time picker validates against
 * them, so they must be set before any picker opens. Field values written by the dropdown and
 * picker listeners (type code, staff name, hospital code, date and time strings) are read back by
 * the save handler and by saveDischargeData. After a successful save, or on back, a screen opened
 * from the patient list reloads that list by mobile number; other entry points just finish.
 */
package com.example.aiims_rx_creation.Nurse.Discharge;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.Nurse.Model.DistrictListDetails;
import com.example.aiims_rx_creation.Nurse.Model.HospitalDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientDemographicDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientListModel;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.ActivityPatientDischargeBinding;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.AuthenticationSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TokenCallback;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientDischargeActivity extends AppCompatActivity {



    /**
     * View binding inflated in onCreate; every widget in this screen is reached through it rather
     * than findViewById, except the loader card.
     */
    private ActivityPatientDischargeBinding binding;
    /**
     * Overlay card toggled by showLoader/hideLoader, and directly by the district and hospital
     * loaders, which change only its visibility.
     */
    CardView progressBar;
    /**
     * Intent extra; the value "patientList" (case-insensitive) makes back and a successful save
     * reload the patient list instead of simply finishing.
     */
    private String entryFrom;
    /**
     * Source of the hospital code, seat id and bearer token used in every request body and header.
     */
    private ManagingSharedData msd;
    /**
     * Used before each authenticated request to refresh the token; the request is sent only from
     * onTokenReceived.
     */
    AuthenticationSingleton authRequest;
    /**
     * Patient fields are copied from the Intent details in setPatientDetails. The discharge and
     * death strings are overwritten from the form on save. abscondDate and remarks start as "0",
     * the value the payload carries when nothing was entered.
     */
    private String ageGender, crno, admDt, admsnNo, bedNo, unitDeptName, mobNo,wardNo,unitCode,selectedDischargeType,dischargeDate,dischargeTime,
            fatherMotherSpouseName, deathDate, deathTime,abscondDate="0",remarks= "0";

    /**
     * formattedDate is scratch space shared by both date dialogs; formattedAdmissionDate is
     * written only by the death-time click handler.
     */
    String formattedDate, formattedAdmissionDate;


    /**
     * Either "0" or "<deathDate> <deathTime>" joined by a space, rebuilt on every save.
     */
    private String deathDateTime ="0" ;
    /**
     * Built on save as "<date>/<time>", with a slash between the parts, e.g. "yyyy-MM-dd/hh:mm a".
     */
    private String dischargeDateTime = "0";
    /**
     * Midnight of the admission day, obtained by formatting and reparsing with "yyyy-MM-dd"; used
     * as the date pickers' minimum and for same-day checks.
     */
    Date admissionDate;
    /**
     * Only the clock time of admission, parsed from "hh:mm a", so its date is the parser's epoch
     * default; selected times are reparsed the same way so they compare by clock time alone.
     */
    Date admissionTime;


    private HashMap<String,String> dataTypeMap;
    String selectedDescription;
    String extractedTime = ""; // Declare this at the class level

    /**
     * Set by the two time-field click handlers: true only when the chosen date string equals the
     * admission date string.
     */
    boolean restrictTime = false;

    /**
     * Text of the transfer hospital field, used only for validation; the payload uses
     * selectedHospCode.
     */
    private String selectedHospital;
    /**
     * Sent as transferToHosCode; stays "0" until a hospital is picked from the list.
     */
    private String selectedHospCode = "0";


    /**
     * Text of the district field, checked on save only for transfer discharges.
     */
    private String selectedDistrict;
    /**
     * Sent as disAdvice; "na" until an employee is picked from the advised-by list.
     */
    String selectedName = "na";
    String selectedCode;
    /**
     * Discharge type code set only by a click in the type dropdown; 0 until then, which matches
     * none of the type-specific checks on save.
     */
    int selectedTypeCode;


    /**
     * Inflates the layout, parses the admission timestamp, and wires the date, time, back and save
     * listeners. It then starts the discharge-details and district requests, which complete
     * asynchronously after the form is already filled with patient data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = ActivityPatientDischargeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        progressBar = view.findViewById(R.id.progressBarCardView);
        msd = new ManagingSharedData(PatientDischargeActivity.this);
        authRequest = new AuthenticationSingleton(PatientDischargeActivity.this);


        Intent intent = getIntent();
        // The same extra is read twice; deptCode becomes null when the extra is missing, while the
        // requireNonNull below throws in that case.
        PatientDemographicDetails details = (PatientDemographicDetails) getIntent().getSerializableExtra("patientDetails");
          String deptCode   = getIntent().getSerializableExtra("patientDetails") != null ? ((PatientDemographicDetails) getIntent().getSerializableExtra("patientDetails")).getUnitCode() : null;
         entryFrom = intent.getStringExtra("entryFrom");

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US);
            // Expects admDt like "... 14:30:00.0". That value yields the time string "02:30 PM".
            // Any other shape throws ParseException, which is rethrown as RuntimeException and
            // closes the screen.
            Date date = inputFormat.parse(Objects.requireNonNull(details).getAdmDt());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate = dateFormat.format(date);
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US); // 12-hour time format with AM/PM
            String formattedTime = timeFormat.format(date);
            // Reparsing the formatted strings drops the parts each field should not carry: the
            // time of day from the date, and the date from the time.
            admissionDate = dateFormat.parse(formattedDate);
            admissionTime = timeFormat.parse(formattedTime);
            Log.d("Admission Date", "Admission Date: " + formattedDate);
            Log.d("Admission Time", "Admission Time: " + formattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid date format: " + Objects.requireNonNull(details).getAdmDt(), e);
        }

        // Back either reloads the patient list (its response decides whether to open the list
        // screen or finish) or finishes directly.
        binding.backButton.setOnClickListener(v -> {
            if (entryFrom != null && entryFrom.equalsIgnoreCase("patientList")) {
                showLoader();
                // The loader is shown before the token refresh and is hidden by getPatientList's
                // response, or here on a token error.
                authRequest.checkAndRefreshToken(new TokenCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        getPatientList(mobNo);
                    }

                    @Override
                    public void onError(String error) {
                        hideLoader();
                        Log.e("API Error", error);
                    }
                });

            } else {
                finish();
            }
        });


        //DateAndTime onClickFunctionality
        binding.dischargeDate.setOnClickListener(v -> {
            // Opens on today's date. Choosing a day immediately opens the discharge time picker,
            // restricted when the day equals the admission day.
            Calendar currentDate = Calendar.getInstance(); // Current date
            // Create DatePickerDialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    PatientDischargeActivity.this,
                    (view1, year, month, dayOfMonth) -> {
                        // Only the date is replaced, so the calendar keeps the current clock time;
                        // just the formatted date is used.
                        Calendar selectedCalendar = Calendar.getInstance();
                        selectedCalendar.set(year, month, dayOfMonth);

                        // Define the date format and set the selected date in the text field
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        formattedDate = dateFormat.format(selectedCalendar.getTime());
                        binding.dischargeDate.setText(formattedDate);
                        dischargeDate = formattedDate;
                        // Both dates are formatted with the same Locale.US pattern, so string
                        // equality means the same calendar day.
                        String admissionDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(admissionDate);

                        // Compare selected discharge date with admission date
                        if (dischargeDate.equals(admissionDateStr)) {
                            showTimePicker(true); // Restrict to times after admission time
                        } else {
                            showTimePicker(false); // Allow all times
                        }

                    },
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH),
                    currentDate.get(Calendar.DAY_OF_MONTH)
            );

            // The allowed range runs from admission day to today. Picker errors are caught so the
            // dialog still opens without limits.
            try {
                if (admissionDate != null) {
                    // Set minimum date to admission date
                    datePickerDialog.getDatePicker().setMinDate(admissionDate.getTime());
                }
                // Set maximum date to the current date
                datePickerDialog.getDatePicker().setMaxDate(currentDate.getTimeInMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show the DatePickerDialog
            datePickerDialog.show();
        });

        // Same flow as the discharge date, but it writes deathDate and chains into
        // deathTimePicker.
        binding.deathDate.setOnClickListener(v -> {
            Calendar currentDate = Calendar.getInstance(); // Current date
            // Create DatePickerDialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    PatientDischargeActivity.this,
                    (view12, year, month, dayOfMonth) -> {
                        Calendar selectedCalendar = Calendar.getInstance();
                        selectedCalendar.set(year, month, dayOfMonth);

                        // Define the date format and set the selected date in the text field
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        formattedDate = dateFormat.format(selectedCalendar.getTime());
                        binding.deathDate.setText(formattedDate);
                        deathDate = formattedDate;
                        // Same-day comparison as for discharge; a death on the admission day
                        // cannot be timed before admission.
                        String admissionDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(admissionDate);

                        // Compare selected death date with admission date
                        if (deathDate.equals(admissionDateStr)) {
                            deathTimePicker(true); // Restrict to times after admission time
                        } else {
                            deathTimePicker(false); // Allow all times
                        }
                    },
                    currentDate.get(Calendar.YEAR),
                    currentDate.get(Calendar.MONTH),
                    currentDate.get(Calendar.DAY_OF_MONTH)
            );

            // Death dates are limited to the same range as discharge dates, from admission day to
            // today.
            try {
                if (admissionDate != null) {
                    datePickerDialog.getDatePicker().setMinDate(admissionDate.getTime());
                }
                datePickerDialog.getDatePicker().setMaxDate(currentDate.getTimeInMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

            datePickerDialog.show();

        });

        // Time can be picked only after the date field has text. The field is prefilled with today
        // by setCurrentDateAndTime, so this normally passes.
        binding.dischargeTime.setOnClickListener(v -> {
            // Ensure the discharge date is already selected before setting the time.
            if (!binding.dischargeDate.getText().toString().isEmpty()) {

                String admissionDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(admissionDate);
                // dischargeDate is null until the date dialog or a save sets it; with only the
                // prefilled date, restrictTime is false here. showTimePicker still applies its own
                // today/admission-day check.
                restrictTime = dischargeDate != null && dischargeDate.equals(admissionDateStr);

                // Show the time picker, passing whether the restriction should apply
                showTimePicker(restrictTime);
            } else {
                Toast.makeText(PatientDischargeActivity.this, "Please select a discharge date first", Toast.LENGTH_SHORT).show();
            }
        });

        // Mirrors the discharge-time handler for the death fields.
        binding.deathTime.setOnClickListener(v -> {
            // Ensure the death date is already selected before setting the time.
            if (!Objects.requireNonNull(binding.deathDate.getText()).toString().isEmpty()) {
                 // The result is compared with deathDate, which only the death date dialog or a
                 // save sets.
                 formattedAdmissionDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(admissionDate);

                // Convert both dates to the same string format for comparison
                 restrictTime = deathDate != null && deathDate.equals(formattedAdmissionDate);
                // Show the time picker, passing whether the restriction should apply
                deathTimePicker(restrictTime); // If dates are the same, restrict to times after admission time
            } else {
                // Notify the user to select a death date before choosing time.
                Toast.makeText(PatientDischargeActivity.this, "Please select a death date first", Toast.LENGTH_SHORT).show();
            }
        });


        // Loads the discharge types and the advised-by staff once a valid token is available. The
        // statements below run before that response arrives.
        authRequest.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                showLoader();
                fetchDischargeDetails(deptCode); // Fetch discharge details once the token is refreshed
            }

            @Override
            public void onError(String error) {
                hideLoader();
                Log.e("API Error", error);
            }
        });

        // Must run before any request that needs mobNo, unitCode or admsnNo; it also fills the
        // header and patient card.
        setPatientDetails(details);
        // Prefills the discharge date and time fields with now.
        setCurrentDateAndTime();
        // Only the abscond date field gets a generic picker; the other date fields were wired
        // above.
        setupDateAndTimePickers();
        setupTextWatchers();
        // Registers the district listener and starts the district list request.
        setupDistrictSpinner();

        // Reads the form, validates it step by step, refreshing the token first, then submits.
        // Each failed check shows one field error and stops, so only the first problem is flagged.
        binding.saveButton.setOnClickListener(v -> {

            // Get values from the UI components
            selectedDischargeType = binding.dischargeTypeSpinner.getText().toString().trim();
            // Values are taken from the field text, so a typed or prefilled value overrides
            // anything the pickers stored earlier.
            dischargeDate = binding.dischargeDate.getText().toString().trim();
            dischargeTime = binding.dischargeTime.getText().toString().trim();
            deathDate = binding.deathDate.getText().toString().trim();
            deathTime = binding.deathTime.getText().toString().trim();

            // Check if both deathDate and deathTime are provided
            if (!deathDate.isEmpty() && !deathTime.isEmpty()) {
                // The death timestamp is sent only when both parts are present; otherwise the
                // payload carries "0".
                deathDateTime = deathDate + " " + deathTime;
            } else {
                deathDateTime = "0";
            }

            // Built even before the emptiness checks below, which stop the save if either part is
            // empty.
            dischargeDateTime = dischargeDate + "/" + dischargeTime;
            selectedDistrict = binding.transferDistrictSpinner.getText().toString().trim();
            selectedHospital = binding.transferToSpinner.getText().toString().trim();
            // Blank remarks are sent as "0".
            remarks = binding.TransferDischargeremarks.getText().toString().trim().isEmpty() ? "0" : binding.TransferDischargeremarks.getText().toString().trim();

            // Validate each field and display an error if necessary
            if (selectedDischargeType.isEmpty()) {
                // Dropdown text is checked, not selectedTypeCode; the type-specific checks below
                // rely on the code set by the last click.
                binding.dischargeTypeSpinner.setError("Please select a discharge type.");
                return;
            } else {
                binding.dischargeTypeSpinner.setError(null); // Clear error
            }


            if (dischargeDate.isEmpty()) {
                binding.dischargeDate.setError("Please select discharge date.");
                return;
            } else {
                binding.dischargeDate.setError(null); // Clear error
            }

            if (dischargeTime.isEmpty()) {
                binding.dischargeTime.setError("Please select discharge time.");
                return;
            } else {
                binding.dischargeTime.setError(null); // Clear error
            }

            // Additional validation for specific discharge types
            if (selectedTypeCode == 10) { // Death discharge
                // Type 10 needs both a death date and a death time.
                if (deathDate.isEmpty()) {
                    binding.deathDate.setError("Please select death date.");
                    return;
                } else {
                    binding.deathDate.setError(null); // Clear error
                }

                if (deathTime.isEmpty()) {
                    binding.deathTime.setError("Please select death time.");
                    return;
                } else {
                    binding.deathTime.setError(null); // Clear error
                }

            } else if (selectedTypeCode == 9) { // Transfer discharge
                // A transfer (type 9) needs a district and a hospital. "-1" is rejected as the
                // unselected value, and the single space set by clearHospitalSpinner trims to
                // empty.
                if (selectedDistrict.isEmpty() || selectedDistrict.equals("-1")) {
                    binding.transferDistrictSpinner.setError("Please select a district.");
                    return;
                } else {
                    binding.transferDistrictSpinner.setError(null); // Clear error
                }

                if (selectedHospital.isEmpty() || selectedHospital.equals("-1")) {
                    binding.transferToSpinner.setError("Please select a hospital.");
                    return;
                } else {
                    binding.transferToSpinner.setError(null); // Clear error
                }
            } else if (selectedTypeCode == 12) { // Abscond discharge
                // abscondDate is read from the form only for type 12; for other types it keeps its
                // earlier value, initially "0".
                abscondDate = binding.abscondDateEdittext.getText().toString().trim();
                if (abscondDate.isEmpty()) {
                    binding.abscondDateEdittext.setError("Please select abscond date.");
                    return;
                } else {
                    binding.abscondDateEdittext.setError(null); // Clear error
                }
            }

            // If all validations pass
            showLoader();
            // saveDischargeData shows the loader again and hides it in both response paths; a
            // token error hides it here.
            authRequest.checkAndRefreshToken(new TokenCallback() {
                @Override
                public void onTokenReceived(String token) {

                    saveDischargeData();
                }

                @Override
                public void onError(String error) {
                    hideLoader();
                    Log.e("API Error", error);
                }
            });
        });


    }


    /**
     * Opens a 12-hour time dialog preset to now and writes the choice into the discharge time
     * field only after it passes the checks. On a discharge date of today, the time cannot be in
     * the future or before admission when today is also the admission day. With
     * restrictToAdmissionTime, the time cannot be before the admission clock time.
     */
    private void showTimePicker(boolean restrictToAdmissionTime) {
        Calendar currentTime = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                PatientDischargeActivity.this,
                (timePicker, hourOfDay, minute) -> {
                    // Only hour and minute are replaced; the date part is discarded once the time
                    // is formatted.
                    Calendar selectedCalendar = Calendar.getInstance();
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selectedCalendar.set(Calendar.MINUTE, minute);
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                    // The selected time is formatted and then reparsed below, so it lands on the
                    // same default date as admissionTimeDate and currentTimeDate. For example,
                    // picking 14:10 gives "02:10 PM", which is before an admission at "02:30 PM".
                    String selectedTime = timeFormat.format(selectedCalendar.getTime());
                    Calendar today = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // The field text is compared, not the dischargeDate field, so the prefilled
                    // date counts as well.
                    String selectedDate = binding.dischargeDate.getText().toString();
                    String todayDate = dateFormat.format(today.getTime());
                    SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm a", Locale.US);
                    // admissionTime is formatted back to text and reparsed so that it matches the
                    // other two values exactly.
                    String admissionTimeStr = timeFormat12.format(admissionTime);
                    try {
                        Date selectedTimeDate = timeFormat12.parse(selectedTime);
                        Date admissionTimeDate = timeFormat12.parse(admissionTimeStr);
                        String currentTimeStr = timeFormat12.format(today.getTime());
                        Date currentTimeDate = timeFormat12.parse(currentTimeStr);
                        if (selectedDate.equals(todayDate)) {
                            // Rejects a time later than now on today's date; the field keeps its
                            // previous text.
                            if (selectedTimeDate != null && selectedTimeDate.after(currentTimeDate)) {
                                new AlertDialog.Builder(PatientDischargeActivity.this)
                                        .setTitle("Invalid Time")
                                        .setMessage("The selected time cannot be in the future.")
                                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                                        .show();
                                return;
                            }

                            // Today is also the admission date: the time cannot precede the admission time
                            if (selectedDate.equals(dateFormat.format(admissionDate))) {
                                // Applies when discharge is today and admission was today; it
                                // clears the field and stops, regardless of
                                // restrictToAdmissionTime.
                                if (selectedTimeDate != null && admissionTimeDate != null && selectedTimeDate.before(admissionTimeDate)) {
                                    binding.dischargeTime.setText(""); // Clear the text field
                                    new AlertDialog.Builder(PatientDischargeActivity.this)
                                            .setTitle("Invalid Time")
                                            .setMessage("The selected time cannot be earlier than the admission time.")
                                            .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                                            .show();
                                    return;
                                }
                            }
                        }
                        // Covers an admission-day discharge on an earlier day, where the
                        // future-time check above does not apply.
                        if (restrictToAdmissionTime) {
                            if (selectedTimeDate != null && admissionTimeDate != null && selectedTimeDate.before(admissionTimeDate)) {
                                binding.dischargeTime.setText(""); // Clear the text field
                                new AlertDialog.Builder(PatientDischargeActivity.this)
                                        .setTitle("Invalid Time")
                                        .setMessage("Time cannot be earlier than the admission time.")
                                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                                        .show();
                                return;
                            }
                        }
                        // Reached only when every applicable check passed; a ParseException leaves
                        // the field unchanged.
                        binding.dischargeTime.setText(selectedTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                },
                currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE),
                false
        );
        timePickerDialog.show();
    }

    /**
     * Death-time counterpart of showTimePicker. The future check compares whole Calendar values
     * for today, and the admission check runs only when restrictToAdmissionTime is set.
     */
    private void deathTimePicker(boolean restrictToAdmissionTime) {
        Calendar currentTime = Calendar.getInstance();
        // Create TimePickerDialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                PatientDischargeActivity.this,
                (timePicker, hourOfDay, minute) -> {
                    // The calendar keeps today's date with the chosen hour and minute, so
                    // comparing it with now is effectively a clock-time check.
                    Calendar selectedCalendar = Calendar.getInstance();
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selectedCalendar.set(Calendar.MINUTE, minute);

                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                    // The same "hh:mm a" text is written to the field and later joined with the
                    // date into deathDateTime.
                    String selectedTime = timeFormat.format(selectedCalendar.getTime());

                    // Get the current date to compare with death date
                    Calendar today = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Field text is compared, so a death date of today triggers the future-time
                    // guard.
                    String deathDateStr = binding.deathDate.getText().toString();
                    String todayDate = dateFormat.format(today.getTime());

                    // Restrict future times when the death date is today
                    if (deathDateStr.equals(todayDate) && selectedCalendar.after(today)) {
                        // A future time on today's death date is refused; the previous field text
                        // remains.
                        new AlertDialog.Builder(PatientDischargeActivity.this)
                                .setTitle("Invalid Time")
                                .setMessage("The selected time cannot be in the future.")
                                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                                .show();
                        return;
                    }

                    // Restriction when admission and death date are the same
                    if (restrictToAdmissionTime) {
                        // Parse the admission time and compare for same-day times
                        SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm a", Locale.US);
                        // Formatted and reparsed so that both values share the parser's default
                        // date and compare by clock time.
                        String admissionTimeStr = timeFormat12.format(admissionTime);
                        try {
                            Date selectedTimeDate = timeFormat12.parse(selectedTime);
                            Date admissionTimeDate = timeFormat12.parse(admissionTimeStr);

                            // Check if selected time is before admission time
                            if (selectedTimeDate != null && admissionTimeDate != null && selectedTimeDate.before(admissionTimeDate)) {
                                // Clears the field so that a rejected time cannot be saved
                                // unnoticed.
                                binding.deathTime.setText(""); // Clear the text field
                                new AlertDialog.Builder(PatientDischargeActivity.this)
                                        .setTitle("Invalid Time")
                                        .setMessage("Time cannot be earlier than the admission time.")
                                        .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                                        .show();
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Set the selected time if all checks pass
                    binding.deathTime.setText(selectedTime);
                },
                currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE),
                false
        );
        timePickerDialog.show();
    }


    /**
     * Builds the discharge JSON from the activity's fields and posts it with the bearer token.
     * Fields this form does not collect are sent as "0". A status of "1" with a non-empty message
     * shows the success dialog; every other outcome shows an error dialog.
     */
    private void saveDischargeData() {
        showLoader();

        // Key names and value kinds must match what the save endpoint reads; the type code and
        // entryDt are numbers, and the rest are strings.
        JSONObject jsonBody = new JSONObject();
        try {
            // admsnNo, crno, unitCode, wardNo and fatherMotherSpouseName all come from
            // setPatientDetails.
            jsonBody.put("admNo", admsnNo);
            jsonBody.put("hospCode", msd.getHospCode());
            jsonBody.put("seatId", msd.getSeatId());
            // Numeric code from the type dropdown, one of 8 to 12.
            jsonBody.put("disTyp", selectedTypeCode);
            // remarks holds the entered transfer remarks, or "0" when none were entered.
            jsonBody.put("disBy", remarks);
            // The employee's name, not their code, is sent; it is "na" if no one was picked.
            jsonBody.put("disAdvice", selectedName);
            jsonBody.put("policeInfoDt", "0");
            jsonBody.put("deptCode", unitCode);
            jsonBody.put("mlcApprovedDt", "0");
            jsonBody.put("mlcApprovedBy", "0");
            jsonBody.put("nextVisitDt", "0");
            // Stays "0" unless a hospital was picked in fetchHospitalList's dropdown.
            jsonBody.put("transferToHosCode", selectedHospCode);
            jsonBody.put("roomNo", wardNo);
            jsonBody.put("billFlag", "0");
            jsonBody.put("onlineOfflineFlag", "0");
            jsonBody.put("treatmentResult", "0");
            jsonBody.put("consentRequiredFlag", "0");
            jsonBody.put("consentSignedBy", fatherMotherSpouseName);
            // Comes from setUpDatePicker in "dd-MM-yyyy" form, unlike the discharge date's
            // "yyyy-MM-dd"; it is "0" when not read.
            jsonBody.put("abscondedDateTime", abscondDate);
            jsonBody.put("patHeight", "0");
            jsonBody.put("patColor", "0");
            jsonBody.put("identificationMark", "0");
            jsonBody.put("lastSeenDate", "0");
            jsonBody.put("isWearingHospClothes", "0");
            jsonBody.put("hospClothesDetails", "0");
            // The "date/time" string built on save.
            jsonBody.put("disDate", dischargeDateTime);
            jsonBody.put("noDiag", "0");
            jsonBody.put("puk", crno);
            jsonBody.put("hrgnumEpisodeCode", "0");
            jsonBody.put("hrgnumVisitNo", "0");
            jsonBody.put("hrgdtVisitDate", "0");
            jsonBody.put("hipdtAdmdatetime", "0");
            jsonBody.put("gnumDeptCode", "0");
            jsonBody.put("gnumDeptunitCode", "0");
            jsonBody.put("hipnumWardCode", "0");
            jsonBody.put("hipnumRoomCode", "0");
            jsonBody.put("hipnumBedCode", "0");
            jsonBody.put("hipnumIsnewborn", "0");
            jsonBody.put("hrgnumMlcNo", "0");
            // The "date time" string, or "0" when the death date or time is missing.
            jsonBody.put("hepdtDeathDatetime", deathDateTime);
            jsonBody.put("hepdtDeathOnsetDatetime", "0");
            jsonBody.put("hipnumDeathCauseCodeIm", "0");
            jsonBody.put("hipnumDeathMannerCode", "0");
            jsonBody.put("hepstrDeathCauseIm", "0");
            jsonBody.put("hepstrDeathCauseAn", "0");
            jsonBody.put("hepstrInjuryDtl", "0");
            jsonBody.put("hepnumIspregnent", "0");
            jsonBody.put("hepnumIsdelivery", "0");
            jsonBody.put("hepnumConsultantId", "0");
            jsonBody.put("hepdtVerifyDatetime", "0");
            jsonBody.put("gnumNurseSeatid", "0");
            jsonBody.put("hepdtBodyshiftDatetime", "0");
            jsonBody.put("hgnumBedStatusCode", "0");
            jsonBody.put("hgnumPatStatusCode", "0");
            jsonBody.put("hepnumIsShiftMortury", "0");
            jsonBody.put("hepstrBodyHandoverTo", "0");
            jsonBody.put("hepdtBodyHandoverDatetime", "0");
            jsonBody.put("deathDetailsRequired", "0");
            jsonBody.put("entryDt", 0);

            // toString(4) pretty-prints with an indent of 4 and can itself throw JSONException,
            // which this catch also handles.
            Log.d("DischargeData", "Request Payload: " + jsonBody.toString(4));

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                ServiceUrl.saveDischargeData,
                jsonBody,
                response -> {
                    // The loader is hidden first so that the dialog below can be touched.
                    hideLoader();
                    Log.d("DischargeData", "API Response: " + response.toString());
                    // A missing status defaults to "0" and is treated as failure.
                    String status = response.optString("status", "0");
                    String message = response.optString("message", "").trim();

                    Log.d("DischargeData", "Response Status: " + status + ", Message: " + message);
                    // Even with status "1", an empty message is shown as an error rather than
                    // success.
                    if ("1".equals(status)) {
                        if (message.isEmpty()) {
                            alertView("Something went wrong.", "Error", false);
                        } else {
                            alertView(message, "Success", true);
                        }
                    } else {
                            final String DefaultErrorMessage = "Something went wrong.";
                            final String failureTitle = "Failure";
                            alertView(message.isEmpty() ? DefaultErrorMessage : message, failureTitle, false);
                    }
                },
                error -> {
                    hideLoader();
                    // Volley errors such as timeouts can have no message, hence the fallback text.
                    String errorMessage = (error.getMessage() != null) ? error.getMessage() : "Unknown error occurred.";
                    Log.e("DischargeData", "API Request Failed: " + errorMessage);
                    alertView("Failed " + errorMessage, "Discharge details not saved!", false);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read when Volley builds the headers, after the refresh in the save
                // handler.
                headers.put("Authorization", "Bearer " + msd.getToken());
                return headers;
            }
        };

        // Same retry policy as the hospital and patient-list requests.
        jsonObjectRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        // Uses the shared MySingleton queue that the lookups use.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows the custom result dialog with a success or failure icon. On a success dialog, the
     * button follows the same exit path as the back button. It skips showing when the activity is
     * finishing, since a response can arrive after the screen closes.
     */
    private void alertView(String message, String title, boolean isSuccess) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PatientDischargeActivity.this);
            builder.setCancelable(true);

            // Inflated without a parent because the dialog supplies its own container.
            View dialogView = getLayoutInflater().inflate(R.layout.save_alartbox, null);
            builder.setView(dialogView);

            AlertDialog dialog = builder.create();

            ImageView icon = dialogView.findViewById(R.id.dialog_icon);
            if (isSuccess) {
                icon.setImageResource(R.drawable.successicon);
            } else {
                icon.setImageResource(R.drawable.cancel);
            }

            TextView titleView = dialogView.findViewById(R.id.dialog_title);
            TextView messageView = dialogView.findViewById(R.id.dialog_message);
            titleView.setText(title);
            messageView.setText(message);

            Button button = dialogView.findViewById(R.id.dialog_button);
            // The dialog closes first; navigation happens only for success, so a failure leaves
            // the form open for another attempt.
            button.setOnClickListener((v) -> {
                dialog.dismiss();
                if (isSuccess) {
                    // Success from the patient list reloads that list, which either reopens the
                    // list screen or finishes.
                    if (entryFrom != null && entryFrom.equalsIgnoreCase("patientList")) {
                        showLoader();
                        authRequest.checkAndRefreshToken(new TokenCallback() {
                            @Override
                            public void onTokenReceived(String token) {
                                getPatientList(mobNo);
                            }

                            @Override
                            public void onError(String error) {
                                hideLoader();
                                Log.e("API Error", error);
                            }
                        });

                    } else {
                        finish();
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Copies the patient values needed by later requests into fields and fills the on-screen
     * patient card.
     */
    private void  setPatientDetails(PatientDemographicDetails details){
        ageGender = details.getAgeGender();
        crno = details.getCrno();
        admDt = details.getAdmDt();
        admsnNo = details.getAdmsnNo();
        bedNo = details.getBedNo();
        unitDeptName = details.getUnitDeptName();
        mobNo = details.getMobNo();
        wardNo = details.getWardNo();
        fatherMotherSpouseName = details.getFatherMotherSpouceName();
        unitCode = details.getUnitCode();

        binding.usernameTextview.setText(details.getPatientName());
        binding.patientNameTV.setText(details.getPatientName());
        binding.userDetailsTextview.setText(details.getAgeGender());
        binding.patientAgeTV.setText(details.getAgeGender());
        binding.patientPinTV.setText(details.getCrno());
        binding.patientAdmissionDateTV.setText(details.getAdmDt());
        binding.patientAdmissionNoTV.setText(details.getAdmsnNo());
        binding.bedNoTV.setText(details.getBedNo());
        binding.departmentTV.setText(details.getUnitDeptName());
        binding.patientPhNoTV.setText(details.getMobNo());
        binding.wardNameTV.setText(details.getWardNo());
        // The relation string holds slash-separated slots: father, mother, spouse. The first
        // non-blank slot is shown with its label. For example, "/M/" splits to ["", "M"] because
        // split drops trailing empty strings, so "M" is shown as Mother.
        String[] namesArray = fatherMotherSpouseName.split("/");
        if (namesArray.length > 0 && !namesArray[0].trim().isEmpty()) {
            binding.patientFatherSpouseTV.setText(namesArray[0].trim());
            binding.relationTextview.setText("Father");
        } else if (namesArray.length > 1 && !namesArray[1].trim().isEmpty()) {
            binding.patientFatherSpouseTV.setText(namesArray[1].trim());
            binding.relationTextview.setText("Mother");
        } else if (namesArray.length > 2 && !namesArray[2].trim().isEmpty()) {
            binding.patientFatherSpouseTV.setText(namesArray[2].trim());
            binding.relationTextview.setText("Spouse");
        } else {
            // All slots are blank, or the string has no usable part.
            binding.patientFatherSpouseTV.setText("N/A");
            binding.relationTextview.setText("No Relation");
        }
    }

    /**
     * Clears each field's validation error as soon as it gains text. Discharge date and time have
     * no watcher; their errors are cleared on the next save.
     */
    private void setupTextWatchers() {
        // Discharge Type Spinner
        binding.dischargeTypeSpinner.addTextChangedListener(new TextWatcher() {
            // Only onTextChanged acts; the other two callbacks are required by TextWatcher.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    binding.dischargeTypeSpinner.setError(null); // Clear error once text is entered
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Transfer District Spinner
        binding.transferDistrictSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    binding.transferDistrictSpinner.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Abscond Date EditText
        binding.abscondDateEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    binding.abscondDateEdittext.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });


        // Transfer To Spinner
        binding.transferToSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    binding.transferToSpinner.setError(null); // Clear error once text is entered
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Death Date EditText
        binding.deathDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    binding.deathDate.setError(null); // Clear error once text is entered
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Death Time EditText
        binding.deathTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    binding.deathTime.setError(null); // Clear error once text is entered
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }



    /**
     * Prefills the discharge date and time fields with now. It does not set the dischargeDate
     * field, which the time-field handler reads.
     */
    private void setCurrentDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default locale, while the pickers and comparisons use Locale.US.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        binding.dischargeDate.setText(dateFormat.format(calendar.getTime())); // Set current date
        binding.dischargeTime.setText(timeFormat.format(calendar.getTime())); // Set current time

    }

    private void setupDateAndTimePickers() {
        setUpDatePicker(binding.abscondDateEdittext);

    }

    /**
     * Wires a date dialog to an EditText. The result is written as "dd-MM-yyyy", and the latest
     * selectable date is today. For example, day 5 with zero-based month 2 gives "05-03-" followed
     * by the four-digit year.
     */
    private void setUpDatePicker(EditText dateEditText) {
        dateEditText.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(PatientDischargeActivity.this,
                    (view, year, month, dayOfMonth) -> {
                        // Update the EditText with the selected date
                        String selectedDate = String.format(Locale.getDefault(), "%02d-%02d-%04d", dayOfMonth, month + 1, year);
                        // Writing the text also triggers the watcher that clears this field's
                        // error.
                        dateEditText.setText(selectedDate);
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            // Restrict future dates by setting the maximum date to today
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            // No minimum date is set, so any past day can be chosen.
            datePickerDialog.show();
        });
    }

    /**
     * Shows the loader and makes the window ignore touches until hideLoader clears the flag. Each
     * path after showLoader must reach hideLoader, or the screen stays untouchable.
     */
    private void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Restores touch input and hides the overlay.
     */
    private void hideLoader() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Posts the department and hospital codes and fills the discharge-type and advised-by
     * dropdowns from the two arrays in the response. If an array is missing, only a warning is
     * logged and that dropdown stays empty.
     */
    private void fetchDischargeDetails(String deptCode) {
        showLoader();
        JSONObject paramsObject = new JSONObject();
        try {
            // deptCode is the patient's unit code from the Intent; a null value omits the key,
            // since JSONObject.put with null removes it.
            paramsObject.put("deptCode", deptCode);
            paramsObject.put("hospCode", msd.getHospCode());
            Log.d("fetchDischargeDetails", "Request Params: " + paramsObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("fetchDischargeDetails", "JSON Exception: " + e.getMessage());
            hideLoader();
            return;
        }

        String url = ServiceUrl.fetchDischargeDetails;
        Log.d("fetchDischargeDetails", "API URL: " + url);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                paramsObject,
                response -> {
                    hideLoader();
                    Log.d("fetchDischargeDetails", "Response: " + response.toString());
                    // optJSONArray returns null for a missing or non-array key, so neither
                    // dropdown is filled by a malformed response.
                    JSONArray dischargeDetailsList = response.optJSONArray("dischargeDetailsList");
                    if (dischargeDetailsList != null) {
                        Log.d("fetchDischargeDetails", "Discharge Details List Size: " + dischargeDetailsList.length());
                        initializeDischargeTypeSpinner(dischargeDetailsList);
                    } else {
                        Log.w("fetchDischargeDetails", "No dischargeDetailsList found in response");
                    }

                    JSONArray employeeDetailsList = response.optJSONArray("employeeDetailsList");
                    if (employeeDetailsList != null) {
                        Log.d("fetchDischargeDetails", "Employee Details List Size: " + employeeDetailsList.length());
                        initializeDischargeAdvisedBySpinner(employeeDetailsList);
                    } else {
                        Log.w("fetchDischargeDetails", "No employeeDetailsList found in response");
                    }
                },
                error -> {
                    hideLoader();
                    Log.e("fetchDischargeDetails", "Volley Error: " + error.toString());
                    // Shared handler that reports Volley errors to the user.
                    AppUtilityFunctions.handleExceptions(error, PatientDischargeActivity.this);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + msd.getToken());
                // Only header names are logged to keep the token out of the logs
                Log.d("fetchDischargeDetails", "Headers: " + headers.keySet().toString());
                return headers;
            }
        };

        MySingleton.getInstance(this).addToRequestQueue(request);
        Log.d("fetchDischargeDetails", "Request added to queue");
    }


    /**
     * Builds the type dropdown from the response, keeping only codes 8 to 12 inclusive, sorted
     * alphabetically by description. The description-to-code map lets a click recover the code.
     * When descriptions repeat, the map keeps the last code while the list shows every entry.
     */
    private void initializeDischargeTypeSpinner(JSONArray dataArray) {
        List<String> itemList = new ArrayList<>();
        Map<String, String> dischargeTypeMap = new HashMap<>();
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                String description = item.getString("hgstr_DISCHARGE_DESC");
                String dischargeTypeCode = item.getString("hgnum_DISHARGE_TYPE_CODE");
                // The code is parsed so that the range filter compares numbers rather than
                // strings.
                int typeCode = Integer.parseInt(dischargeTypeCode);
                if (typeCode >= 8 && typeCode <= 12) {
                    itemList.add(description);
                    dischargeTypeMap.put(description, dischargeTypeCode);
                }
            }

            // Sorting affects only the display order; the lookup below goes through the map, not
            // the position.
            Collections.sort(itemList);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ArrayAdapter<String> dischargeTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_dropdown_item, itemList);
        binding.dischargeTypeSpinner.setAdapter(dischargeTypeAdapter);
        // A click sets selectedTypeCode and shows only the sections that type needs: 10 death, 9
        // transfer, 12 abscond, 8 advised-by only, and 11 none.
        binding.dischargeTypeSpinner.setOnItemClickListener((parent, view, position, id) -> {
            selectedDescription = (String) parent.getItemAtPosition(position);
            // Reached only through a list click, so the description is always a key of the map.
            selectedTypeCode = Integer.parseInt(dischargeTypeMap.get(selectedDescription));

            // Death reuses the advised-by dropdown under a "Death Verified by" label.
            if (selectedTypeCode == 10) {
                binding.DeathDischargeLayout.setVisibility(View.VISIBLE);
                binding.TransferDischargeLayout.setVisibility(View.GONE);
                binding.abscondLayout.setVisibility(View.GONE);
                binding.DischargeAdviceLayout.setVisibility(View.VISIBLE);
                binding.dischargeAdvisedBySpinner.setHint("Select Death Verified by");
                binding.textviewDischargeAdvice.setText("Death Verified by");
                binding.textviewDischargeAdvice.setVisibility(View.VISIBLE);
            } else if (selectedTypeCode == 11) {
                // Type 11 hides every optional section, so only the type, date and time are
                // validated.
                binding.TransferDischargeLayout.setVisibility(View.GONE);
                binding.DeathDischargeLayout.setVisibility(View.GONE);
                binding.abscondLayout.setVisibility(View.GONE);
                binding.DischargeAdviceLayout.setVisibility(View.GONE);
                binding.textviewDischargeAdvice.setVisibility(View.GONE);
            } else if (selectedTypeCode == 12){
                // Abscond shows only its date field, which the save handler then requires.
                binding.TransferDischargeLayout.setVisibility(View.GONE);
                binding.DeathDischargeLayout.setVisibility(View.GONE);
                binding.DischargeAdviceLayout.setVisibility(View.GONE);
                binding.abscondLayout.setVisibility(View.VISIBLE);
                binding.textviewDischargeAdvice.setVisibility(View.GONE);
            }
            else if (selectedTypeCode == 8) {
                // Type 8 shows the advised-by dropdown with its default labels and nothing else.
                binding.TransferDischargeLayout.setVisibility(View.GONE);
                binding.DeathDischargeLayout.setVisibility(View.GONE);
                binding.DischargeAdviceLayout.setVisibility(View.VISIBLE);
                binding.abscondLayout.setVisibility(View.GONE);
                binding.dischargeAdvisedBySpinner.setHint("Select Discharge Advised By");
                binding.textviewDischargeAdvice.setVisibility(View.VISIBLE);
                binding.textviewDischargeAdvice.setText("Discharge Advised By");

            } else if (selectedTypeCode == 9) {
                // Transfer shows district and hospital, which are required on save, plus the
                // advised-by dropdown.
                binding.TransferDischargeLayout.setVisibility(View.VISIBLE);
                binding.DeathDischargeLayout.setVisibility(View.GONE);
                binding.abscondLayout.setVisibility(View.GONE);
                binding.DischargeAdviceLayout.setVisibility(View.VISIBLE);
                binding.dischargeAdvisedBySpinner.setHint("Select Transfer Advised By");
                binding.textviewDischargeAdvice.setText("Transfer Advised By");
                binding.textviewDischargeAdvice.setVisibility(View.VISIBLE);
            } else {
                binding.TransferDischargeLayout.setVisibility(View.GONE);
                binding.DeathDischargeLayout.setVisibility(View.GONE);
                binding.DischargeAdviceLayout.setVisibility(View.GONE);
                binding.abscondLayout.setVisibility(View.GONE);
                binding.textviewDischargeAdvice.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Fills the advised-by dropdown with employee names and remembers the picked name and code.
     * optString returns "" for missing keys, so an entry without a name appears blank.
     */
    private void initializeDischargeAdvisedBySpinner(JSONArray employeeDetailsList) {
        List<String> employeeNameList = new ArrayList<>();
        Map<String, String> employeeCodeMap = new HashMap<>(); // To map employee names to codes

        try {
            for (int i = 0; i < employeeDetailsList.length(); i++) {
                JSONObject employeeObj = employeeDetailsList.getJSONObject(i);
                String employeeName = employeeObj.optString("emp_name");
                String employeeCode = employeeObj.optString("emp_code");

                // Names may repeat; the map then keeps the code of the last entry with that name.
                employeeNameList.add(employeeName);
                employeeCodeMap.put(employeeName, employeeCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_dropdown_item, employeeNameList);
        AutoCompleteTextView autoCompleteTextView = binding.dischargeAdvisedBySpinner;
        autoCompleteTextView.setAdapter(adapter);

        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            // Only selectedName reaches the payload as disAdvice.
            selectedName = (String) parent.getItemAtPosition(position);
            selectedCode = employeeCodeMap.get(selectedName);

            Log.d("Selected Employee", "Name: " + selectedName + ", Code: " + selectedCode);
        });
    }

    /**
     * Sets an initial district click listener and then requests the district list. On success,
     * getDistrictList replaces this listener with one that also clears the hospital field.
     */
    private void setupDistrictSpinner() {

        binding.transferDistrictSpinner.setOnItemClickListener((parent, view, position, id) -> {
            DistrictListDetails selectedDistrict = (DistrictListDetails) parent.getItemAtPosition(position);
            if (selectedDistrict != null) {
                // Loads hospitals for the chosen district id.
                fetchHospitalList(selectedDistrict.getId());
            }
        });

        getDistrictList();
    }

    /**
     * GETs the district list for the configured state code and attaches it to the district field,
     * skipping the "-1" entry. The loader is toggled by visibility only; the touch-blocking flag
     * is not set.
     */
    private void getDistrictList() {
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<DistrictListDetails> districtList = new ArrayList<>();

        StringRequest request = new StringRequest(Request.Method.GET,
                ServiceUrl.getHospDistrictList + ServiceUrl.StateCode,
                response -> {
                    progressBar.setVisibility(View.GONE);

                    try {
                        // The response must be a bare JSON array; anything else is caught and only
                        // logged, leaving the list empty.
                        JSONArray jsonArray = new JSONArray(response);

                        // Loop through the JSON response
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int id = jsonObject.getInt("ID");
                            String name = jsonObject.getString("NAME");
                            // Entries with id -1 are dropped, so the list holds only selectable
                            // districts.
                            if (id != -1) {
                                districtList.add(new DistrictListDetails(String.valueOf(id), name));
                            }
                        }
                        // ArrayAdapter displays each item's toString(), which is the text the
                        // district field shows and the save check reads.
                        ArrayAdapter<DistrictListDetails> adapter = new ArrayAdapter<>(this,
                                R.layout.simple_dropdown_item, districtList);
                        binding.transferDistrictSpinner.setAdapter(adapter);
                        // Replaces the listener set in setupDistrictSpinner, so hospitals are
                        // cleared before each new load.
                        binding.transferDistrictSpinner.setOnItemClickListener((parent1, view1, position, id1) -> {
                            DistrictListDetails selectedDistrict = (DistrictListDetails) parent1.getItemAtPosition(position);
                            if (selectedDistrict != null && !selectedDistrict.getId().equals("-1")) {
                                clearHospitalSpinner();
                                fetchHospitalList(selectedDistrict.getId());
                            } else {
                                Toast.makeText(this, "Please select a district first", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    AppUtilityFunctions.handleExceptions(error, this);
                });

        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Empties the hospital dropdown when the district changes, so a hospital from the old district
     * cannot stay selected in the field.
     */
    private void clearHospitalSpinner() {
        ArrayList<HospitalDetails> emptyList = new ArrayList<>();
        ArrayAdapter<HospitalDetails> emptyAdapter = new ArrayAdapter<>(this,
                R.layout.simple_dropdown_item, emptyList);
        binding.transferToSpinner.setAdapter(emptyAdapter);
        // A single space, not "", is written; the save handler trims it to empty, so a transfer
        // without a new hospital pick fails validation.
        binding.transferToSpinner.setText(" ");
    }

    /**
     * POSTs the district code as form parameters and lists the returned hospitals, leaving out the
     * user's own hospital. Picking an entry sets selectedHospCode for the payload.
     */
    private void fetchHospitalList(String districtCode) {
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<HospitalDetails> hospitalList = new ArrayList<>();

        StringRequest request = new StringRequest(Request.Method.POST,
                ServiceUrl.fetchHospitalList,
                response -> {
                    progressBar.setVisibility(View.GONE);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String hospCode = jsonObject.getString("hospCode");
                            String hospName = jsonObject.getString("hospName");

                            // Omits the current hospital, so a transfer cannot target the hospital
                            // making the discharge.
                            if (hospCode.equals(msd.getHospCode())) {
                                continue;
                            }
                            hospitalList.add(new HospitalDetails(hospCode, hospName));
                        }

                        ArrayAdapter<HospitalDetails> adapter = new ArrayAdapter<>(this,
                                R.layout.simple_dropdown_item, hospitalList);
                        binding.transferToSpinner.setAdapter(adapter);

                        binding.transferToSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                HospitalDetails selectedHospital = (HospitalDetails) parent.getItemAtPosition(position);

                                // The id from the picked HospitalDetails is what saveDischargeData
                                // sends as transferToHosCode.
                                selectedHospCode = selectedHospital.getId();
                                System.out.println("Selected Hospital Code: " + selectedHospCode);
                            }
                        });

                    } catch (JSONException e) {
                        Toast.makeText(this, "FetchHospitalList - Failed to parse response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    AppUtilityFunctions.handleExceptions(error, this);
                }) {
            // StringRequest sends these as form fields; hosptype is always "0" here.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("distcode", districtCode);
                params.put("hosptype", "0");
                return params;
            }
        };

        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Asks the server for the hospital's patients with this mobile number. With no matches, the
     * screen finishes. With matches, it opens DischargePatientListActivity with the list and then
     * finishes. Errors and unexpected formats are only logged and leave this screen open.
     */
    private void getPatientList(String mobNo) {

        showLoader();

        // Sent as raw JSON through getBody, because StringRequest would otherwise send form
        // parameters.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("gnum_hospital_code", msd.getHospCode());
            jsonBody.put("hrgstr_mobile_no", mobNo);
        } catch (Exception e) {
            Log.e("PatientList", "Error creating JSON request body", e);
            e.printStackTrace();
            hideLoader();
            return;
        }

        StringRequest request = new StringRequest(Request.Method.POST, ServiceUrl.getPatientList, response -> {
            hideLoader();
            Log.d("PatientList", "Response received: " + response);

            try {
                // The response shape decides the path: an object may signal "empty", and an array
                // holds patients.
                if (response.trim().startsWith("{")) {
                    // An object response only signals an empty result
                    JSONObject jsonResponse = new JSONObject(response);
                    // Only an explicit "empty": true closes the screen; other objects are logged.
                    if (jsonResponse.has("empty") && jsonResponse.getBoolean("empty")) {
                        finish();
                    } else {
                        Log.e("PatientList", "Unexpected JSON object format");
                    }
                } else if (response.trim().startsWith("[")) {
                    // Multiple patients scenario
                    JSONArray jsonArray = new JSONArray(response);
                    List<PatientListModel> patients = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PatientListModel details = new PatientListModel();
                        // hrgnum_puk is read as a number and stored as text; a non-numeric value
                        // throws JSONException and ends the parse.
                        details.setHrgnum_puk(String.valueOf(jsonObject.getLong("hrgnum_puk")));
                        details.setName(jsonObject.getString("name"));
                        details.setHrgstr_age(jsonObject.getString("hrgstr_age"));
                        details.setGstr_gender_code(jsonObject.getString("gstr_gender_code"));
                        // Nullable fields are checked with isNull first, because getLong/getString
                        // throw on JSON null.
                        details.setGnum_hospital_code(jsonObject.isNull("gnum_hospital_code") ? null : jsonObject.getLong("gnum_hospital_code"));
                        details.setHrgstr_mobile_no(jsonObject.isNull("hrgstr_mobile_no") ? null : jsonObject.getString("hrgstr_mobile_no"));

                        patients.add(details);
                        Log.d("PatientList", "Patient added: " + details.getName());
                    }

                    // An empty array is treated like the "empty" object: the screen just closes.
                    if (patients.isEmpty()) {
                        finish();
                    } else {
                        Log.d("PatientList", "Patients found, starting DischargePatientListActivity");

                        // Navigate to the patient list screen
                        Intent intent = new Intent(this, DischargePatientListActivity.class);
                        // The list is an ArrayList, so the cast to Serializable succeeds and the
                        // whole list travels as one extra.
                        intent.putExtra("patientDetails", (Serializable) patients);
                        startActivity(intent);
                        // Finishing keeps this discharge screen off the back stack behind the
                        // list.
                        finish();
                    }
                } else {
                    Log.e("PatientList", "Invalid response format");
                }

            } catch (JSONException e) {
                Log.e("PatientList", "Error processing response", e);
                e.printStackTrace();
            }

        }, error -> {
            // The loader is released, but the screen stays open on failure.
            hideLoader();
            Log.e("PatientList", "API Error: " + error.toString());
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The JSON body is encoded as UTF-8 to match the declared content type.
                return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + msd.getToken());
                return headers;
            }

            // Overridden so that Volley declares JSON instead of its form-encoded default.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));

        Log.d("PatientList", "Sending request to Volley...");

        MySingleton.getInstance(this).addToRequestQueue(request);
    }

}
