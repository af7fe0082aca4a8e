/*
 * Runs a five-page horizontal wizard for building a prescription, saves the result to a server,
 * and then offers what to do next. onCreate takes reference lists from DataStoreSingleton and
 * hands them to MyAdapter, which fills the paged middle RecyclerView. A top tab strip and the
 * Previous/Next buttons are kept in step with whichever page is snapped, and the
 * isScrollingFromTop flag tells scrolls started by a tab tap apart from swipes. saveDataToApi
 * checks the diagnosis and follow-up arrays held in DataStoreSingleton, then posts a JSON body
 * built from this activity's intent extras plus those arrays through the shared MySingleton queue.
 * On a success reply the store is cleared and saveAPIDialog offers the next patient, the
 * dashboard, or a download of the prescription PDF.
 */
package com.example.aiims_rx_creation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.adaptor.MyAdapter;
import com.example.aiims_rx_creation.adaptor.TopAdapter;
import com.example.aiims_rx_creation.databinding.ActivityCreateRxBinding;
import com.example.aiims_rx_creation.model.ChiefComplaint;
import com.example.aiims_rx_creation.model.Diagnosis;
import com.example.aiims_rx_creation.model.Dose;
import com.example.aiims_rx_creation.model.DoseFrequency;
import com.example.aiims_rx_creation.model.Drug;
import com.example.aiims_rx_creation.model.DrugNameId;
import com.example.aiims_rx_creation.model.Lab;
import com.example.aiims_rx_creation.model.UnitWisePatient;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MyAdapter's listener so the adapter, which receives this activity as its last
 * constructor argument, can hand its four JSON arrays back through onComplaintsDataPass.
 */
public class CreateRxActivity extends AppCompatActivity implements MyAdapter.OnComplaintsDataPassListener {
    private ActivityCreateRxBinding binding;
    /**
     * Page titles for both RecyclerViews. Its size also sets the navigation bounds: with five
     * entries, index 4 is the page where Next turns into Save.
     */
    private List<String> dataList;
    private TopAdapter topAdapter;
    /**
     * Loader card shown and hidden by showLoader and hideLoader around the PDF download. It is
     * looked up by id in onCreate, so it is only usable after that runs.
     */
    CardView progressBar;

    /**
     * True while a scroll started by tapping a tab is running. The swipe listener checks it so it
     * does not push the tab strip around during that scroll, and resets it once scrolling goes
     * idle.
     */
    private boolean isScrollingFromTop = false;
    /**
     * These four lists are replaced in onCreate by the lists held in DataStoreSingleton, so the
     * empty initial values only last until then.
     */
    private List<Diagnosis> diagnosisList = new ArrayList<>();
    private List<ChiefComplaint> chiefComplaintList = new ArrayList<>();
    private List<Lab> labList = new ArrayList<>();
    private List<Drug> drugList = new ArrayList<>();
    /**
     * Passed to MyAdapter as it is; nothing in this class adds entries to it.
     */
    List<String> testNameList = new ArrayList<>();
    private static final String TAG = "CreateRxActivity";
    private ManagingSharedData managingSharedData;
    /**
     * Overwritten by onComplaintsDataPass. The save request reads its arrays from
     * DataStoreSingleton, not from these four fields.
     */
    JSONArray complaintsJSONArray = new JSONArray();
    JSONArray diagnosisJSONArray = new JSONArray();
    JSONArray investigationJSONArray = new JSONArray();
    JSONArray drugJSONArray = new JSONArray();

    private MyAdapter myAdapter ;


    /**
     * Lookup lists copied from DataStoreSingleton in onCreate and passed straight to MyAdapter.
     */
    private List<JSONObject> testList = new ArrayList<>();
    List<DoseFrequency> frequencyList = new ArrayList<>();
    List<Dose> doseList = new ArrayList<>();

    List<DrugNameId> drugNameIdList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateRxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
         // The order of these titles fixes the page indexes: 0 is Chief complaint and 4 is Follow
         // Up. The buttons and the tab strip both address pages by this index.
         this.dataList = new ArrayList<>();
        // Initialize the data list
        dataList.add("Chief complaint");
        dataList.add("Diagnosis");
        dataList.add("Investigations");
        dataList.add("Drugs/Advice");
        dataList.add("Follow Up");
        // Read before MyAdapter is built further down, because the adapter is constructed with
        // these list references.
        DataStoreSingleton dataStore = DataStoreSingleton.getInstance();
        // Fetch data from DataStoreSingleton
        chiefComplaintList = dataStore.getChiefComplaintList();
        diagnosisList = dataStore.getDiagnosisList();
        labList = dataStore.getLabList();
        drugList = dataStore.getDrugList();

