/*
 * Shows one patient's visit details taken from Intent extras, lets the user copy the CR number,
 * and offers buttons to create a prescription or open the full investigation and prescription
 * lists. On start it posts the CR number, seat ID and hospital code to the hospital's report
 * service, then fills two RecyclerViews with investigations and past prescriptions, each sorted
 * newest first. Alongside that, a token refresh leads to a CR-mapping call, and every outcome of
 * that call loads the patient's linked hospitals into a dropdown. Picking a hospital with an HTTPS
 * URL reruns the report fetch against it. Tapping a report reaches onReportClick, which checks the
 * storage or media permission and then opens the PDF viewer, with the base64 data held in
 * DataStoreSingleton.
 */
package com.example.aiims_rx_creation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.adaptor.InvestigationAdapter;
import com.example.aiims_rx_creation.adaptor.OnReportPDFViewLisner;
import com.example.aiims_rx_creation.adaptor.RxListAdapter;
import com.example.aiims_rx_creation.databinding.ActivityPatientdetailsBinding;
import com.example.aiims_rx_creation.model.Investigation;
import com.example.aiims_rx_creation.model.MetaHospDetails;
import com.example.aiims_rx_creation.model.RxList;
import com.example.aiims_rx_creation.model.UnitWisePatient;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.AuthenticationSingleton;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.PatientDataHolder;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TokenCallback;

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

/**
 * Implements OnReportPDFViewLisner so the list adapters, which receive this activity when they are
 * built, can hand back a chosen report's base64 PDF and its type.
 */
public class PatientDetailsActivity extends Activity implements OnReportPDFViewLisner {
    private ActivityPatientdetailsBinding binding;
    /**
     * Both start as the hospital saved in ManagingSharedData and change only when a dropdown
     * choice passes the HTTPS check. The view-more buttons and the adapter updates read them at
     * the moment they run, so they follow the latest valid choice.
     */
    private String selectedHospitalUrl, selectedHospitalCode;
    /**
     * Copies of the last clicked report, read by onRequestPermissionsResult when the viewer opens
     * after a permission prompt.
     */
    String pdfBase64, downloadedReportType;
    /**
     * Cleared and refilled on each successfully parsed report response; showOrHideCardViews
     * decides section visibility from whether each list is empty.
     */
    private List<Investigation> investigationItems;
    private List<RxList> rxListItems;
    private InvestigationAdapter investigationAdapter;
    private RxListAdapter rxListAdapter;
    CardView progressBar;
    private ManagingSharedData managingSharedData;
    private AutoCompleteTextView hospitalSpinner;
    private AuthenticationSingleton authRequest;
    /**
     * Parses REPORTDATE and VISITDATE for sorting; strings that do not match this pattern give no
     * date and are sorted after dated items.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
    /**
     * The report waiting to be shown. openPDFFile sets these before any permission check, so
     * launchPdfViewer can read them when the permission is already held.
     */
    private String pendingReportType,pendingBase64PDF;
    /**
     * One request code serves both the media-images request on Android 13 and later and the
     * write-storage request on older versions, so onRequestPermissionsResult handles both the same
     * way.
     */
    private static final int REQUEST_CODE_PERMISSION_WRITE_STORAGE = 101;
    /**
     * Hospitals from the last non-empty getMetaHospDetails response; the same list backs the
     * dropdown adapter, so a dropdown position maps straight to an entry here.
     */
    private ArrayList<MetaHospDetails> metaHospList;


