/*
 * Lets a nurse view, edit and save one patient's vitals for an episode and visit. onCreate reads
 * the patient, episode and visit from the launching Intent and attaches input limiters and a
 * BMI/BSA calculator to the measurement fields. It then starts FetchVitals, which fills the form
 * from the server. saveVitalsApiRequest checks the form, fills optional blanks with "0" and posts
 * it together with more Intent extras. showLoader and hideLoader block and unblock touches around
 * requests, and alertView reports the save result and returns to NurseDashboard on success.
 */
package com.example.aiims_rx_creation.Nurse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.databinding.ActivityPatientVitalsBinding;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its state in fields shared by the request callbacks and the text watchers, all on the main
 * thread: the view binding, the shared-data helper, the loader card and the episode and visit
 * keys.
 */
public class patient_vitals extends AppCompatActivity {

    /**
     * Supplies the CR number, hospital code, seat id and user id that both requests send.
     */
    ManagingSharedData msd;
    CardView progressBar;
    /**
     * EpisodeCode and VisitNo start as empty strings and stay that way unless the Intent carries a
     * non-null "patientDetails" extra; FetchVitals sends them as they are.
     */
    String EpisodeCode = "";
    String VisitNo = "";

    PatientDetails patient;
    private ActivityPatientVitalsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatientVitalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The loader card is looked up by id from the root rather than through a binding field, so
        // the layout must contain a view with that id or showLoader and hideLoader will fail.
        progressBar = binding.getRoot().findViewById(R.id.progressBarCardView);
        msd = new ManagingSharedData(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The episode and visit extras are only read when a patient object is present, so a
        // missing patient leaves both keys empty.
        if (getIntent() != null && getIntent().hasExtra("patientDetails")) {
            patient = (PatientDetails) getIntent().getSerializableExtra("patientDetails");
            if (patient != null) {
                EpisodeCode = getIntent().getStringExtra("epicodeCode");
                VisitNo = getIntent().getStringExtra("visitNo");
            }
        }
        // The head-circumference row and its divider are shown only when the stored hospital code
        // equals this exact value, and are removed from layout otherwise.
        if (msd.getHospCode().equals("27916")){
            binding.headCircumferenceLayout.setVisibility(View.VISIBLE);
            binding.headCircumferenceViewline.setVisibility(View.VISIBLE);
        } else {
            binding.headCircumferenceLayout.setVisibility(View.GONE);
            binding.headCircumferenceViewline.setVisibility(View.GONE);
        }
        // Limits height to at most three whole digits and two decimals, for example "1234" becomes
        // "123", "1234.5" becomes "123.5" and "12.345" becomes "12.34".
        binding.etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();

                // A leading dot is removed. Because replace inside afterTextChanged fires the
                // watchers again, each trim re-runs this check on the shortened text.
                if (input.startsWith(".")) {
                    s.replace(0, 1, "");
                } else if (input.contains(".")) {
                    // The split drops a trailing empty part, so "12." gives only ["12"], decimals
                    // become "" and the text is left as typed.
                    String[] parts = input.split("\\.");
                    String wholeNumbers = parts[0];
                    String decimals = parts.length > 1 ? parts[1] : "";

                    // Limit to three whole digits
                    if (wholeNumbers.length() > 3) {
                        // The whole part is trimmed first. An over-long decimal part in the same
                        // text is trimmed on the re-entrant pass that this replace causes.
                        s.replace(0, s.length(), wholeNumbers.substring(0, 3) + (!decimals.isEmpty() ? "." + decimals : ""));
                    }
                    // Limit decimals to two digits
                    else if (decimals.length() > 2) {
                        s.replace(0, s.length(), wholeNumbers + "." + decimals.substring(0, 2));
                    }
                } else {
                    // Limit to three digits if no decimal point is present
                    if (input.length() > 3) {
                        s.replace(0, s.length(), input.substring(0, 3));
                    }
                }
            }
        });
        // Weight is limited by the same rules as height, for example "98.765" becomes "98.76".
        binding.etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();

                if (input.startsWith(".")) {
                    s.replace(0, 1, "");
                } else if (input.contains(".")) {
                    String[] parts = input.split("\\.");
                    String wholeNumbers = parts[0];
                    String decimals = parts.length > 1 ? parts[1] : "";

                    // Limit to three whole digits
                    if (wholeNumbers.length() > 3) {
                        s.replace(0, s.length(), wholeNumbers.substring(0, 3) + (!decimals.isEmpty() ? "." + decimals : ""));
                    }
                    // Limit decimals to two digits
                    else if (decimals.length() > 2) {
                        s.replace(0, s.length(), wholeNumbers + "." + decimals.substring(0, 2));
                    }
                } else {
                    // Limit to three digits if no decimal point is present
                    if (input.length() > 3) {
                        s.replace(0, s.length(), input.substring(0, 3));
                    }
                }
            }
        });
        // Head circumference gets the same limits. It has no calculator watcher, so it never
        // affects BMI or BSA.
        binding.etHeadCircumference.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();

                if (input.startsWith(".")) {
                    s.replace(0, 1, "");
                } else if (input.contains(".")) {
                    String[] parts = input.split("\\.");
                    String wholeNumbers = parts[0];
                    String decimals = parts.length > 1 ? parts[1] : "";

                    // Limit to three whole digits
                    if (wholeNumbers.length() > 3) {
                        s.replace(0, s.length(), wholeNumbers.substring(0, 3) + (!decimals.isEmpty() ? "." + decimals : ""));
                    }
                    // Limit decimals to two digits
                    else if (decimals.length() > 2) {
                        s.replace(0, s.length(), wholeNumbers + "." + decimals.substring(0, 2));
                    }
                } else {
                    // Limit to three digits if no decimal point is present
                    if (input.length() > 3) {
                        s.replace(0, s.length(), input.substring(0, 3));
                    }
                }
            }
        });

        binding.backButton.setOnClickListener(v -> finish());

        // These watchers are added after the limiters, so on each edit the limiter registered
        // first runs, and the calculators re-run on the text it leaves.
        binding.etWeight.addTextChangedListener(createTextWatcher());
        binding.etHeight.addTextChangedListener(createTextWatcher());

        binding.btnSave.setOnClickListener(v -> saveVitalsApiRequest());
        // The server values are loaded right away, so anything typed before the response arrives
        // is overwritten.
        FetchVitals();
    }

    /**
     * Posts the patient and visit keys and copies the returned fields into the form. hideLoader
     * runs on both success and error.
     */
    private void FetchVitals() {
        Log.d("ControlsProviderService", "Making API request to " + ServiceUrl.fetchVitals);

        StringRequest fetchVitalsRequest = new StringRequest(Request.Method.POST, ServiceUrl.fetchVitals,
                response -> {
                    Log.d("ControlsProviderService", "FetchVitals API response received");
                    hideLoader();
                    Log.d("ControlsProviderService", "FetchVitals API Response: " + response);

                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        // Setting weight and then height fires the calculator watchers, so BMI and
                        // BSA are recomputed. optString returns "" for a missing key, which clears
                        // that box.
                        binding.etWeight.setText(jsonResponse.optString("HOPLNUM_WEIGHT_VAL"));
                        binding.etHeight.setText(jsonResponse.optString("HOPLNUM_HEIGHT_VAL"));
                        // Set after height, so a BMI sent by the server replaces the one just
                        // computed, while BSA keeps the computed value.
                        binding.etBmi.setText(jsonResponse.optString("HOPLNUM_BMI_VAL"));
                        binding.etTemperature.setText(jsonResponse.optString("HOPLNUM_TEMP_VAL"));
                        binding.etSpo2.setText(jsonResponse.optString("HOPLNUM_SPO2_VAL"));
                        binding.etBphigh.setText(jsonResponse.optString("HOPLNUM_BPSY_VAL"));
                        binding.etBplow.setText(jsonResponse.optString("HOPLNUM_BPDIASY_VAL"));
                        binding.etRespiration.setText(jsonResponse.optString("HOPLNUM_RR_VAL"));
                        binding.etPulse.setText(jsonResponse.optString("HOPLNUM_PULSE_RATE"));

                    } catch (JSONException e) {
                        Log.e("ControlsProviderService", "FetchVitals - Failed to parse response", e);
                        // Only a response that is not a JSON object reaches here. The fields
                        // already set keep their values.
                        Toast.makeText(this, "FetchVitals - Failed to parse response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Log.e("ControlsProviderService", "FetchVitals - API request failed", error);
                    hideLoader();
                    Toast.makeText(this, "FetchVitals - Request failed", Toast.LENGTH_SHORT).show();
                }) {
            // Volley calls this when it builds the POST body, so it reads EpisodeCode and VisitNo
            // as they are at that time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cr_no", msd.getCrNo());
                params.put("hospital_code", msd.getHospCode());
                params.put("user_seat_id", msd.getSeatId());
                params.put("episodecode", EpisodeCode);
                params.put("visitno", VisitNo);

                Log.d("ControlsProviderService", "Request Parameters: " + params.toString());
                return params;
            }
        };
        // Uses the same retry settings as the save request.
        fetchVitalsRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(fetchVitalsRequest);
    }

    /**
     * Reads the trimmed form values and Intent extras, checks the required fields in a fixed
     * order, then posts the vitals. The first field that fails stops the save with a toast.
     */
    private void saveVitalsApiRequest() {
        String weight = binding.etWeight.getText().toString().trim();
        String height = binding.etHeight.getText().toString().trim();
        String bmi = binding.etBmi.getText().toString().trim();
        String temp = binding.etTemperature.getText().toString().trim();
        String spo2 = binding.etSpo2.getText().toString().trim();
        String bpHigh = binding.etBphigh.getText().toString().trim();
        String bpLow = binding.etBplow.getText().toString().trim();
        String respiration = binding.etRespiration.getText().toString().trim();
        String pulse = binding.etPulse.getText().toString().trim();


        // The patient and the department, unit and visit details are read again from the Intent
        // here, not from the fields set in onCreate.
        Intent intent = getIntent();
        patient = (PatientDetails) intent.getSerializableExtra("patientDetails");
        String episodeCode = intent.getStringExtra("epicodeCode");
        String deptCode = intent.getStringExtra("deptCode");
        String unitCode = intent.getStringExtra("unitCode");
        String visitNo = intent.getStringExtra("visitNo");
        String deptName = intent.getStringExtra("deptName");
        String unitName = intent.getStringExtra("unitName");
        String lastVisitDate = intent.getStringExtra("lastVisitDate");
        String patVisitType = intent.getStringExtra("patVisitType");
        String seatId = intent.getStringExtra("seatId");


        // This message only shows when every vital is blank. Otherwise the checks below name the
        // first missing required field.
        if (weight.isEmpty() && height.isEmpty() && bmi.isEmpty() && temp.isEmpty() && spo2.isEmpty() && bpHigh.isEmpty() && bpLow.isEmpty() && respiration.isEmpty() && pulse.isEmpty()) {
            Toast.makeText(this, "Please enter atleast one vital to proceed further.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Weight, height, systolic, diastolic and pulse are required. BMI, temperature, SpO2 and
        // respiration fall back to "0" when blank.
        if (weight.isEmpty()) {
            Toast.makeText(this, "Please enter weight to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (height.isEmpty()) {
            Toast.makeText(this, "Please enter height to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        // These fallbacks are computed before the blood-pressure and pulse checks, but they are
        // only used if all of those checks pass.
        String finalBmi = bmi.isEmpty() ? "0" : bmi;
        String finalTemp = temp.isEmpty() ? "0" : temp;
        String finalSpo2 = spo2.isEmpty() ? "0" : spo2;
        if (bpHigh.isEmpty()) {
            Toast.makeText(this, "Please enter systolic blood pressure to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bpLow.isEmpty()) {
            Toast.makeText(this, "Please enter diastolic blood pressure to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }

        String finalRespiration = respiration.isEmpty() ? "0" : respiration;
        if (pulse.isEmpty()) {
            Toast.makeText(this, "Please enter pulse rate to proceed.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loader blocks touches until the response or error callback calls hideLoader, which
        // keeps a second tap from sending a duplicate save.
        showLoader();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.saveVitals, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideLoader();
                // Success is judged only by the substring "Successfully" in the raw response text.
                // Any other text shows the failure dialog.
                if (response.contains("Successfully")) {
                    alertView("Vitals saved successfully.", "Success", true);
                } else {
                    alertView("Failed to save vitals.", "Error", false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoader();
                Log.i("error", "onErrorResponse: " + volleyError);
                // Network and HTTP failures go to the shared exception handler instead of
                // alertView, so the activity stays open.
                AppUtilityFunctions.handleExceptions(volleyError, getBaseContext());
            }

        }) {
            // The strings captured here are effectively final locals, so the body holds the values
            // as they were when Save was tapped.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("crNo", msd.getCrNo());
                params.put("hcode", msd.getHospCode());
                params.put("episodeCode", episodeCode);
                params.put("deptCode", deptCode);
                params.put("unitCode", unitCode);
                params.put("visitNo", visitNo);

                params.put("weight", weight);
                params.put("height", height);
                params.put("bmi", finalBmi);
                params.put("temp", finalTemp);
                params.put("repsirate", finalRespiration);
                // Fields the form does not collect are sent as fixed "0" or "" values.
                params.put("heamoglobin", "0");
                params.put("diastolic", bpLow);
                params.put("systolic", bpHigh);
                params.put("fasting", "0");
                params.put("rate", "0");
                params.put("hba1c", "0");
                params.put("symptoms", "");

                params.put("patName", patient.getName());
                params.put("deptName", deptName);
                params.put("unitName", unitName);
                params.put("lastVisitDate", lastVisitDate);
                params.put("patVisitType", patVisitType);
                // The seatId key takes the stored user id rather than the "seatId" extra read
                // above.
                params.put("seatId", msd.getuserId());

                params.put("spo2", finalSpo2);
                params.put("pulserate", pulse);
                Log.d("ControlsProviderService", "Save Vital Request Parameters: " + params.toString());

                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);


    }

    /**
     * Each watcher made here recomputes both BMI and BSA on every text change. It is attached to
     * weight and height only.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs in onTextChanged, so it sees the text before any limiter trim. The
                // trim's own change fires it again with the final text.
                calculateBMI();
                calculateBSA();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Writes weight in kg over height in metres squared, with two decimals, to the BMI box. It
     * clears the box when either input is blank, unparsable or the height is not positive.
     */
    private void calculateBMI() {
        String weightStr = binding.etWeight.getText().toString();
        String heightStr = binding.etHeight.getText().toString();

        if (!weightStr.isEmpty() && !heightStr.isEmpty()) {
            try {
                double weight = Double.parseDouble(weightStr); // in kg
                double heightCm = Double.parseDouble(heightStr); // in cm
                // Height is entered in centimetres, for example 175 becomes 1.75 m, and 70 / (1.75
                // × 1.75) gives "22.86".
                double heightM = heightCm / 100.0;

                if (heightM > 0) {
                    // Locale.US keeps the decimal separator a dot, so the value can be parsed and
                    // posted as is.
                    double bmi = weight / (heightM * heightM); // kg/m²
                    binding.etBmi.setText(String.format(Locale.US, "%.2f", bmi));
                } else {
                    binding.etBmi.setText("");
                }
            } catch (NumberFormatException e) {
                binding.etBmi.setText("");
            }
        } else {
            binding.etBmi.setText("");
        }
    }

    /**
     * Uses the square-root formula with height in cm and weight in kg. With 175 and 70, sqrt(12250
     * / 3600) is about 1.8447, shown as "1.84".
     */
    private void calculateBSA() {
        String weightStr = binding.etWeight.getText().toString();
        String heightStr = binding.etHeight.getText().toString();

        if (!weightStr.isEmpty() && !heightStr.isEmpty()) {
            try {
                double weight = Double.parseDouble(weightStr); // in kg
                double height = Double.parseDouble(heightStr); // in cm

                // Unlike the BMI check, this also requires a positive weight, so a weight of 0
                // clears BSA while BMI shows "0.00".
                if (height > 0 && weight > 0) {
                    // Formula: BSA (in m²) = sqrt((height × weight) / 3600)
                    double bsa = Math.sqrt((height * weight) / 3600.0);
                    // The format uses the device's default locale, so the decimal separator
                    // follows the device settings.
                    binding.etBsa.setText(String.format("%.2f", bsa)); // 2 decimal places
                } else {
                    binding.etBsa.setText("");
                }
            } catch (NumberFormatException e) {
                binding.etBsa.setText("");
            }
        } else {
            binding.etBsa.setText("");
        }
    }


    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while it is set. Every call must be
     * matched by hideLoader, or the screen stays frozen.
     */
    private void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
    }

    /**
     * Clearing the flag restores input. Calling it when the loader is not shown is harmless.
     */
    private void hideLoader() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Shows the save_alartbox layout with a success or failure icon, title and message. On
     * success, its button closes this screen and opens NurseDashboard.
     */
    private void alertView(String message, String title, boolean isSuccess) {
        // A response can arrive after the activity has begun finishing, and showing a dialog then
        // would attach it to a window that is going away.
        if (!isFinishing()) { // Ensure activity is still valid
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setCancelable(true);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.save_alartbox, null);
            dialog.setView(dialogLayout);

            AlertDialog alertDialog = dialog.create();
            ImageView dialogIcon = dialogLayout.findViewById(R.id.dialog_icon);
            if (isSuccess) {
                dialogIcon.setImageResource(R.drawable.successicon);
            } else {
                dialogIcon.setImageResource(R.drawable.cancel);
            }
            TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
            TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
            dialogTitle.setText(title);
            dialogMessage.setText(message);

            Button dialogButton = dialogLayout.findViewById(R.id.dialog_button);
            // The button only dismisses the dialog on failure, so the form stays filled in and can
            // be saved again.
            dialogButton.setOnClickListener(v -> {
                alertDialog.dismiss();

                if (isSuccess) {
                    // Navigate to NurseDashboard
                    finish();
                    // finish() runs before the new activity starts, so this screen is removed from
                    // the back stack and Back from the dashboard does not return to it.
                    Intent intent = new Intent(patient_vitals.this, NurseDashboard.class);
                    startActivity(intent);
                }
            });

            alertDialog.show();
        }
    }

}
