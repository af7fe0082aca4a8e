/*
 * Runs the main screen, which switches between home and profile fragments from a bottom navigation
 * bar, and first sends a user with no stored hospital URL or display name back to login. When a
 * department is stored and the launching intent does not set fetchAllData to false, it loads
 * reference data through a chain of POST requests: tests, frequent data, doses, frequencies and,
 * on statewide builds, drug names. Each step starts the next only from its success handler, and
 * each writes its results into shared lists in DataStoreSingleton. A loader blocks touches for the
 * whole chain. Any failure hides the loader and offers to retry the failed step, which then
 * resumes the chain from that point.
 */
package com.example.aiims_rx_creation.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.fragment.HomeFragment;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.example.aiims_rx_creation.model.ChiefComplaint;
import com.example.aiims_rx_creation.model.Diagnosis;
import com.example.aiims_rx_creation.model.Dose;
import com.example.aiims_rx_creation.model.DoseFrequency;
import com.example.aiims_rx_creation.model.Drug;
import com.example.aiims_rx_creation.model.DrugNameId;
import com.example.aiims_rx_creation.model.FrequentData;
import com.example.aiims_rx_creation.model.Lab;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TamperUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {
    private BottomNavigationView bottomNavigationView;

    /**
     * Card that holds the loading indicator; showLoader shows or hides it together with the
     * window's touch blocking.
     */
    CardView progressBar;
    private ManagingSharedData sharedData;
    /**
     * Keeps its default of false unless a department is stored, in which case it takes the intent
     * extra, which defaults to true; only true starts the data chain.
     */
    boolean fetchAllData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);

        // Initialize UI components
        progressBar = findViewById(R.id.progressBarCardView);

        // Initialize SharedPreferences
        sharedData = new ManagingSharedData(this);
        String hospUrl=sharedData.getHospUrl();
        String user_display_name=sharedData.getUserDisplayName();
        // Both values must be non-empty for a signed-in session; if either is empty, every stored
        // value is cleared and a login screen is opened.
        if (hospUrl.equals("")||user_display_name.equals("")){
            sharedData.clearData();
            // New DrDesk builds open a login activity through a ComponentName built from its full
            // class name; other builds open LoginDrDesk directly.
            if (ServiceUrl.IS_NEW_DRDESK){
                ComponentName cm=new ComponentName(DashboardActivity.this,"com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity");
                Intent intent = new Intent().setComponent(cm);
                // CLEAR_TOP with NEW_TASK opens login as the start of a task, and finish() removes
                // this screen, so Back does not return to the dashboard.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
            else {
                Intent intent=new Intent(DashboardActivity.this,LoginDrDesk.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }


        // Check if a department is set in SharedPreferences
        String department = sharedData.getDepartment();
        // A null or empty department leaves fetchAllData false, so no reference data is fetched on
        // this start.
        if (department != null && !department.isEmpty()) {
            // Department exists, proceed with fetching all data
            fetchAllData = getIntent().getBooleanExtra("fetchAllData", true);
        }

        if (fetchAllData) {
            // This is the head of the chain; later requests are started only from earlier success
            // handlers, so calling a later step directly skips the steps before it.
            fetchTestNames(); // Fetch data only if the flag is true
        }

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The listener must be registered before setSelectedItemId below, because that call fires
        // it and is what loads HomeFragment on first start.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment selectedFragment = null;
                int itemId = item.getItemId();

                if (itemId == R.id.home) {
                    selectedFragment = new HomeFragment();
                }
                else if (itemId == R.id.profile) {
                    selectedFragment = new ProfileFragment();
                }

                // Replace the current fragment with the selected one
                if (selectedFragment != null) {
                    replaceFragment(selectedFragment);
                }
                // Returning true marks the tapped item as selected even when it matched neither id
                // and no fragment was shown.
                return true;
            }
        });

        // Set home fragment as the default fragment on activity start
        bottomNavigationView.setSelectedItemId(R.id.home);
    }

    /**
     * Shared by every step's error and parse-failure paths: the loader and its touch block go away
     * before the retry dialog appears, so the dialog can be tapped.
     */
    private void onApiFailure(String apiName) {
        // Stop loader
        showLoader(false);

        // Show AlertDialog with retry option
        showRetryDialog(apiName);
    }
    /**
     * Cancel only dismisses the dialog, so the chain stops there. Lists filled by earlier steps
     * keep their new contents, and lists of later steps keep whatever they held before.
     */
    private void showRetryDialog(String apiName) {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Failed to fetch data from " + apiName + ". Would you like to retry?")
                .setPositiveButton("Retry", (dialog, which) -> {
                    // Retry the appropriate API call based on apiName
                    retryApiCall(apiName);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
    /**
     * Restarts only the named step. Because each success starts the next step, the rest of the
     * chain runs again from there. The name must match, exactly, the string passed to
     * onApiFailure.
     */
    private void retryApiCall(String apiName) {
        // Start loader
        showLoader(true);

        // Identify and retry the specific API call
        switch (apiName) {
            case "fetchData":
                // Retry fetchData()
                fetchData("0", "0");
                break;
            case "fetchTestNames":
                // Retry fetchTestNames()
                fetchTestNames();
                break;
            case "fetchDoseNames":
                // Retry fetchDoseNames()
                fetchDoseNames();
                break;
            case "fetchFrequency":
                // Retry fetchFrequency()
                fetchFrequency();
                break;
            case "fetchDrugNames":
                // Retry fetchDrugNames()
                fetchDrugNames();
                break;
            default:
                break;
        }
    }
    /**
     * Last step of the chain, reached only on statewide builds. It replaces drugNameIdList with
     * the server's drugs, hides the loader and then prunes the stored drug and lab lists against
     * the fetched data.
     */
    private void fetchDrugNames() {
        StringRequest stringRequest2 = new StringRequest(Request.Method.POST, ServiceUrl.getDrugName,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("FetchDrugNames", "Response: " + response);

                        try {
                            // Parse the JSON response
                            JSONArray drugArray = new JSONArray(response);

                            // Get the shared data store instance and clear the existing list
                            List<DrugNameId> drugNameIdList = DataStoreSingleton.getInstance().drugNameIdList();
                            // The list is cleared before parsing, so a parse error part way
                            // through leaves it holding only the entries read before the error.
                            drugNameIdList.clear();

                            // Loop through each drug object in the response
                            for (int i = 0; i < drugArray.length(); i++) {
                                // Extract each drug's information
                                JSONObject drugObject = drugArray.getJSONObject(i);

                                // Retrieve drug name, ID, and HTML string for quantity
                                String drugName = drugObject.getString("drugname");
                                String drugId = drugObject.getString("drugid");
                                // The quantity arrives inside a markup string; only the number in
                                // its "(Qty: n)" part is kept.
                                String quantityHtml = drugObject.getString("quantity");

                                // Extract quantity from the HTML string
                                String quantity = extractQuantityFromHtml(quantityHtml);

                                // Add the extracted data to the drugNameIdList
                                drugNameIdList.add(new DrugNameId(drugName, drugId, quantity));
                            }

                            // Log each parsed drug
                            for (DrugNameId drug : drugNameIdList) {
                                Log.d("FetchDrugNames", "Drug Name: " + drug.getDrugname());
                                Log.d("FetchDrugNames", "Drug ID: " + drug.getDrugid());
                                Log.d("FetchDrugNames", "Quantity: " + drug.getQuantity());
                            }

                            showLoader(false);
                            // This must run after drugNameIdList is filled here and after testList
                            // is filled by fetchTestNames; at this point in the chain both are
                            // loaded.
                            removeFavNotAvlbleInMainList();

                        } catch (JSONException e) {
                            Log.e("FetchDrugNames", "JSON Parsing error", e);
                            onApiFailure("fetchDrugNames");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs for network errors and for non-success HTTP statuses alike; the
                        // retry dialog is shown before the details are logged.
                        onApiFailure("fetchDrugNames");
                        if (error.networkResponse != null) {
                            // Log the status code and response body
                            int statusCode = error.networkResponse.statusCode;
                            // The raw body bytes are decoded with the platform default charset,
                            // only for logging.
                            String responseBody = new String(error.networkResponse.data);

                            Log.e("FetchDrugNames", "Status Code: " + statusCode);
                            Log.e("FetchDrugNames", "Response Body: " + responseBody);
                        } else {
                            // Log general error details
                            Log.e("FetchDrugNames", "Volley error", error);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Set the parameters as required by the API
                Map<String, String> params = new HashMap<>();
                params.put("user_seat_id", sharedData.getSeatId());
                params.put("hospital_code", sharedData.getHospCode());
                // Department and unit are joined with '#': department "12" and unit "34" give
                // "12#34". unit_code itself is sent empty.
                params.put("department_code", sharedData.getDepartmentCode() + "#" + sharedData.getUnitCode());
                params.put("unit_code", "");
                params.put("drug_key", "");
                Log.d("FetchDrugNames", "Params: " + params.toString());
                return params;
            }
        };
        // Every request in this class uses the same retry policy values.
        stringRequest2.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest2);
    }

    /**
     * Returns the digits of the first "(Qty: n)" group and allows any whitespace after the colon,
     * so "Tab <b>(Qty: 25)</b>" gives "25". With no match, or with non-digits such as "(Qty:
     * n/a)", it returns "0".
     */
    private String extractQuantityFromHtml(String html) {
        Pattern pattern = Pattern.compile("\\(Qty:\\s*(\\d+)\\)");
        Matcher matcher = pattern.matcher(html);
        Log.d("ExtractQuantity", "HTML: " + html);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "0"; // quantity not found
    }


    /**
     * Fourth step. It replaces the shared frequency list with freq_id/freq_name pairs. Statewide
     * builds go on to drug names; on other builds the chain ends here and the loader is hidden.
     */
    private void fetchFrequency() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getDoseFrequency,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("fetchFrequency", "Response received: " + response);

                        try {
                            // Parsing the JSON response
                            JSONArray jsonArray = new JSONArray(response);
                            List<DoseFrequency> frequencyList = DataStoreSingleton.getInstance().getFrequencyList();
                            // The list is cleared first, so on a parse error it keeps only the
                            // pairs read before the failing element.
                            frequencyList.clear();

                            // Iterate through the array and create DoseFrequency objects
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String freqId = jsonObject.getString("freq_id");
                                String freqName = jsonObject.getString("freq_name");

                                // Add the parsed object to the list
                                frequencyList.add(new DoseFrequency(freqId, freqName));
                            }

                            // Check if the app is statewide and call fetchDrugNames if true
                            if (ServiceUrl.IS_STATEWIDE_TRUE.equals(true)) {
                                // The loader stays up on this path until fetchDrugNames finishes
                                // or fails.
                                fetchDrugNames();
                            } else {
                                // Hide loader if it's not statewide
                                showLoader(false);
                            }

                        } catch (JSONException e) {
                            Log.e("fetchFrequency", "Error parsing the response: ", e);
                            onApiFailure("fetchFrequency");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle error
                        onApiFailure("fetchFrequency");
                        Log.e("fetchFrequency", "API request failed: ", error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Set any parameters required for the API request
                Map<String, String> params = new HashMap<>();
                // Both parameters are sent empty, so this request does not use any stored user or
                // hospital value.
                params.put("user_seat_id", "");
                params.put("hospital_code", "");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));

        // Add the request to the RequestQueue.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Filters the stored drug and lab lists, filled by fetchData, down to entries whose codes
     * appear in the fetched master lists, and rebuilds each kept entry from the master entry. For
     * example, a drug with code "D1" survives only if drugNameIdList has drugid "D1", and it is
     * recreated with that entry's name. Each lookup is a linear scan, so the cost grows with
     * stored items times master entries. Duplicate stored codes stay duplicated, and only the
     * first master match is used.
     */
    public void removeFavNotAvlbleInMainList()
    {
        List<Drug> drugList=new ArrayList<>();
        List<Lab> labList=new ArrayList<>();
        // When there are no stored drugs, nothing is matched and the list is replaced with an
        // empty one.
        if (DataStoreSingleton.getInstance().getDrugList()!=null&&!DataStoreSingleton.getInstance().getDrugList().isEmpty()){
            for (Drug drug: DataStoreSingleton.getInstance().getDrugList()){
                DrugNameId matchingDrug = DataStoreSingleton.getInstance().drugNameIdList().stream()
                        .filter(drugNameId -> drugNameId.getDrugid().equals(drug.getCode()))
                        .findFirst()
                        .orElse(null);
                if (matchingDrug!= null) {
                    // Drug is built as (name, code) here, while Lab below is built as (code,
                    // name).
                    drugList.add(new Drug(matchingDrug.getDrugname(),matchingDrug.getDrugid()));
                }
            }
        }
        if (DataStoreSingleton.getInstance().getLabList()!=null&&!DataStoreSingleton.getInstance().getLabList().isEmpty()){
            for (Lab lab:DataStoreSingleton.getInstance().getLabList()){
                JSONObject matchingLab = DataStoreSingleton.getInstance().gettestList().stream()
                        .filter(testObject -> {
                            try {
                                // Lambdas passed to filter cannot throw checked exceptions, so a
                                // JSONException is rethrown as a RuntimeException.
                                return testObject.getString("testcode").equals(lab.getCode());
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        })
                        .findFirst()
                        .orElse(null);
                if (matchingLab!= null) {
                    try {
                        // The kept lab takes its code and name from the test object's "testcode"
                        // and "testname", not from the stored lab.
                        labList.add(new Lab(matchingLab.getString("testcode"),matchingLab.getString("testname")));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        // The lists are replaced in place, so any holder of these list references sees the pruned
        // contents.
        DataStoreSingleton.getInstance().getDrugList().clear();
        DataStoreSingleton.getInstance().getDrugList().addAll(drugList);
        DataStoreSingleton.getInstance().getLabList().clear();
        DataStoreSingleton.getInstance().getLabList().addAll(labList);
    }


    /**
     * Third step. It replaces the shared dose list, sorts it and then starts fetchFrequency.
     */
    private void fetchDoseNames() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getDosenames,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Handle the JSON response
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "success" is compared as the string "1"; any other value, or a
                            // missing key, leads to the retry dialog.
                            if (jsonObject.getString("success").equals("1")) {
                                JSONArray dosageArray = jsonObject.getJSONArray("dosage");

                                // Get the list from the DataStoreSingleton
                                List<Dose> doseList =  DataStoreSingleton.getInstance().getDoseList();
                                doseList.clear(); // Clear the existing list

                                for (int i = 0; i < dosageArray.length(); i++) {
                                    JSONObject doseObject = dosageArray.getJSONObject(i);

                                    // Extract doseId and doseName from the JSON object
                                    String uniqueCode = doseObject.getString("doseId");
                                    String doseName = doseObject.getString("doseName");

                                    // Logic to parse the unique code and extract dose ID
                                    String[] parts = uniqueCode.split("\\^"); // Splitting by '^'
                                    // The dose id is the last '^'-separated part of the server
                                    // code: "5^20" gives "20", and a code without '^' is used
                                    // whole.
                                    String doseId = parts[parts.length - 1]; // Extracting the last part as doseId

                                    // Log the received dose ID and dose name
                                    Log.d("fetchDoseNames", "Dose ID received: " + doseId + ", Dose name received: " + doseName);

                                    // Create a new Dose object and add it to the list
                                    doseList.add(new Dose(uniqueCode, doseId, doseName));
                                }
                                // Sorts numerically by the first '^'-separated part of
                                // getExtractedDoseId, so "10" comes after "9" rather than after
                                // "1". A part that is not a number throws NumberFormatException,
                                // which reaches the catch below after the list has already been
                                // filled.
                                doseList.sort(Comparator.comparingInt(dose -> Integer.parseInt(dose.getExtractedDoseId().split("\\^")[0])));

                                // The chain continues only after the list is complete and sorted.
                                fetchFrequency();
                            } else {
                                // Handle unsuccessful response
                                Log.e("fetchDoseNames", "API call was not successful.");
                                onApiFailure("fetchDoseNames");
                            }
                        } catch (Exception e) {
                            // Handle JSON parsing error
                            Log.e("fetchDoseNames", "Error parsing the response: ", e);
                            // This catches Exception, not only JSONException, so a failed number
                            // parse in the sort also ends here.
                            onApiFailure("fetchDoseNames");

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle the error
                        onApiFailure("fetchDoseNames");
                        Log.e("fetchDoseNames", "API request failed: ", error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Pass the parameters required by your API
                Map<String, String> params = new HashMap<>();
                // Only the hospital code comes from stored data; the other parameters are fixed at
                // "0".
                params.put("user_seat_id", "0");
                params.put("department_code", "0");
                params.put("hospital_code", sharedData.getHospCode());
                params.put("unit_code", "0");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));

        // Add the request to the RequestQueue
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Second step. It loads frequent diagnoses, chief complaints, labs and drugs into the shared
     * store. The arguments go straight into the request parameters, and every caller passes "0"
     * for both.
     */
    private void fetchData(String userSeatId, String departmentCode) {
        // Create a new StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getFrequentdata,
                response -> {
                    try {
                        // Parse the JSON response
                        JSONObject jsonObject = new JSONObject(response);
                        Log.d(TamperUtils.TAG, "API Response: " + response);
                        jsonObject.getString("success");
                        JSONArray frequentDataArray = jsonObject.getJSONArray("Frequent_data");
                        Log.d(TamperUtils.TAG, "fetchDoseNames " + frequentDataArray.length());
                        // Get the singleton instance
                        DataStoreSingleton dataStore = DataStoreSingleton.getInstance();

                        // Process each element in the "Frequent_data" array
                        for (int i = 0; i < frequentDataArray.length(); i++) {
                            // Each array element clears and refills all four stored lists, so with
                            // several elements only the last element's entries remain. An empty
                            // array leaves the lists unchanged and the chain still goes on to
                            // fetchDoseNames.
                            JSONObject frequentDataObject = frequentDataArray.getJSONObject(i);
                            Log.d(TamperUtils.TAG, "FrequentData Object " + i + ": " + frequentDataObject.toString());

                            // Convert JSON object to FrequentData object
                            FrequentData frequentData = new FrequentData();
                            frequentData.setHospital_code(frequentDataObject.getString("hospital_code"));
                            frequentData.setDept_code(frequentDataObject.getString("dept_code"));

                            // Process Diagnosis JSON array
                            JSONArray diagnosisArray = frequentDataObject.getJSONArray("diagnosis_json");
                            Log.d(TamperUtils.TAG, "Diagnosis array length: " + diagnosisArray.length());
                            // Each list is built locally and swapped into the store only when its
                            // whole array has parsed, so a parse error inside one array leaves
                            // that stored list as it was. Lists replaced earlier in the same
                            // element keep their new contents.
                            List<Diagnosis> diagnosisList = new ArrayList<>();
                            for (int j = 0; j < diagnosisArray.length(); j++) {
                                JSONObject diagnosisObject = diagnosisArray.getJSONObject(j);
                                Diagnosis diagnosis = new Diagnosis();
                                diagnosis.setCode(diagnosisObject.getString("code"));
                                diagnosis.setName(diagnosisObject.getString("name"));
                                diagnosisList.add(diagnosis);
                                Log.d(TamperUtils.TAG, "Diagnosis " + j + ": Code=" + diagnosis.getCode() + ", Name=" + diagnosis.getName());
                            }
                            dataStore.getDiagnosisList().clear();
                            dataStore.getDiagnosisList().addAll(diagnosisList);

                            // Process ChiefComplaint JSON array
                            JSONArray chiefComplaintArray = frequentDataObject.getJSONArray("chief_complainr");
                            Log.d(TamperUtils.TAG, "ChiefComplaint array length: " + chiefComplaintArray.length());
                            List<ChiefComplaint> chiefComplaintList = new ArrayList<>();
                            for (int j = 0; j < chiefComplaintArray.length(); j++) {
                                JSONObject chiefComplaintObject = chiefComplaintArray.getJSONObject(j);
                                ChiefComplaint chiefComplaint = new ChiefComplaint();
                                chiefComplaint.setCode(chiefComplaintObject.getString("code"));
                                chiefComplaint.setName(chiefComplaintObject.getString("name"));
                                chiefComplaintList.add(chiefComplaint);
                                Log.d(TamperUtils.TAG, "ChiefComplaint " + j + ": Code=" + chiefComplaint.getCode() + ", Name=" + chiefComplaint.getName());
                            }
                            dataStore.getChiefComplaintList().clear();
                            dataStore.getChiefComplaintList().addAll(chiefComplaintList);

                            // Process Lab JSON array
                            JSONArray labArray = frequentDataObject.getJSONArray("lab_list");
                            Log.d(TamperUtils.TAG, "Lab array length: " + labArray.length());
                            List<Lab> labList = new ArrayList<>();
                            for (int j = 0; j < labArray.length(); j++) {
                                JSONObject labObject = labArray.getJSONObject(j);
                                Lab lab = new Lab();
                                lab.setCode(labObject.getString("code"));
                                lab.setName(labObject.getString("name"));
                                labList.add(lab);
                                Log.d(TamperUtils.TAG, "Lab " + j + ": Code=" + lab.getCode() + ", Name=" + lab.getName());
                            }
                            dataStore.getLabList().clear();
                            dataStore.getLabList().addAll(labList);

                            // Process Drug JSON array
                            JSONArray drugArray = frequentDataObject.getJSONArray("drug_list");
                            Log.d(TamperUtils.TAG, "Drug array length: " + drugArray.length());
                            List<Drug> drugList = new ArrayList<>();
                            for (int j = 0; j < drugArray.length(); j++) {
                                JSONObject drugObject = drugArray.getJSONObject(j);
                                Drug drug = new Drug();
                                drug.setCode(drugObject.getString("code"));
                                drug.setName(drugObject.getString("name"));
                                drugList.add(drug);
                                Log.d(TamperUtils.TAG, "Drug " + j + ": Code=" + drug.getCode() + ", Name=" + drug.getName());
                            }
                            dataStore.getDrugList().clear();
                            dataStore.getDrugList().addAll(drugList);
                        }
                        // Called only after every element has been processed, which keeps the step
                        // order of the chain.
                        fetchDoseNames();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("fetchData");
                        Log.e(TamperUtils.TAG, "JSON Parsing error: " + e.getMessage());
                        // The toast appears alongside the retry dialog opened by onApiFailure.
                        Toast.makeText(this, "Failed to parse API response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Handle error
                    Log.e("API Error", "Error: " + error.getMessage());
                    onApiFailure("fetchData");
                    Toast.makeText(this, "Failed to fetch data from API", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Add parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("user_seat_id", userSeatId);
                params.put("department_code", departmentCode);
                if (ServiceUrl.IS_STATEWIDE_TRUE){
                    // Statewide builds send a fixed hospital code instead of the stored one.
                    params.put("hospital_code", "100");
                }
                else {
                    params.put("hospital_code", sharedData.getHospCode());
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));

        // Add the request to the RequestQueue
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * First step. It shows the loader and blocks touches until the chain ends or fails. It then
     * stores each raw JSON object of the response array in testList, where
     * removeFavNotAvlbleInMainList later matches labs by "testcode" and reads "testname".
     */
    private void fetchTestNames() {
        showLoader(true);

        // Create a new StringRequest
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getInvestList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parse the response as a JSON array
                            JSONArray jsonArray = new JSONArray(response);
                            Log.d(TamperUtils.TAG, "fetchTestNames API Response: " + response);

                            // Get the singleton instance
                            DataStoreSingleton dataStore = DataStoreSingleton.getInstance();
                            List<JSONObject> testList =  dataStore.gettestList();
                            // Cleared before refilling, so an earlier fetch's entries do not pile
                            // up when the chain is retried.
                            testList.clear();

                            // Populate the list from the JSON array
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                testList.add(jsonObject);
                            }

                            // This only queues the next request, so the chain continues after the
                            // log line below has run.
                            fetchData("0", "0");
                            Log.d(TamperUtils.TAG, "Test List: " + testList.toString());
                        } catch (JSONException e) {
                            onApiFailure("fetchTestNames");
                            Log.e(TamperUtils.TAG, "Error parsing JSON response: ", e);
                            Toast.makeText(DashboardActivity.this, "Error parsing JSON", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onApiFailure("fetchTestNames");
                        Toast.makeText(DashboardActivity.this, "Error fetching data", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Add your parameters here
                Map<String, String> params = new HashMap<>();
                params.put("user_seat_id", "0");
                params.put("hospital_code", sharedData.getHospCode());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * The transaction is not added to the back stack, so Back does not step through earlier tabs.
     * commit() applies the change asynchronously.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Calls are not counted: each call sets the state directly, so a single false hides the
     * loader. FLAG_NOT_TOUCHABLE makes the window ignore all touches while the loader is shown.
     */
    private void showLoader(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