    /**
     * The date field uses android.icu.text.SimpleDateFormat, which exists only from API 24, the
     * level this annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatientdetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        managingSharedData = new ManagingSharedData(this);
        // The night-mode default is static, so forcing light mode here applies to AppCompat
        // screens across the whole process, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        progressBar = findViewById(R.id.progressBarCardView);
        authRequest = new AuthenticationSingleton(this);
        hospitalSpinner = findViewById(R.id.hospitalSpinner);
        // Passing false to setText shows the saved hospital name without filtering the list or
        // opening the dropdown, before any hospital list has been loaded.
        hospitalSpinner.setText(managingSharedData.getHospName(), false);
        selectedHospitalUrl = managingSharedData.getHospUrl();
        selectedHospitalCode = managingSharedData.getHospCode();

        binding.backButton.setOnClickListener(v -> {
            finish();
        });
        // Copies whatever the CR field shows at click time, under the clip label CR_No.
        binding.CopyImageButton.setOnClickListener(v -> {
            // Get the text from the CR field
            String crNoText = binding.crNo.getText().toString();

            // Copy to clipboard
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("CR_No", crNoText);
            clipboard.setPrimaryClip(clip);

            // Show a toast
            Toast.makeText(this, "Pin No copied", Toast.LENGTH_SHORT).show();
        });

        Intent intent = getIntent();
        // The full patient list comes from a static holder, not from the Intent, and is forwarded
        // as the same list to CreateRxActivity.
        ArrayList<UnitWisePatient> patientList = PatientDataHolder.getPatientList();

        // An absent extra makes getStringExtra return null, and that null is shown or passed on as
        // it is.
        String queueNumber = intent.getStringExtra("QUEUE_NUMBER");
        String crNo = intent.getStringExtra("CR_NO");
        String patName = intent.getStringExtra("PAT_NAME");
        String genderAge = intent.getStringExtra("GENDERAGE");
        String gender = intent.getStringExtra("GENDER");
        String age = intent.getStringExtra("AGE");
        String patPrimaryCat = intent.getStringExtra("PAT_PRIMARY_CAT");
        String departmentUnitName = intent.getStringExtra("DEPARTMENT_UNIT_NAME");
        String patGuardianName = intent.getStringExtra("PAT_GUARDIAN_NAME");
        String roomCode = intent.getStringExtra("ROOM_CODE");
        String episodeCode = intent.getStringExtra("EPISODE_CODE");
        String visitNo = intent.getStringExtra("VISIT_NO");
        String episodeTypeCode = intent.getStringExtra("EPISODE_TYPE_CODE");
        String unitCode = intent.getStringExtra("UNIT_CODE");
        String departmentCode = intent.getStringExtra("DEPARTMENT_CODE");
        String visitDate = intent.getStringExtra("VISIT_DATE");
        String lastVisitDate = intent.getStringExtra("LAST_VISIT_DATE");
        String patPrimaryCatCode = intent.getStringExtra("PAT_PRIMARY_CAT_CODE");
        String patSecondaryCatCode = intent.getStringExtra("PAT_SECONDARY_CAT_CODE");
        String patSecondaryCat = intent.getStringExtra("PAT_SECONDARY_CAT");
        String department = intent.getStringExtra("DEPARTMENT");
        String unitName = intent.getStringExtra("UNIT_NAME");
        String visitStatus = intent.getStringExtra("VISIT_STATUS");
        String hospitalCode = intent.getStringExtra("HOSPITAL_CODE");
        String visitType = intent.getStringExtra("VISIT_TYPE");
        String visitReason = intent.getStringExtra("VISIT_REASON");
        String isAppointment = intent.getStringExtra("IS_APPOINTMENT");
        String prevCrExists = intent.getStringExtra("PREV_CR_EXISTS");
        String patAdmNo = intent.getStringExtra("PAT_ADM_NO");
        String isReferred = intent.getStringExtra("IS_REFERRED");
        String broughtDead = intent.getStringExtra("BROUGHT_DEAD");
        String mlc = intent.getStringExtra("MLC");
        String seatId = intent.getStringExtra("SEAT_ID");
        String hgnumPatStatusCode = intent.getStringExtra("HGNUM_PAT_STATUS_CODE");
        String entryDate = intent.getStringExtra("ENTRY_DATE");
        String sysDate = intent.getStringExtra("SYS_DATE");
        String tempCrNo = intent.getStringExtra("TEMP_CR_NO");
        String isPrescriptionPresent = intent.getStringExtra("IS_PRESCRIPTION_PRESENT");
        String isSavedJson = intent.getStringExtra("IS_SAVED_JSON");
        String mobileNo = intent.getStringExtra("MOBILE_NO");
        String isVital = intent.getStringExtra("IS_VITAL");
        String teleconsultancyFlag = intent.getStringExtra("TELECONSULTANCY_FLAG");
        String hrgstrTeleconsultancyReqId = intent.getStringExtra("HRGSTR_TELECONSULTANCY_REQ_ID");
        String consultantName = intent.getStringExtra("CONSULTANT_NAME");
        String patDob = intent.getStringExtra("PAT_DOB");
        String prescriptionCount = intent.getStringExtra("PRESCRIPTION_COUNT");
        String abhaId = intent.getStringExtra("ABHA_ID");
        String abhaNumber = intent.getStringExtra("ABHA_NUMBER");
        String appointFlag = intent.getStringExtra("APPOINT_FLAG");
        String isRef = intent.getStringExtra("IS_REF");
        String occupationCode = intent.getStringExtra("OCCUPATION_CODE");
        String occupation = intent.getStringExtra("OCCUPATION");
        String referredDetails = intent.getStringExtra("REFERRED_DETAILS");

        // Clearing DataStoreSingleton first stops data from an earlier prescription session from
        // carrying into the new one.
        binding.createRxButton.setOnClickListener(v -> {
            // Clear any previous data
            DataStoreSingleton.getInstance().clearAllData();
            Intent createRxIntent = new Intent(PatientDetailsActivity.this, CreateRxActivity.class);

            // Each visit extra is forwarded under the key it was read with, so CreateRxActivity
            // reads them just as this activity did. The lambda uses the values captured when
            // onCreate ran.
            createRxIntent.putParcelableArrayListExtra("PATIENT_LIST_FULL", patientList);

            createRxIntent.putExtra("QUEUE_NUMBER", queueNumber);
            createRxIntent.putExtra("CR_NO", crNo);
            createRxIntent.putExtra("PAT_NAME", patName);
            createRxIntent.putExtra("GENDERAGE", genderAge);
            createRxIntent.putExtra("GENDER", gender);
            createRxIntent.putExtra("AGE", age);
            createRxIntent.putExtra("PAT_PRIMARY_CAT", patPrimaryCat);
            createRxIntent.putExtra("DEPARTMENT_UNIT_NAME", departmentUnitName);
            createRxIntent.putExtra("PAT_GUARDIAN_NAME", patGuardianName);
            createRxIntent.putExtra("ROOM_CODE", roomCode);
            createRxIntent.putExtra("EPISODE_CODE", episodeCode);
            createRxIntent.putExtra("VISIT_NO", visitNo);
            createRxIntent.putExtra("EPISODE_TYPE_CODE", episodeTypeCode);
            createRxIntent.putExtra("UNIT_CODE", unitCode);
            createRxIntent.putExtra("DEPARTMENT_CODE", departmentCode);
            createRxIntent.putExtra("VISIT_DATE", visitDate);
            createRxIntent.putExtra("LAST_VISIT_DATE", lastVisitDate);
            createRxIntent.putExtra("PAT_PRIMARY_CAT_CODE", patPrimaryCatCode);
            createRxIntent.putExtra("PAT_SECONDARY_CAT_CODE", patSecondaryCatCode);
            createRxIntent.putExtra("PAT_SECONDARY_CAT", patSecondaryCat);
            createRxIntent.putExtra("DEPARTMENT", department);
            createRxIntent.putExtra("UNIT_NAME", unitName);
            createRxIntent.putExtra("VISIT_STATUS", visitStatus);
            createRxIntent.putExtra("HOSPITAL_CODE", hospitalCode);
            createRxIntent.putExtra("VISIT_TYPE", visitType);
            createRxIntent.putExtra("VISIT_REASON", visitReason);
            createRxIntent.putExtra("IS_APPOINTMENT", isAppointment);
            createRxIntent.putExtra("PREV_CR_EXISTS", prevCrExists);
            createRxIntent.putExtra("PAT_ADM_NO", patAdmNo);
            createRxIntent.putExtra("IS_REFERRED", isReferred);
            createRxIntent.putExtra("BROUGHT_DEAD", broughtDead);
            createRxIntent.putExtra("MLC", mlc);
            createRxIntent.putExtra("SEAT_ID", seatId);
            createRxIntent.putExtra("HGNUM_PAT_STATUS_CODE", hgnumPatStatusCode);
            createRxIntent.putExtra("ENTRY_DATE", entryDate);
            createRxIntent.putExtra("SYS_DATE", sysDate);
            createRxIntent.putExtra("TEMP_CR_NO", tempCrNo);
            createRxIntent.putExtra("IS_PRESCRIPTION_PRESENT", isPrescriptionPresent);
            createRxIntent.putExtra("IS_SAVED_JSON", isSavedJson);
            createRxIntent.putExtra("MOBILE_NO", mobileNo);
            createRxIntent.putExtra("IS_VITAL", isVital);
            createRxIntent.putExtra("TELECONSULTANCY_FLAG", teleconsultancyFlag);
            createRxIntent.putExtra("HRGSTR_TELECONSULTANCY_REQ_ID", hrgstrTeleconsultancyReqId);
            createRxIntent.putExtra("CONSULTANT_NAME", consultantName);
            createRxIntent.putExtra("PAT_DOB", patDob);
            createRxIntent.putExtra("PRESCRIPTION_COUNT", prescriptionCount);
            createRxIntent.putExtra("ABHA_ID", abhaId);
            createRxIntent.putExtra("ABHA_NUMBER", abhaNumber);
            createRxIntent.putExtra("APPOINT_FLAG", appointFlag);
            createRxIntent.putExtra("IS_REF", isRef);
            createRxIntent.putExtra("OCCUPATION_CODE", occupationCode);
            createRxIntent.putExtra("OCCUPATION", occupation);
            createRxIntent.putExtra("REFERRED_DETAILS", referredDetails);
            startActivity(createRxIntent);
        });

        // A missing QUEUE_NUMBER shows as "Que No. null", because string concatenation turns null
        // into that text.
        binding.queNo.setText("Que No. " + queueNumber);
        binding.crNo.setText(crNo);
        binding.name.setText(patName);
        binding.genderAge.setText(genderAge);
        binding.category.setText(patPrimaryCat);

        // Set status text based on visitStatus
        if ("1".equals(visitStatus)) {
            binding.status.setText("Waiting");
        } else {
            binding.status.setText("Attended");
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the empty
            // sections below.
            binding.createRxButton.setVisibility(View.INVISIBLE);
        }

        // Reads the hospital fields at click time, so the investigation list opens for the
        // hospital last chosen in the dropdown, not the one from startup.
        binding.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CR number is stored in a variable named `crNo`
                Intent intent = new Intent(PatientDetailsActivity.this, ViewMoreInvestigationActivity.class);
                intent.putExtra("CRNumber", crNo); // Pass the CR number to the next activity
                intent.putExtra("selectedHospitalUrl", selectedHospitalUrl); // Pass the hospital URL to the next activity
                intent.putExtra("selectedHospitalCode", selectedHospitalCode); // Pass the hospital code to the next activity
                startActivity(intent); // Start the new activity
            }
        });
        // Same hand-off as viewMore, with the same three extras, but to the prescription list
        // screen.
        binding.viewMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CR number is stored in a variable named `crNo`
                Intent intent1 = new Intent(PatientDetailsActivity.this, ViewMoreRxActivity.class);
                intent1.putExtra("CRNumber", crNo); // Pass the CR number to the next activity
                intent1.putExtra("selectedHospitalUrl", selectedHospitalUrl); // Pass the hospital URL to the next activity
                intent1.putExtra("selectedHospitalCode", selectedHospitalCode); // Pass the hospital code to the next activity
                startActivity(intent1); // Start the new activity
            }
        });

        // Initialize data
        investigationItems = new ArrayList<>();
        rxListItems = new ArrayList<>();
        // The adapters get the startup hospital URL here; fetchLatestData passes the current field
        // value again with each refresh.
        investigationAdapter = new InvestigationAdapter(this, crNo, this, selectedHospitalUrl);
        rxListAdapter = new RxListAdapter(this,crNo,this, selectedHospitalUrl);

        // Set up Investigation RecyclerView
        RecyclerView investigationRecyclerView = binding.lastInvestigationsRecyclerView;
        investigationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        investigationRecyclerView.setAdapter(investigationAdapter);

        // Set up Rx RecyclerView
        RecyclerView rxRecyclerView = binding.lastRxRecyclerView;
        rxRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rxRecyclerView.setAdapter(rxListAdapter);

        // Fetch data
        fetchLatestData(crNo, seatId, managingSharedData.getHospCode(), managingSharedData.getHospUrl());
        showLoader(true);
        // The token from AuthenticationSingleton becomes the Bearer header for both the CR-mapping
        // call and the hospital-list call.
        authRequest.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                getCrMappedWithCR(crNo, token);
            }

            @Override
            public void onError(String errorMessage) {
                showLoader(false);
                Log.e("TAG", errorMessage);
            }
        });
        // Runs when the user picks a dropdown entry. The item is the MetaHospDetails object
        // itself, because the adapter holds those objects rather than strings.
        hospitalSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MetaHospDetails selectedHosp = (MetaHospDetails) parent.getItemAtPosition(position);

                if (selectedHosp == null) {
                    Toast.makeText(getBaseContext(), "Please select a hospital", Toast.LENGTH_SHORT).show();
                    return;
                }

                String hospitalUrl = selectedHosp.getHospitalUrl();
                // The HTTPS test runs on a trimmed, lower-cased copy, so an upper-case scheme or
                // surrounding spaces still pass. A null, blank or non-HTTPS URL shows the dialog
                // and leaves the current hospital fields untouched.
                if (hospitalUrl == null || hospitalUrl.trim().isEmpty() || !hospitalUrl.trim().toLowerCase().startsWith("https://")) {
                    new AlertDialog.Builder(PatientDetailsActivity.this)
                            .setTitle("Invalid Hospital URL")
                            .setMessage("The selected hospital does not have a valid or secure (HTTPS) URL. Please choose a different hospital.")
                            .setPositiveButton("OK", null)
                            .show();
                    return;
                }

                // ✅ Proceed only for valid hospitals
                selectedHospitalUrl = selectedHosp.getHospitalUrl();
                selectedHospitalCode = selectedHosp.getHospitalCode();
                fetchLatestData(crNo, selectedHosp.getSeatId(), selectedHospitalCode, selectedHospitalUrl);
            }
        });


    }

    /**
     * Posts the CR number to the central CR-mapping service with the bearer token. Each outcome
     * (puk present, puk empty, unparsable body, network error) goes on to
     * fetchHospitalDetailsAndSetSpinner, so the hospital list is requested whatever happens here.
     */
    private void getCrMappedWithCR(String crNo, String token) {
        showLoader(true);

        // The service URL is used as it is, without the getIp prefix that the two hospital-side
        // calls add.
        StringRequest request = new StringRequest(Request.Method.POST, ServiceUrl.getCrMappedWithCR,
                response -> {
                    showLoader(false);
                    Log.d("CR_Mapping_Response", response); // Log the full response

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only puk decides the branch. A non-empty puk uses the hospitalUrl from
                        // the response; otherwise the saved hospital URL is used. In both cases
                        // the CR number, not puk, is passed on.
                        String puk = jsonObject.optString("puk", "");
                        String hospitalCode = jsonObject.optString("hospitalCode", "");
                        String hospitalUrl = jsonObject.optString("hospitalUrl", "");
                        if (!puk.isEmpty()) {
                            fetchHospitalDetailsAndSetSpinner(crNo, token, hospitalUrl);
                        } else {
                            // In case puk is empty, still may want to fetch hospitals
                            fetchHospitalDetailsAndSetSpinner(crNo, token, managingSharedData.getHospUrl());
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object falls back to the saved hospital URL,
                        // the same as an empty puk.
                        e.printStackTrace();
                        fetchHospitalDetailsAndSetSpinner(crNo, token, managingSharedData.getHospUrl());
                    }
                },
                error -> {
                    error.printStackTrace();
                    showLoader(false);
                    // On a network or HTTP error the loader is hidden and the hospital list is
                    // still fetched from the saved hospital.
                    fetchHospitalDetailsAndSetSpinner(crNo, token, managingSharedData.getHospUrl());
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent form-encoded, matching the Content-Type header set below.
                Map<String, String> params = new HashMap<>();
                params.put("crNo", crNo);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f));

        MySingleton.getInstance(this).addToRequestQueue(request);
    }