        // Retrieve upfront data from the singleton
        doseList = DataStoreSingleton.getInstance().getDoseList();
        frequencyList = DataStoreSingleton.getInstance().getFrequencyList();
        testList = DataStoreSingleton.getInstance().gettestList();
        drugNameIdList = DataStoreSingleton.getInstance().drugNameIdList();



        // Leaves the screen through finish() without calling saveDataToApi.
        binding.backButton.setOnClickListener(v -> finish());
        // Runs the same validation and request as pressing Next on the last page, but from any
        // page.
        binding.saveButton.setOnClickListener(v -> {
            // Call the method to save all data to the API
            saveDataToApi();
        });

        // Set up a layout manager for the RecyclerView
        progressBar = findViewById(R.id.progressBarCardView);
        // Kept in a local variable so the second scroll listener can pass the same manager to
        // snapHelper.findSnapView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.horizontalRv.setLayoutManager(layoutManager);
        LinearLayoutManager layoutManagerTop = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.horizontalRvTop.setLayoutManager(layoutManagerTop);

        // Set up the adapter for horizontalTopRv
        topAdapter = new TopAdapter(this, dataList, position -> {
            // When an item is clicked, smoothly scroll to that position in the RecyclerView
            isScrollingFromTop = true;
            binding.horizontalRv.smoothScrollToPosition(position);
            // Highlights the tapped tab at once instead of waiting for the scroll to settle.
            topAdapter.setSelectedItemPosition(position);
        });
        binding.horizontalRvTop.setAdapter(topAdapter);

