/*
 * Shows one patient's registration details received with the launching intent, then loads that
 * patient's earlier department visits from a server and lists them newest first. onCreate fills
 * the header fields, wires the buttons and hands the adapter the same list object that
 * makeApiRequest later refills, so the response only has to refill that list and call
 * notifyDataSetChanged. Between the request and its response the loader card is shown and the
 * window ignores touches; the success and error callbacks both call hideLoader to release it. The
 * POST parameters come from ManagingSharedData, not from the intent's patient.
 */
package com.example.aiims_rx_creation.Nurse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientVitals;
import com.example.aiims_rx_creation.Nurse.NurseAdaptor.PatientVitalsAdapter;
import com.example.aiims_rx_creation.databinding.ActivityPatientDemographicBinding;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class patientDemographic extends AppCompatActivity {

    private static final String TAG = "patientDemographic"; // Tag for logging

    private ActivityPatientDemographicBinding binding;

    private RecyclerView PatientVitalsRv;
    private PatientVitalsAdapter adapter;
    /**
     * Source of the CR number and hospital code sent as the request's form parameters.
     */
    private ManagingSharedData msd;
    CardView progressBar;
    /**
     * The adapter is given this exact instance, so it must be cleared and refilled in place, never
     * reassigned, or the list on screen stops tracking it.
     */
    private List<PatientVitals> patientVitalsList = new ArrayList<>();
    /**
     * Stays null when the intent has no usable "patientDetails" extra, and is then passed as null
     * to the adapter and to the next screen.
     */
    PatientDetails patient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatientDemographicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        msd = new ManagingSharedData(this);

        ImageButton backButton = binding.backButton;
        progressBar = binding.getRoot().findViewById(R.id.progressBarCardView);
        backButton.setOnClickListener(v -> finish());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Without the extra the header views keep whatever text the layout gives them.
        if (getIntent() != null && getIntent().hasExtra("patientDetails")) {
             patient = (PatientDetails) getIntent().getSerializableExtra("patientDetails");
            if (patient != null) {
                binding.crNo.setText(patient.getCrNo());
                binding.name.setText(patient.getName());
                binding.dob.setText(patient.getDob());
                binding.category.setText(patient.getGenderCode());
                binding.regDateEv.setText(patient.getRegDate());
                Log.d(TAG, "Patient details set: " + patient.getCrNo() + ", " + patient.getName());
            }
        }

        binding.newDepartmentvisitButton.setOnClickListener(v -> {
            Log.d(TAG, "New Department Visit button clicked");
            Intent i = new Intent(patientDemographic.this, newDepartmentVisit.class);
            i.putExtra("patientDetails", patient);
            startActivity(i);
            // Finishing here takes this screen off the back stack, so going back from the
            // new-visit screen does not return to it.
            finish();
        });

        binding.CopyImageButton.setOnClickListener(view -> {
            // Copies whatever the CR number view is showing, which is the intent patient's CR
            // number when one was supplied.
            String text = binding.crNo.getText().toString();
            Context context = this;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("CR_No", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "CR_No copied", Toast.LENGTH_SHORT).show();
        });

        PatientVitalsRv = findViewById(R.id.PatientVitalsRv);
        // Created before any data arrives, so the list is empty until the response fills
        // patientVitalsList.
        adapter = new PatientVitalsAdapter(this, patientVitalsList, patient);
        PatientVitalsRv.setLayoutManager(new LinearLayoutManager(this));
        PatientVitalsRv.setAdapter(adapter);

        // The loader goes up before the request is queued so the screen is blocked from the start;
        // it is released in either callback of makeApiRequest.
        showLoader();
        makeApiRequest();
    }

    private void makeApiRequest() {
        String url = ServiceUrl.getOldDepartmentList;
        Log.d(TAG, "Making API request to " + url);

        // Volley delivers both callbacks on the main thread, which is why they can touch views and
        // show toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.d(TAG, "API response received");
                    // Hidden before parsing, so a malformed body still leaves the screen usable.
                    hideLoader();
                    Log.d(TAG, "API Response: " + response);
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        // getJSONArray throws when "old_Visits" is absent or not an array, which
                        // lands in the catch below and leaves the list cleared; the optString
                        // calls below instead return an empty string for a missing field.
                        JSONArray oldVisitsArray = jsonResponse.getJSONArray("old_Visits");

                        Log.d(TAG, "oldVisitsArray length: " + oldVisitsArray.length());
                        patientVitalsList.clear(); // Clear the list before adding new items
                        for (int i = 0; i < oldVisitsArray.length(); i++) {
                            JSONObject visitObject = oldVisitsArray.getJSONObject(i);

                            PatientVitals patientVitals = new PatientVitals();
                            patientVitals.setCR_NO(visitObject.optString("CR_NO"));
                            patientVitals.setDEPT_CODE(visitObject.optString("DEPT_CODE"));
                            patientVitals.setDEPT_NAME(visitObject.optString("DEPT_NAME"));
                            patientVitals.setUNIT_CODE(visitObject.optString("UNIT_CODE"));
                            patientVitals.setUNIT_NAME(visitObject.optString("UNIT_NAME"));
                            patientVitals.setVISIT_NO(visitObject.optString("VISIT_NO"));
                            patientVitals.setTO_CHAR(visitObject.optString("TO_CHAR"));
                            patientVitals.setVISIT_REASON(visitObject.optString("VISIT_REASON"));
                            patientVitals.setIS_VISIT_ALLOWED(visitObject.optString("IS_VISIT_ALLOWED"));
                            patientVitals.setREASON_NOT_ALLOWED(visitObject.optString("REASON_NOT_ALLOWED"));
                            patientVitals.setIS_CHARGES_APPLICABLE(visitObject.optString("IS_CHARGES_APPLICABLE"));
                            patientVitals.setIS_RENEWAL_REQUIRED(visitObject.optString("IS_RENEWAL_REQUIRED"));
                            patientVitals.setTARIFF_ID(visitObject.optString("TARIFF_ID"));
                            patientVitals.setIS_RENEWAL_REQUIRED(visitObject.optString("IS_RENEWAL_REQUIRED"));
                            patientVitals.setCHARGES(visitObject.optString("CHARGES"));
                            patientVitals.setEPISODE_CODE(visitObject.optString("EPISODE_CODE"));
                            patientVitals.setGENDER_AGE_FLAG(visitObject.optString("GENDER_AGE_FLAG"));


                            patientVitalsList.add(patientVitals);
                            Log.d(TAG, "PatientVitals added: " + patientVitals.getCR_NO());
                        }

                        // Sort patientVitalsList by TO_CHAR in descending order
                        Collections.sort(patientVitalsList, (visit1, visit2) -> {
                            // Month abbreviations are matched in English, so a TO_CHAR
                            // month in another language fails to parse and is placed last.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            Date date1 = AppUtilityFunctions.parseDateOrNull(sdf, visit1.getTO_CHAR());
                            Date date2 = AppUtilityFunctions.parseDateOrNull(sdf, visit2.getTO_CHAR());
                            if (date1 == null || date2 == null) {
                                // An unparseable date sorts after a parseable one: if only
                                // visit1's date is null the result is 1, if only visit2's is null
                                // it is -1, and two nulls compare equal.
                                return date1 == null ? (date2 == null ? 0 : 1) : -1;
                            }
                            // Arguments are reversed to give descending order, so the latest visit
                            // comes first.
                            return date2.compareTo(date1);
                        });

                        Log.d(TAG, "Final patientVitalsList size: " + patientVitalsList.size());
                        // Measure one item to size the list to fit all rows
                        RecyclerView.ViewHolder firstHolder = PatientVitalsRv.getAdapter().createViewHolder(PatientVitalsRv, 0);
                        View firstItem = firstHolder.itemView;
                        PatientVitalsRv.getLayoutManager().measureChildWithMargins(firstItem, 0, 0);
                        int itemHeight = firstItem.getMeasuredHeight();

                        ViewGroup.LayoutParams params = PatientVitalsRv.getLayoutParams();
                        // One row height per visit plus one extra; for example, a 100-pixel row
                        // and 3 visits give 400 pixels.
                        params.height = itemHeight * (patientVitalsList.size() + 1);
                        // The holder used for measuring goes into the RecyclerView's pool, so it
                        // can be reused for a row instead of being discarded.
                        PatientVitalsRv.getRecycledViewPool().putRecycledView(firstHolder);

                        // Needed because the list was changed in place without any finer-grained
                        // change notifications.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        Log.e(TAG, "Failed to parse response", e);
                        // Failures are only logged and shown as a toast; the list stays as it was
                        // after the clear.
                        Toast.makeText(patientDemographic.this, "Failed to parse response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Log.e(TAG, "API request failed", error);
                    hideLoader(); // Hide loader on error
                    Toast.makeText(patientDemographic.this, "Request failed", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("patCRNo", msd.getCrNo());
                params.put("hospCode", msd.getHospCode());
                Log.d(TAG, "Request Parameters: " + params.toString());
                return params;
            }
        };

        // Set custom retry policy
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1f
        ));

        // Queued on the app-wide queue from MySingleton; the callbacks run later, after onCreate
        // has returned.
        MySingleton.getInstance(patientDemographic.this).addToRequestQueue(stringRequest);
    }
    private void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
        // Setting FLAG_NOT_TOUCHABLE makes the window ignore taps, so nothing on screen can be
        // pressed while loading until hideLoader clears it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideLoader() {
        // GONE rather than INVISIBLE, so the card takes up no layout space once loading ends.
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