    /**
     * Loads the hospitals mapped to the patient from the given hospital's server and fills the
     * dropdown. The puk parameter carries the CR number from getCrMappedWithCR; it is sent as the
     * crNo form field and stored in every MetaHospDetails built from the response.
     */
    private void fetchHospitalDetailsAndSetSpinner(String puk, String token, String hospUrl) {
        Log.d("fetchHospitals", "Fetching hospital details for puk: " + puk);
        showLoader(true);

        // The fixed service path is appended to the base address that getIp returns for hospUrl.
        String url = AppUtilityFunctions.getIp(this,hospUrl) + "/HisServicesMobileApp/centricService/getMetaHospDetails";
        Log.d("fetchHospitals", "Request URL: " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    showLoader(false);
                    Log.d("fetchHospitals", "Response received: " + response);
                    List<String> hospitalNames = new ArrayList<>();

                    try {
                        // The body must be a JSON array. A JSON object or plain text throws
                        // JSONException and ends in the parsing-error toast, with the dropdown
                        // unchanged.
                        JSONArray jsonArray = new JSONArray(response);
                        Log.d("fetchHospitals", "Parsed JSON Array, length: " + jsonArray.length());

                        // If the response array is empty, show a toast to the user.
                        if (jsonArray.length() <= 0) {
                            Log.d("fetchHospitals", "Empty response array. No hospitals found.");
                            Toast.makeText(this, "Your visit hospital was not found. Using the default hospital.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The array is not empty, so proceed with parsing.
                            metaHospList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // optString gives an empty string for a missing key. An entry
                                // without hospitalUrl is still added, but the HTTPS check rejects
                                // it if it is picked.
                                MetaHospDetails details = new MetaHospDetails(
                                        puk,
                                        obj.optString("isValid"),
                                        obj.optString("entryDate"),
                                        obj.optString("seatId"),
                                        obj.optString("hospitalCode"),
                                        obj.optString("hospitalUrl"),
                                        obj.optString("hospitalName")
                                );
                                metaHospList.add(details);
                                // hospitalNames is used only for the count in the log line below.
                                hospitalNames.add(details.getHospitalName()); // for display only
                                Log.d("fetchHospitals", "Hospital parsed: " + details.getHospitalName() + ", Code: " + details.getHospitalCode());
                            }

                            // Pass full objects to adapter
                            ArrayAdapter<MetaHospDetails> adapter = new ArrayAdapter<>(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    metaHospList
                            );

                            if (hospitalSpinner != null) {
                                hospitalSpinner.setAdapter(adapter);
                                Log.d("fetchHospitals", "Hospital spinner updated with " + hospitalNames.size() + " hospitals.");

                                // Compares the saved hospital code with each entry's code,
                                // ignoring case. The first match's name is shown without
                                // filtering; with no match, the text set in onCreate stays.
                                String defaultHospName = managingSharedData.getHospCode();
                                if (defaultHospName != null && !defaultHospName.isEmpty()) {
                                    // Find the matching hospital from metaHospList by code
                                    for (MetaHospDetails hosp : metaHospList) {
                                        if (hosp.getHospitalCode().equalsIgnoreCase(defaultHospName)) {
                                            hospitalSpinner.setText(hosp.getHospitalName(), false);
                                            break;
                                        }
                                    }
                                }

                            } else {
                                Log.e("fetchHospitals", "hospitalSpinner is null. Cannot set adapter.");
                            }
                        }

                    } catch (JSONException e) {
                        Log.e("fetchHospitals", "JSON parsing error", e);
                        e.printStackTrace();
                        Toast.makeText(this, "Parsing error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    showLoader(false);
                    Log.e("fetchHospitals", "Volley error: " + error.toString());
                    error.printStackTrace();
                    Toast.makeText(this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("crNo", puk);
                Log.d("fetchHospitals", "POST params: " + params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization", "Bearer " + token);
                Log.d("fetchHospitals", "Request headers set.");
                return headers;
            }
        };

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f));

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        Log.d("fetchHospitals", "Request added to queue.");
    }


    /**
     * Fetches the investigation reports and prescriptions for one CR number from the given
     * hospital and replaces both lists. It is called once from onCreate with the saved hospital,
     * and again for each valid dropdown choice.
     */
    private void fetchLatestData(String crNo, String seatId, String hospCode, String hospUrl) {
        showLoader(true);
        // Log the crNo and seatId values before making the request
        Log.d("PatientDetailsActivity", "Fetching data for PIN Number: " + crNo + " and Seat ID: " + seatId);

        // The report endpoint is built the same way as the hospital-list URL: the getIp base for
        // hospUrl plus a path from ServiceUrl.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(PatientDetailsActivity.this,hospUrl) + ServiceUrl.getPdf,
                response -> {
                    showLoader(false);
                    // Log the response from the API
                    Log.d("PatientDetailsActivity", "API Response: " + response);

                    try {
                        // The lists are cleared only after the body parses as a JSON object, so a
                        // body that is not an object leaves the previous items in place.
                        JSONObject jsonResponse = new JSONObject(response);
                        investigationItems.clear();
                        rxListItems.clear();

                        // Parse investigation report
                        JSONArray invReport = jsonResponse.getJSONArray("inv_report");
                        for (int i = 0; i < invReport.length(); i++) {
                            JSONObject item = invReport.getJSONObject(i);
                            String testName = item.optString("TESTNAME", "");
                            String reportDate = item.optString("REPORTDATE", "");
                            String reqdNo = item.optString("REQDNO", "");
                            // Each investigation is tagged with the hospital code this request
                            // used, not with one taken from the item.
                            investigationItems.add(new Investigation(reportDate, reqdNo, testName,hospCode ));
                        }

                        // Sort investigationItems by REPORTDATE in descending order (latest first)
                        Collections.sort(investigationItems, (item1, item2) -> {
                            // Dates are parsed with dateFormat. An empty or differently shaped
                            // REPORTDATE cannot be parsed, and such items are placed after all
                            // dated items.
                            Date date1 = AppUtilityFunctions.parseDateOrNull(dateFormat, item1.getReportDate());
                            Date date2 = AppUtilityFunctions.parseDateOrNull(dateFormat, item2.getReportDate());
                            if (date1 == null || date2 == null) {
                                // With only date1 missing this returns 1; with only date2 missing,
                                // -1; with both missing, 0. Because Collections.sort is stable,
                                // undated items keep their response order among themselves.
                                return date1 == null ? (date2 == null ? 0 : 1) : -1;
                            }
                            // Swapping the arguments gives latest first: a later date1 makes
                            // date2.compareTo(date1) negative, so item1 is placed before item2.
                            return date2.compareTo(date1); // Descending order
                        });

                        // Parse RX list
                        JSONArray rxList = jsonResponse.getJSONArray("rx_list");
                        for (int i = 0; i < rxList.length(); i++) {
                            JSONObject item = rxList.getJSONObject(i);
                            String hrgnumPuk = item.optString("HRGNUM_PUK", "");
                            String episodeCode = item.optString("EPISODECODE", "");
                            String deptCode = item.optString("DEPTCODE", "");
                            String unitCode = item.optString("UNITCODE", "");
                            String visitDate = item.optString("VISITDATE", "");
                            String hospitalCode = item.optString("HOSPITALCODE", "");
                            String patName = item.optString("PATNAME", "");
                            String patAddress = item.optString("PATADDRESS", "");
                            String deptName = item.optString("DEPTNAME", "");
                            String unitName = item.optString("UNITNAME", "");
                            String visitNo = item.optString("VISITNO", "");
                            String ageSex = item.optString("AGESEX", "");
                            String hospitalName = item.optString("HOSPITALNAME", "");
                            String decode = item.optString("DECODE", "");
                            // As with investigations, the RxList gets the request's hospCode in
                            // the hospital-code position.
                            rxListItems.add(new RxList(hrgnumPuk, episodeCode, deptCode, unitCode, visitDate, hospCode, patName, patAddress, deptName, unitName, visitNo, ageSex, hospitalName, decode));
                        }

                        // Sort rxListItems by VISITDATE in descending order (latest first)
                        Collections.sort(rxListItems, (item1, item2) -> {
                            Date date1 = AppUtilityFunctions.parseDateOrNull(dateFormat, item1.getVisitDate());
                            Date date2 = AppUtilityFunctions.parseDateOrNull(dateFormat, item2.getVisitDate());
                            if (date1 == null || date2 == null) {
                                return date1 == null ? (date2 == null ? 0 : 1) : -1;
                            }
                            return date2.compareTo(date1); // Descending order
                        });

                        // Log the parsed data for debugging
                        Log.d("PatientDetailsActivity", "Investigation Items: " + investigationItems);
                        Log.d("PatientDetailsActivity", "Rx List Items: " + rxListItems);

                        // selectedHospitalUrl equals hospUrl here: the dropdown handler sets the
                        // field before calling, and onCreate passes the saved URL that the field
                        // started from.
                        investigationAdapter.updateInvestigationItems(investigationItems,selectedHospitalUrl);
                        rxListAdapter.updateRxListItems(rxListItems,selectedHospitalUrl);
                        // Visibility is recomputed only after a successful parse, so a failed
                        // response leaves the sections as they were.
                        showOrHideCardViews();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(PatientDetailsActivity.this, "Failed to parse API response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Errors only notify the user; the lists and sections keep their previous
                    // content.
                    showLoader(false);
                    Log.e("API Error", "Error: " + error.getMessage());
                    Toast.makeText(PatientDetailsActivity.this, "Failed to fetch data from API", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The form fields use the seat ID and hospital code given to this call, so a
                // dropdown choice queries with that hospital's own seat ID.
                params.put("user_seat_id", seatId); // Use seatId here
                params.put("hospital_code", hospCode);
                params.put("cr_no", crNo); // Use crNo here
                return params;
            }
        };

        MySingleton.getInstance(PatientDetailsActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Hides a section's heading, card and view-more button together when its list is empty, so an
     * empty section takes no space and its view-more cannot be tapped.
     */
    private void showOrHideCardViews() {
        // Show or hide investigation CardView based on investigationItems
        if (investigationItems.isEmpty()) {
            binding.investHeading.setVisibility(View.GONE);
            binding.viewMore.setVisibility(View.GONE);
            binding.InvestCv.setVisibility(View.GONE);
        } else {
            binding.investHeading.setVisibility(View.VISIBLE);
            binding.InvestCv.setVisibility(View.VISIBLE);
            binding.viewMore.setVisibility(View.VISIBLE);
        }

        // Show or hide Rx CardView based on rxListItems
        if (rxListItems.isEmpty()) {
            binding.Rxheading.setVisibility(View.GONE);
            binding.RxCv.setVisibility(View.GONE);
            binding.viewMore2.setVisibility(View.GONE);
        } else {
            binding.Rxheading.setVisibility(View.VISIBLE);
            binding.RxCv.setVisibility(View.VISIBLE);
            binding.viewMore2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while the loader shows. Each call simply
     * sets or clears this state, with no count of open requests.
     */
    private void showLoader(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);  // Prevent user interaction

        } else {
            // Hide the loading indicator
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);  // Allow user interaction
        }
    }

    @Override
    public void onReportClick(String base64PDF, String reportType) {
        this.pdfBase64 = base64PDF;
        this.downloadedReportType = reportType;
        openPDFFile(base64PDF, reportType);
    }

    private void openPDFFile(String base64PDF, String reportType) {
        pendingBase64PDF = base64PDF;
        pendingReportType = reportType;

        // TIRAMISU is Android 13 (API 33). From there on the media-images permission is checked;
        // below it, write-storage.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        REQUEST_CODE_PERMISSION_WRITE_STORAGE);
            } else {
                // The permission is already held, so the viewer opens at once from the pending
                // fields. Otherwise it opens from onRequestPermissionsResult after the user
                // answers.
                launchPdfViewer();
            }

        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION_WRITE_STORAGE);
            } else {
                launchPdfViewer();
            }
        }
    }