        // Refreshes the button labels each time the pager comes to rest, whatever started the
        // scroll.
        binding.horizontalRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateButtonState(); // Ensure this is called after scrolling stops
                }
            }
        });

        // Use PagerSnapHelper for page-by-page snapping
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.horizontalRv);

        // Handle "Previous" button click
        binding.previousButton.setOnClickListener(v -> {
            LinearLayoutManager layoutManagerJump = (LinearLayoutManager) binding.horizontalRv.getLayoutManager();
            int currentPosition = layoutManagerJump.findFirstVisibleItemPosition();
            if (currentPosition > 0) {
                int previousPosition = currentPosition - 1;
                binding.horizontalRv.smoothScrollToPosition(previousPosition);
                topAdapter.setSelectedItemPosition(previousPosition);
                // Reads the position before the smooth scroll has finished. The idle listeners
                // call updateButtonState again once the pager settles on the new page.
                updateButtonState();
            }
        });

        // Handle "Next" and "Save" button click
        binding.nextButton.setOnClickListener(v -> {
            LinearLayoutManager layoutManagerJump = (LinearLayoutManager) binding.horizontalRv.getLayoutManager();
            int currentPosition = layoutManagerJump.findFirstVisibleItemPosition();
            if (currentPosition < dataList.size() - 1) {
                int nextPosition = currentPosition + 1;
                binding.horizontalRv.smoothScrollToPosition(nextPosition);
                topAdapter.setSelectedItemPosition(nextPosition);
                updateButtonState();
            } else {
                saveDataToApi();
            }
        });

        // When a swipe settles, the tab selection follows the snapped page. When a tab-driven
        // scroll settles, the only work is clearing isScrollingFromTop.
        binding.horizontalRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isScrollingFromTop) {
                    // User is swiping in the middle RecyclerView
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        int position = layoutManager.getPosition(snapView);
                        topAdapter.setSelectedItemPosition(position);
                        binding.horizontalRvTop.smoothScrollToPosition(position);
                        updateButtonState(); // Ensure button state is updated
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reset the flag when scrolling stops
                    isScrollingFromTop = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isScrollingFromTop) {
                    // Sync the top RecyclerView manually when swiping in the middle RecyclerView
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    binding.horizontalRvTop.scrollToPosition(firstVisibleItem);
                }
            }
        });

        // Update the button visibility and text
        updateButtonState();
       // Created before the adapter because MyAdapter receives it as a constructor argument.
       managingSharedData = new ManagingSharedData(this);

      // Passing this as the final argument registers the activity as the receiver for
      // onComplaintsDataPass.
      myAdapter= new MyAdapter(this, dataList, chiefComplaintList, diagnosisList, labList, drugList, testNameList, doseList, managingSharedData, frequencyList, testList, drugNameIdList,this);
        // Set up the adapter for the RecyclerView
        binding.horizontalRv.setAdapter(myAdapter);
    }

    /**
     * Checks run in order: a diagnosis is required, then a follow-up date may be required, and
     * only after both pass are the progress dialog and POST request started. A failed check
     * returns before any network call.
     */
    private void saveDataToApi() {
        DataStoreSingleton dataStore = DataStoreSingleton.getInstance();

        JSONArray diagnosisArray = dataStore.getDiagnosisJSONArray();
        // A missing array and an empty array both block the save with the same dialog.
        if (diagnosisArray == null || diagnosisArray.length() == 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateRxActivity.this);
            alertDialog.setTitle("Missing Data");
            alertDialog.setMessage("Diagnosis is required before saving.");

            alertDialog.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());

            alertDialog.show();
            return; // Stop further execution if diagnosis is empty
        }

        // Only the first element of the follow-up array is examined below.
        JSONArray followArrayTemp = dataStore.getFollowJSONArray();

        // Validate Planned Visit Date if Treatment is not ended
        Log.d("ValidationCheck", "FollowUp JSONArray: " + followArrayTemp);

        if (followArrayTemp != null && followArrayTemp.length() > 0) {
            try {
                JSONObject followObject = followArrayTemp.getJSONObject(0);
                // Defaults to "0" when the key is absent, so a follow-up without endTreatment is
                // treated as still ongoing and needs a date.
                String endTreatment = followObject.optString("endTreatment", "0");
                Log.d("ValidationCheck", "EndTreatment value: " + endTreatment);

                // If Treatment is not ended (endTreatment = "0"), validate Planned Visit Date
                if ("0".equals(endTreatment)) {
                    // When Planned_Visit is missing or empty, no alert is shown and the save
                    // continues. Only a present but blank date blocks it.
                    JSONArray plannedVisitArray = followObject.optJSONArray("Planned_Visit");
                    Log.d("ValidationCheck", "Planned_Visit array: " + plannedVisitArray);

                    if (plannedVisitArray != null && plannedVisitArray.length() > 0) {
                        JSONObject plannedVisit = plannedVisitArray.getJSONObject(0);
                        // The trim means a date made only of spaces, such as "  ", counts as empty
                        // and triggers the alert.
                        String plannedVisitDate = plannedVisit.optString("plannedVisitDate", "").trim();
                        Log.d("ValidationCheck", "Planned Visit Date: " + plannedVisitDate);

                        if (plannedVisitDate.isEmpty()) {
                            Log.d("ValidationCheck", "Planned Visit Date is empty - showing alert");
                            showAlert("Select Date", "Planned Visit Date is required when Treatment is not ended.");
                            return;
                        }
                    } else {
                        Log.d("ValidationCheck", "Planned_Visit array is null or empty");
                    }
                }
            } catch (JSONException e) {
                // A malformed follow-up object is only logged; execution falls through and the
                // save still goes ahead.
                Log.e("ValidationCheck", "JSON parsing error", e);
            }
        } else {
            Log.d("ValidationCheck", "FollowUp JSONArray is null or empty");
        }



        // If diagnosis is not empty, continue with the save operation
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving data...");
        progressDialog.show();

        // The POST body is not set here; Volley obtains it from the getBody override below when it
        // sends the request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.saveRx,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    // Success is decided by the response text alone, compared ignoring case. Any
                    // other text, even with an HTTP 200 status, opens the error dialog with the
                    // server's text as its message.
                    if( response.equalsIgnoreCase("Saved Successfully")){
                        // The stored wizard data is cleared only on success, so after a failed
                        // attempt the entries stay in DataStoreSingleton for another try.
                        DataStoreSingleton.getInstance().clearAllData();
                        saveAPIDialog("Saved Successfully");
                    }else{
                        new AlertDialog.Builder(CreateRxActivity.this)
                            .setTitle("Something went wrong!")
                            .setMessage(response)
                            .setNegativeButton("Go to Dashboard", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Navigate to DashboardActivity
                                    Intent intent = new Intent(CreateRxActivity.this, DashboardActivity.class);
                                    // NEW_TASK together with CLEAR_TASK empties the task's back
                                    // stack, so Back from the dashboard cannot return to this
                                    // screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("fetchAllData", false);
                                    startActivity(intent);
                                    finish();  // Finish current activity
                                }
                            })
                            .show();

                    }

                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Log.e("saveDataToApi", "VolleyError: " + error.toString());
                    // Volley leaves networkResponse null when no HTTP response arrived, such as on
                    // a timeout or connection failure. In that case only the error itself is
                    // logged.
                    if (error.networkResponse != null) {
                        Log.e("saveDataToApi", "Status Code: " + error.networkResponse.statusCode);
                        Log.e("saveDataToApi", "Response Data: " + new String(error.networkResponse.data));
                    }
                    Toast.makeText(CreateRxActivity.this, "Failed to save data", Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                }
            }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonParams = new JSONObject();
                try {

                    // Add data to JSONObject
                    jsonParams.put("cr_no", getIntent().getStringExtra("CR_NO"));

                    jsonParams.put("hospital_code", getIntent().getStringExtra("HOSPITAL_CODE"));
                    jsonParams.put("pat_name", getIntent().getStringExtra("PAT_NAME"));
                    jsonParams.put("gender", getIntent().getStringExtra("GENDER"));
                    jsonParams.put("age", getIntent().getStringExtra("AGE"));
                    jsonParams.put("unit_name", getIntent().getStringExtra("UNIT_NAME"));
                    // Joins department and unit with a slash, e.g. DEPARTMENT "Surgery" and
                    // UNIT_NAME "Unit II" give "Surgery/Unit II". Because this is string
                    // concatenation, a missing extra appears as the text "null".
                    jsonParams.put("department", getIntent().getStringExtra("DEPARTMENT") + '/' + getIntent().getStringExtra("UNIT_NAME"));
                    jsonParams.put("episode_code", getIntent().getStringExtra("EPISODE_CODE"));

                   jsonParams.put("currentVisitDate", getIntent().getStringExtra("VISIT_DATE"));
                    jsonParams.put("patVisitType", getIntent().getStringExtra("VISIT_TYPE"));
                    jsonParams.put("lastVisitDate", getIntent().getStringExtra("LAST_VISIT_DATE"));
                    jsonParams.put("patCat", getIntent().getStringExtra("PAT_PRIMARY_CAT"));

                    jsonParams.put("patConsultantName", getIntent().getStringExtra("CONSULTANT_NAME"));

                    // VISIT_NO is sent twice, as visit_no and episode_visitno. In the same way
                    // ENTRY_DATE fills episode_date and entry_date, and UNIT_CODE fills unit_code
                    // and department_unit_code.
                    jsonParams.put("visit_no", getIntent().getStringExtra("VISIT_NO"));
                    jsonParams.put("queue_no", getIntent().getStringExtra("QUEUE_NUMBER"));
                    jsonParams.put("unit_code", getIntent().getStringExtra("UNIT_CODE"));
                    jsonParams.put("department_code", getIntent().getStringExtra("DEPARTMENT_CODE"));
                    // A fixed literal, not taken from the intent.
                    jsonParams.put("room_code", "101");
                    jsonParams.put("episode_date", getIntent().getStringExtra("ENTRY_DATE"));
                    jsonParams.put("episode_type", getIntent().getStringExtra("EPISODE_TYPE_CODE"));
                    jsonParams.put("episode_visitno", getIntent().getStringExtra("VISIT_NO"));
                    jsonParams.put("department_unit_code", getIntent().getStringExtra("UNIT_CODE"));
                    jsonParams.put("user_seat_id", getIntent().getStringExtra("SEAT_ID"));
                    jsonParams.put("occupation_code", getIntent().getStringExtra("OCCUPATION_CODE"));
                    jsonParams.put("occupation", getIntent().getStringExtra("OCCUPATION"));
                    jsonParams.put("referreddetails", getIntent().getStringExtra("REFERRED_DETAILS"));
                    jsonParams.put("pat_visit_reason", getIntent().getStringExtra("VISIT_REASON"));
                    jsonParams.put("department_unit_name", getIntent().getStringExtra("DEPARTMENT_UNIT_NAME"));
                    jsonParams.put("patGaurdianName", getIntent().getStringExtra("PAT_GUARDIAN_NAME"));
                    jsonParams.put("prescription_count", getIntent().getStringExtra("PRESCRIPTION_COUNT"));
                    jsonParams.put("pat_primary_cat", getIntent().getStringExtra("PAT_PRIMARY_CAT_CODE"));
                    jsonParams.put("entry_date", getIntent().getStringExtra("ENTRY_DATE"));
                    jsonParams.put("sys_date", getIntent().getStringExtra("SYS_DATE"));
                    jsonParams.put("pat_status_code", getIntent().getStringExtra("HGNUM_PAT_STATUS_CODE"));
                    jsonParams.put("pat_mobile_no", getIntent().getStringExtra("MOBILE_NO"));


                    // Both nested objects carry only empty strings. The examination fields go
                    // under strSystematicExamniation and the history fields under
                    // strCompleteHistory, with those key spellings kept exactly.
                    JSONObject complaint = new JSONObject();
                    complaint.put("strcvs", "");
                    complaint.put("strrs", "");
                    complaint.put("strcns", "");
                    complaint.put("strpA", "");
                    complaint.put("strotherExamn", "");
                    complaint.put("strmuscularExamn", "");
                    complaint.put("strLocalExamn", "");

                    JSONObject diagnosis = new JSONObject();
                    diagnosis.put("strpastHistory", "");
                    diagnosis.put("strpersonalHistory", "");
                    diagnosis.put("strfamilyHistory", "");
                    diagnosis.put("strtreatmentHistory", "");
                    diagnosis.put("strsurgicalHistory", "");
                    // Each section array is fetched from DataStoreSingleton here, so whatever the
                    // wizard pages stored there is what gets sent.
                    jsonParams.put("FOLLOW_UP", DataStoreSingleton.getInstance().getFollowJSONArray());
                    jsonParams.put("diagnosis_list", DataStoreSingleton.getInstance().getDiagnosisJSONArray());
                    jsonParams.put("strSystematicExamniation", complaint);
                    jsonParams.put("strCompleteHistory", diagnosis);
                    jsonParams.put("strReferal", new JSONArray());

                    jsonParams.put("investigation_list", DataStoreSingleton.getInstance().getInvestigationJSONArray());
                    jsonParams.put("chief_complaint", DataStoreSingleton.getInstance().getComplaintsJSONArray());
                    jsonParams.put("drugs_list", DataStoreSingleton.getInstance().getDrugJSONArray());

                    // Log the payload for debugging
                    Log.d("saveDataToApi", "Payload: " + jsonParams);
                    // The serialised JSON text becomes the raw request body.
                    return jsonParams.toString().getBytes();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CreateRxActivity.this, "Failed to create JSON payload", Toast.LENGTH_SHORT).show();
                    Log.e("saveDataToApi", "JSON Exception: " + e.getMessage());
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Add the request to the RequestQueue
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * One-button dialog used by the follow-up date check.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateRxActivity.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());

        alertDialog.show();
    }


    /**
     * The parameter becomes the dialog title. It is called with the success text and again with a
     * PDF failure message, so after a failed download the same three choices come back for a
     * retry.
     */
    private void saveAPIDialog(String response) {
        new AlertDialog.Builder(this)
                .setTitle(response)
                .setMessage("What would you like to do next?")
                .setPositiveButton("Move to Next Patient", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrieve the CR_NO from the Intent
                        String currentCrNo = getIntent().getStringExtra("CR_NO");

                        // Without a CR_NO there is nothing to search for. The click only logs, the
                        // dialog closes, and the user stays on this screen.
                        if (currentCrNo != null) {
                            moveToNextPatient(currentCrNo);
                        } else {
                            Log.e("MainActivity", "CR_NO is null");
                        }
                    }
                })
                .setNegativeButton("Go to Dashboard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Navigate to DashboardActivity
                        Intent intent = new Intent(CreateRxActivity.this, DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("fetchAllData", false);
                        startActivity(intent);
                        finish();  // Finish current activity
                    }
                })
                .setNeutralButton("View Rx", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the current patient's CR_NO, episode, hospital and visit extras.
                        // The dialog closes on click, and the download's error paths reopen it.
                        downloadAndViewPdf(getIntent().getStringExtra("CR_NO").toString(), getIntent().getStringExtra("EPISODE_CODE").toString(), getIntent().getStringExtra("HOSPITAL_CODE").toString(), getIntent().getStringExtra("VISIT_NO").toString());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Navigate to DashboardActivity
                        Intent intent = new Intent(CreateRxActivity.this, DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("fetchAllData", false);
                        startActivity(intent);
                        finish();  // Finish current activity
                    }
                })
                .show();
    }
    /**
     * Searches the PATIENT_LIST_FULL extra for the first entry whose CR_NO matches and looks only
     * at the entry right after it. For a list A, B, C saved on B, C is opened if its VISIT_STATUS
     * is "1". Otherwise the dashboard alert is shown and no later entries are tried.
     */
    private void moveToNextPatient(String currentCrNo) {
        Log.d("MainActivity", "moveToNextPatient called with CR_NO: " + currentCrNo);

        // Retrieve the patient list from the intent
        ArrayList<UnitWisePatient> patientList = getIntent().getParcelableArrayListExtra("PATIENT_LIST_FULL");

        // A missing or empty list returns with only a log line and no dialog, so the user stays on
        // this screen.
        if (patientList == null || patientList.isEmpty()) {
            Log.w("MainActivity", "Patient list is null or empty.");
            return;
        }

        int currentIndex = -1;

        // Find the index of the current patient
        for (int i = 0; i < patientList.size(); i++) {
            if (patientList.get(i).getCR_NO().equals(currentCrNo)) {
                currentIndex = i;
                Log.d("MainActivity", "Found current CR_NO at index: " + currentIndex);
                break;
            }
        }

        // Check whether the next patient has visitStatus = "1"
        if (currentIndex != -1 && currentIndex < patientList.size() - 1) {
            UnitWisePatient nextPatient = patientList.get(currentIndex + 1);
            String  nextPatientVisitStatus = nextPatient.getVISIT_STATUS();
            if ("1".equals(nextPatientVisitStatus)) {
                Log.d("MainActivity", "Next patient found with CR_NO: " + nextPatient.getCR_NO());

                // Create intent for PatientDetailsActivity
                Intent nextPatientDetailsIntent = new Intent(this, PatientDetailsActivity.class);
                nextPatientDetailsIntent.putExtra("QUEUE_NUMBER", nextPatient.getQUE_NO());
                nextPatientDetailsIntent.putExtra("CR_NO", nextPatient.getCR_NO());
                nextPatientDetailsIntent.putExtra("PAT_NAME", nextPatient.getPAT_NAME());
                nextPatientDetailsIntent.putExtra("GENDERAGE", nextPatient.getGENDERAGE());

                // GENDERAGE is split on "/" and both halves are trimmed, e.g. "F / 34" gives
                // gender "F" and age "34".
                String genderAge = nextPatient.getGENDERAGE();
                String gender = genderAge.split("/")[0].trim();
                String age = genderAge.split("/")[1].trim();

                nextPatientDetailsIntent.putExtra("GENDER", gender);
                nextPatientDetailsIntent.putExtra("AGE", age);
                nextPatientDetailsIntent.putExtra("PAT_PRIMARY_CAT", nextPatient.getPAT_PRIMARY_CAT());

                nextPatientDetailsIntent.putExtra("DEPARTMENT_UNIT_NAME", nextPatient.getDEPARTMENTUNITNAME());
                nextPatientDetailsIntent.putExtra("PAT_GUARDIAN_NAME", nextPatient.getPATGUARDIANNAME());
                nextPatientDetailsIntent.putExtra("ROOM_CODE", nextPatient.getROOM_CODE());
                nextPatientDetailsIntent.putExtra("EPISODE_CODE", nextPatient.getEPISODE_CODE());
                nextPatientDetailsIntent.putExtra("VISIT_NO", nextPatient.getVISIT_NO());
                nextPatientDetailsIntent.putExtra("EPISODE_TYPE_CODE", nextPatient.getEPISODETYPECODE());
                nextPatientDetailsIntent.putExtra("UNIT_CODE", nextPatient.getUNIT_CODE());
                nextPatientDetailsIntent.putExtra("DEPARTMENT_CODE", nextPatient.getDEPARTMENT_CODE());
                nextPatientDetailsIntent.putExtra("VISIT_DATE", nextPatient.getVISIT_DATE());
                nextPatientDetailsIntent.putExtra("LAST_VISIT_DATE", nextPatient.getLASTVISITDATE());
                nextPatientDetailsIntent.putExtra("PAT_PRIMARY_CAT_CODE", nextPatient.getPAT_PRIMARY_CAT_CODE());
                nextPatientDetailsIntent.putExtra("PAT_SECONDARY_CAT_CODE", nextPatient.getPATSECONDARYCATCODE());
                nextPatientDetailsIntent.putExtra("PAT_SECONDARY_CAT", nextPatient.getPATSECONDARYCAT());
                nextPatientDetailsIntent.putExtra("DEPARTMENT", nextPatient.getDEPARTMENT());
                nextPatientDetailsIntent.putExtra("UNIT_NAME", nextPatient.getUNIT_NAME());
                nextPatientDetailsIntent.putExtra("VISIT_STATUS", nextPatient.getVISIT_STATUS());
                nextPatientDetailsIntent.putExtra("HOSPITAL_CODE", nextPatient.getHOSPITAL_CODE());
                nextPatientDetailsIntent.putExtra("VISIT_TYPE", nextPatient.getVISIT_TYPE());
                nextPatientDetailsIntent.putExtra("IS_APPOINTMENT", nextPatient.getIS_APPOINTMENT());
                nextPatientDetailsIntent.putExtra("PREV_CR_EXISTS", nextPatient.getPREV_CR_EXISTS());
                nextPatientDetailsIntent.putExtra("PAT_ADM_NO", nextPatient.getPAT_ADM_NO());
                nextPatientDetailsIntent.putExtra("IS_REFERRED", nextPatient.getISREFFRED());
                nextPatientDetailsIntent.putExtra("BROUGHT_DEAD", nextPatient.getBROUGHT_DEAD());
                nextPatientDetailsIntent.putExtra("MLC", nextPatient.getMLC());
                nextPatientDetailsIntent.putExtra("SEAT_ID", nextPatient.getSEATID());
                nextPatientDetailsIntent.putExtra("HGNUM_PAT_STATUS_CODE", nextPatient.getHGNUM_PAT_STATUS_CODE());
                nextPatientDetailsIntent.putExtra("ENTRY_DATE", nextPatient.getENTRY_DATE());
                nextPatientDetailsIntent.putExtra("SYS_DATE", nextPatient.getSYS_DATE());
                nextPatientDetailsIntent.putExtra("TEMP_CR_NO", nextPatient.getTEMPCRNO());
                nextPatientDetailsIntent.putExtra("IS_PRESCRIPTION_PRESENT", nextPatient.getIS_PRESCRIPTION_PRESENT());
                nextPatientDetailsIntent.putExtra("IS_SAVED_JSON", nextPatient.getISSAVEDJSON());
                nextPatientDetailsIntent.putExtra("MOBILE_NO", nextPatient.getMOBILE_NO());
                nextPatientDetailsIntent.putExtra("IS_VITAL", nextPatient.getIS_VITAL());
                nextPatientDetailsIntent.putExtra("TELECONSULTANCY_FLAG", nextPatient.getTELECONSULTANCYFLG());
                nextPatientDetailsIntent.putExtra("HRGSTR_TELECONSULTANCY_REQ_ID", nextPatient.getHRGSTR_TELECONSULTANCY_REQ_ID());
                nextPatientDetailsIntent.putExtra("CONSULTANT_NAME", nextPatient.getCONSULTANT_NAME());
                nextPatientDetailsIntent.putExtra("PAT_DOB", nextPatient.getPAT_DOB());
                nextPatientDetailsIntent.putExtra("PRESCRIPTION_COUNT", nextPatient.getPRESCRIPTIONCOUNT());
                nextPatientDetailsIntent.putExtra("ABHA_ID", nextPatient.getABHA_ID());
                nextPatientDetailsIntent.putExtra("ABHA_NUMBER", nextPatient.getABHA_NUMBER());
                nextPatientDetailsIntent.putExtra("APPOINT_FLAG", nextPatient.getAPPOINT_FLAG());
                nextPatientDetailsIntent.putExtra("IS_REF", nextPatient.getIS_REF());
                nextPatientDetailsIntent.putExtra("OCCUPATION_CODE", nextPatient.getOCCUPATION_CODE());
                nextPatientDetailsIntent.putExtra("OCCUPATION", nextPatient.getOCCUPATION());
                nextPatientDetailsIntent.putExtra("REFERRED_DETAILS", nextPatient.getREFERREDDETAILS());

                Log.d("MainActivity", "Starting PatientDetailsActivity with intent extras.");
                startActivity(nextPatientDetailsIntent);
                // Finishing here means Back from the next patient's screen does not return to this
                // saved prescription.
                finish();
            } else {
                Log.w("MainActivity", "Next patient does not have visitStatus '1'.");
                // Show alert for no further patients with visitStatus = 1
                showAlertForDashboard();
            }
        } else {
            // No next patient found, show dialog to go to Dashboard
            showAlertForDashboard();
        }
    }

    /**
     * Single-choice dialog used whenever moveToNextPatient cannot open a following patient. Its
     * button resets the task to the dashboard.
     */
    private void showAlertForDashboard() {
        new AlertDialog.Builder(CreateRxActivity.this)
                .setTitle("Unable to Find Next Patient")
                .setMessage("Kindly go to the dashboard and search for the next patient.")
                .setPositiveButton("Go to Dashboard", (dialog, which) -> {
                    // Redirect to Dashboard
                    Intent intent = new Intent(this, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("fetchAllData", false);
                    startActivity(intent);
                    finish();
                })
                .show();
    }

    /**
     * The labels come from the first visible position. With five pages: position 0 hides Previous
     * and shows Next, position 4 shows Previous and Save, and positions 1 to 3 show Previous and
     * Next. The Next click handler decides between moving and saving by position, not by this
     * label.
     */
    private void updateButtonState() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.horizontalRv.getLayoutManager();
        int currentPosition = layoutManager.findFirstVisibleItemPosition();

        // NO_POSITION is returned before anything is laid out, and it is treated like the first
        // page.
        if (currentPosition == RecyclerView.NO_POSITION || currentPosition == 0) {
            // Hide Previous button and set Next text at the first position
            binding.previousButton.setVisibility(View.GONE);
            binding.nextButton.setText("Next");
        } else if (currentPosition == dataList.size() - 1) {
            // At the last position, set Previous and Save buttons
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.previousButton.setText("Previous");
            binding.nextButton.setText("Save");
        } else {
            // Middle positions, set Previous and Next buttons
            binding.previousButton.setVisibility(View.VISIBLE);
            binding.previousButton.setText("Previous");
            binding.nextButton.setText("Next");
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the PDF loads. hideLoader is
     * called on both the success path and the error path of the download to lift it.
     */
    private void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
    }

    private void hideLoader() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    /**
     * Keeps the adapter's latest four arrays in this activity's fields and logs each one.
     */
    @Override
    public void onComplaintsDataPass(JSONArray complaintsJSONArray,JSONArray diagnosisJSONArray,JSONArray investigationJSONArray,JSONArray drugJSONArray) {
        // Store the passed arrays
        this.complaintsJSONArray = complaintsJSONArray;
        this.diagnosisJSONArray = diagnosisJSONArray;
        this.investigationJSONArray = investigationJSONArray;
        this.drugJSONArray = drugJSONArray;
        // Log the data
        Log.d("DataPass", "Complaints JSONArray: " + complaintsJSONArray.toString());
        Log.d("DataPass", "Diagnosis JSONArray: " + diagnosisJSONArray.toString());
        Log.d("DataPass", "Investigation JSONArray: " + investigationJSONArray.toString());
        Log.d("DataPass", "Drug JSONArray: " + drugJSONArray.toString());

    }
    /**
     * Builds the GET URL by plain concatenation: the stored IP prefix, ServiceUrl.viewRxPDF, the
     * hospital code, then CrNo, episodeCode and visitNo. Modval, seatId and an empty Entrydate are
     * fixed in the string.
     */
    private void downloadAndViewPdf(String cr_No, String episodeCode, String HOSPITAL_CODE, String VISIT_NO) {
        showLoader();


        String ipAddress = AppUtilityFunctions.getIp(this,"");
        String url = ipAddress + ServiceUrl.viewRxPDF + HOSPITAL_CODE + "&Modval=2&CrNo=" + cr_No + "&episodeCode=" + episodeCode + "&visitNo=" + VISIT_NO + "&seatId=0&Entrydate=";
        Log.i("RxListAdapter", "DownloadPDF: " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
            response -> {
                hideLoader();
                try {
                    Log.i("RxListAdapter", "DownloadPDF Response: " + response);

                    // Assuming 'response' contains the raw Base64 string of the PDF
                    String base64PDF = response.trim();

                    // Hand the Base64 string to the viewer through the singleton
                    Intent intent = new Intent(this, ViewPdfActivityDrDesk.class);
                    // Hands the PDF text over through the singleton rather than as an Intent
                    // extra. Intent extras are bound by the Binder transaction size limit, which a
                    // large PDF string could exceed.
                    DataStoreSingleton.getInstance().setBase64PDF(base64PDF);
                    intent.putExtra("reportType", "Rx_report");
                    intent.putExtra("entryFrom", "CreateRx");
                    this.startActivity(intent);

                } catch (Exception e) {
                    // The loader was already hidden at the top of this listener. The choice dialog
                    // is shown again so the user can retry or leave.
                    Log.e("RxListAdapter", "Error processing PDF data: " + e.getMessage(), e);
                    Toast.makeText(this, "Error processing PDF data.", Toast.LENGTH_SHORT).show();
                    saveAPIDialog("Failed to Download Rx PDF, Please Retry!");

                }
            },
            error -> {
                // On a network failure the loader is hidden and the three-choice dialog returns
                // with a failure title, so View Rx can be tried again.
                Toast.makeText(this, "Error fetching PDF", Toast.LENGTH_SHORT).show();
                Log.e("RxListAdapter", "Volley error: " + error.getMessage(), error);
                hideLoader();
                saveAPIDialog("Failed to Download Rx PDF, Please Retry!");

            });

        // Sent through the shared MySingleton queue, like the save request.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