        /**
         * Reads the pending fields set by openPDFFile. The PDF travels through DataStoreSingleton,
         * keeping a possibly large base64 string out of the Intent, whose extras pass through a
         * size-limited Binder transaction. The viewer receives only the report type and the
         * Demographic entry tag.
         */
        private void launchPdfViewer() {
            try {
                DataStoreSingleton.getInstance().setBase64PDF(pendingBase64PDF);
                Intent intent = new Intent(this, ViewPdfActivityDrDesk.class);
                intent.putExtra("reportType", pendingReportType);
                intent.putExtra("entryFrom","Demographic");
                startActivity(intent);
            } catch (Exception e) {
                Log.e("launchPdfViewer", "Failed to start PDF viewer", e);
                Toast.makeText(this, "Unexpected error while opening PDF.", Toast.LENGTH_SHORT).show();
            }
        }


    /**
     * Handles the answer to either permission request made by openPDFFile; other request codes
     * pass through with no action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION_WRITE_STORAGE) {
            boolean allPermissionsGranted = true;
            // A single denied entry is enough to refuse opening the PDF.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                }
            }
            if (allPermissionsGranted) {
                // All required permissions granted
                try {
                    // Uses pdfBase64 and downloadedReportType, which onReportClick set to the same
                    // values as the pending fields, and opens the viewer the same way
                    // launchPdfViewer does.
                    DataStoreSingleton.getInstance().setBase64PDF(pdfBase64);
                    Intent intent = new Intent(this, ViewPdfActivityDrDesk.class);
                    intent.putExtra("reportType", downloadedReportType);
                    intent.putExtra("entryFrom","Demographic");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Unexpected error while opening PDF", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The report is not shown, and nothing retries on its own: the user must tap the
                // report again, which repeats the permission check.
                Toast.makeText(this, "Permission denied to access external storage. Cannot open PDF.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
