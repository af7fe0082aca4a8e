/*
 * Lists the patient records mapped to the mobile number stored in ManagingSharedData. When one is
 * tapped, it works out which hospital the record belongs to before leaving the screen. onCreate
 * refreshes the token through AuthenticationSingleton and then posts the number to get the list,
 * which fills crMappingList and the RecyclerView adapter. The adapter calls back into
 * onCrMappingClick, which refreshes the token again and posts the record's puk to that record's
 * hospital server. Depending on how many hospitals come back, it writes the record and hospital
 * into ManagingSharedData and opens MainActivity, or hands the list to HospitalSelectionActivity.
 * The progress card is shown before each request and hidden in every callback branch.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;
import com.lanrano.statewidegenericandroid.util.TokenCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click interface so that row taps come back to onCrMappingClick here.
 */
public class SelectCrActivity extends AppCompatActivity implements CrMappingAdapter.OnCrMappingClickListener {

    ListView lv;
    ManagingSharedData msd;
    CardView progressBar;
    private RecyclerView recyclerView;
    private CrMappingAdapter crMappingAdapter;
    /**
     * Rebuilt from scratch on every list response, and passed to the adapter only when it holds at
     * least one entry.
     */
    private List<CrMapping> crMappingList = new ArrayList<>();
    /**
     * Its visibility is reset after each successful parse, depending on how many records came
     * back.
     */
    private CardView cardRegistration;
    private AuthenticationSingleton authRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cr);

        msd = new ManagingSharedData(this);
        lv = (ListView) findViewById(R.id.lv);
        // The progress card id comes from the com.example.aiims_rx_creation resource class, not
        // this app's R.
        progressBar = (CardView) findViewById(com.example.aiims_rx_creation.R.id.progressBarCardView);

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        cardRegistration = findViewById(R.id.card_registration);
        authRequest=new AuthenticationSingleton(this);
        // The adapter starts with an empty list, so the RecyclerView shows nothing until the list
        // response is parsed.
        crMappingAdapter = new CrMappingAdapter(this, new ArrayList<>(), msd,this,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(crMappingAdapter);

        // Registration opens on top of this activity without finishing it, so pressing back
        // returns here.
        cardRegistration.setOnClickListener(v -> {
            Intent registrationIntent = new Intent(SelectCrActivity.this, RegistrationActivity.class);
            startActivity(registrationIntent);
        });

        //Call the method to get CR list
        progressBar.setVisibility(View.VISIBLE);
        // The list request needs a token for its Bearer header, so the fetch runs only inside
        // onTokenReceived. On a token error the progress card is hidden with no message, and the
        // list stays empty.
        authRequest.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                Log.d("LoginDebug", "Token received");
                GetCrListFromMobileNo(msd.getMobileNo(),token);
            }

            @Override
            public void onError(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                Log.e("LoginDebug", "Token error: " + errorMessage);
            }
        });

    }

    /**
     * Refills only the activity's own list field. The RecyclerView adapter is not updated by this
     * method.
     */
    public void setData(List<CrMapping> crMappingList) {
        this.crMappingList.clear();
        this.crMappingList.addAll(crMappingList);
    }


    /**
     * Posts the mobile number as a form field with a Bearer token to
     * ServiceUrl.getCrMappedWithNumber. It expects a top-level JSON array with one object per
     * mapped record.
     */
    private void GetCrListFromMobileNo(String mobileNo,String token) {
        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getCrMappedWithNumber,
                response -> {
                    progressBar.setVisibility(View.GONE);

                    Log.d("CR_Mapping_Response", response);
                    try {
                        // A body that is a JSON object or plain text throws JSONException here,
                        // which leads to the parse toast below.
                        JSONArray jsonArray = new JSONArray(response);
                        // Cleared before parsing so that a repeated fetch does not append
                        // duplicates to the earlier entries.
                        crMappingList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // optString returns an empty string for a missing key instead of
                            // throwing, so an object with missing fields still becomes a
                            // CrMapping. Only getJSONObject can throw inside this loop.
                            CrMapping crMapping = new CrMapping(
                                    obj.optString("patientName"),
                                    obj.optString("mobileNo"),
                                    obj.optString("puk"),
                                    obj.optString("isValid"),
                                    obj.optString("entryDate"),
                                    obj.optString("seatId"),
                                    obj.optString("hospitalCode"),
                                    obj.optString("hospitalUrl"),
                                    obj.optString("hospitalName")
                            );

                            crMappingList.add(crMapping);
                        }

                        // On an empty array the adapter is not updated and keeps whatever it
                        // already shows; only the toast appears.
                        if (crMappingList.size() > 0) {
                            crMappingAdapter.setData(crMappingList);

                        } else {
                            Toast.makeText(this, "No CRs mapped with this number.", Toast.LENGTH_SHORT).show();
                        }

                        // Hide registration card if 6 or more CRs
                        if (crMappingList.size() >= 6) {
                            // For example, 6 or 7 records hide the card, while 5 records or an
                            // empty array show it again.
                            cardRegistration.setVisibility(View.GONE);
                        } else {
                            cardRegistration.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        // The list may already hold the entries parsed before the bad element, but
                        // the adapter and the registration card are left unchanged.
                        e.printStackTrace();
                        Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }

                }, error -> {
            progressBar.setVisibility(View.GONE);
            error.printStackTrace();
            Toast.makeText(this, "Network Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("mobileNo", mobileNo);

                return params;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Declared as form-encoded to match the key/value body built in getParams.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization", "Bearer " + token);

                return headers;
            }
        };

        // The hospital request below uses the same retry values.
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1f
        ));

        // Volley delivers both callbacks on the main thread, which is why the lambdas can touch
        // views and show toasts directly.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is always consumed here, so the default back handling never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    protected void exitByBackKey() {

        // A stored non-empty CR number sends the user to MainActivity. This can also happen after
        // an invalid-URL stop, because fetchHospitalDetailsAndProceed stores the CR number before
        // its URL check. With no CR number, the user is asked to confirm exit.
        if(msd.getCrNo()!=null && !msd.getCrNo().isEmpty()) {
            Intent mainintent = new Intent(SelectCrActivity.this, MainActivity.class);
            startActivity(mainintent);
            finish();
        }
        else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

            alertbox.setMessage("Do you want to exit application?");
            alertbox.setPositiveButton("Yes",
                    (arg0, arg1) -> finish());


            // A null listener makes "No" just close the dialog and stay on this screen.
            alertbox.setNegativeButton("No", null);

            alertbox.show();
        }
    }

    // Call this from the adapter when a user selects a CR
    @Override
    public void onCrMappingClick(CrMapping crMapping) {
        // A fresh token is fetched on every tap. The progress card stays up until the hospital
        // request or the token error hides it.
        progressBar.setVisibility(View.VISIBLE);
authRequest.checkAndRefreshToken(new TokenCallback() {
    @Override
    public void onTokenReceived(String token) {
        Log.d("LoginDebug", "Token received");
        fetchHospitalDetailsAndProceed(crMapping.getPuk(),token,crMapping);
    }

    @Override
    public void onError(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        Log.e("LoginDebug", "Token error: " + errorMessage);
    }
});
    }
    /**
     * Asks the selected record's own hospital server for its hospital details. It then branches on
     * the count returned: exactly one, more than one, or none. crNo receives the puk and is sent
     * as the crNo form field.
     */
    private void fetchHospitalDetailsAndProceed(String crNo,String token,CrMapping crMapping) {
        Log.d("fetchHospitalDetails", "Method called with PUK: " + crNo);
        progressBar.setVisibility(View.VISIBLE);

        // The URL is whatever getIp returns for the record's hospital URL, followed by a fixed
        // service path. This request does not go to ServiceUrl.
        String ip= AppUtilityFunctions.getIp(this,crMapping.getHospUrl());
        String url = ip+ "/HisServicesMobileApp/centricService/getMetaHospDetails";
        Log.d("fetchHospitalDetails", "Constructed URL: " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    Log.d("fetchHospitalDetails", "API Response: " + response);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        Log.d("fetchHospitalDetails", "JSONArray length: " + jsonArray.length());

                        if (jsonArray.length() > 0) {
                            ArrayList<MetaHospDetails> hospitalList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Log.d("fetchHospitalDetails", "Hospital JSON Object: " + obj.toString());

                                // Each entry takes its puk from the method argument, not from the
                                // response object.
                                MetaHospDetails mhd = new MetaHospDetails(
                                        crNo, // use PUK param directly
                                        obj.optString("isValid"),
                                        obj.optString("entryDate"),
                                        obj.optString("seatId"),
                                        obj.optString("hospitalCode"),
                                        obj.optString("hospitalUrl"),
                                        obj.optString("hospitalName")
                                );
                                hospitalList.add(mhd);
                            }
                            // Stored before the URL check, so the CR number and name stay set even
                            // when the invalid-URL dialog returns early.
                            msd.setCrNo(crMapping.getPuk());
                            msd.setPatName(crMapping.getPatientName());
                            if (hospitalList.size() == 1) {
                                MetaHospDetails singleHospital = hospitalList.get(0);
                                Log.d("fetchHospitalDetails", "Only one hospital: " + singleHospital.getHospitalName());

                                if (singleHospital.getHospitalUrl() == null ||
                                        singleHospital.getHospitalUrl().trim().isEmpty() ||
                                        !singleHospital.getHospitalUrl().trim().toLowerCase().startsWith("https://")) {

                                    Log.e("fetchHospitalDetails", "Invalid hospital URL: " + singleHospital.getHospitalUrl());

                                    new AlertDialog.Builder(SelectCrActivity.this)
                                            .setTitle("Invalid Hospital URL")
                                            .setMessage("The selected hospital does not have a valid or secure (HTTPS) URL. Please choose a different hospital.")
                                            .setPositiveButton("OK", null)
                                            .show();

                                    // The activity stays open with its list, so the user can tap
                                    // another record.
                                    return;
                                }
                                Log.d("fetchHospitalDetails", "Clearing shared preferences...");
                                // First, clear ABHA-related data before switching
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SelectCrActivity.this);
                                    // Besides the token, this removes refreshToken and authMethod,
                                    // which the list adapter's switch in SelectCrAdapter leaves in
                                    // place.
                                    prefs.edit()
                                            .remove("token")
                                       .remove("refreshToken")
                                            .remove("abhaAddress")
                                            .remove("loginMethod")
                                            .remove("authMethod")
                                            .remove("tokenGeneratedTime")
                                            .remove("tokenExpireIn")
                                            .apply();
                                // Set in the one-hospital and no-hospital branches, but not when
                                // several hospitals are passed on for selection.
                                msd.setHospScreenVisited(true);

                                msd.setHospUrl(singleHospital.getHospitalUrl());
                                msd.setPatientSourceHospUrl(singleHospital.getHospitalUrl());
                                msd.setHospCode(singleHospital.getHospitalCode());
                                msd.setHospName(singleHospital.getHospitalName());
                                // The list has no position; one stored by the nearby search is another hospital's.
                                msd.setLatLong("");
                                msd.setNdhmHealthId("");
                                msd.setWhichModuleToLogin("patientlogin");


                                Log.d("fetchHospitalDetails", "Navigating to MainActivity with patient: " + crMapping.getPatientName());
                                Intent mainIntent = new Intent(SelectCrActivity.this, MainActivity.class);
                                // The whole CrMapping travels as an extra, so it must be
                                // Serializable or Parcelable for this putExtra call to compile.
                                mainIntent.putExtra("selectedPatient", crMapping);
                                startActivity(mainIntent);
                                // Finishing removes this screen, so back from MainActivity does
                                // not return to the record list.
                                finish();
                            } else {
                                Log.d("fetchHospitalDetails", "Multiple hospitals found. Navigating to HospitalSelectionActivity");
                                Intent hospitalIntent = new Intent(SelectCrActivity.this, HospitalSelectionActivity.class);
                                // The selection screen gets every hospital plus a flag showing it
                                // was opened from here.
                                hospitalIntent.putExtra("hospitalList", hospitalList);
                                hospitalIntent.putExtra("fromSelectCr",true);
                                // Only the URL comes from the record. The name is blanked, the
                                // hospital code keeps its earlier stored value, and the token
                                // preferences are not cleared in this branch.
                                msd.setHospUrl(crMapping.getHospUrl());
                                msd.setPatientSourceHospUrl(crMapping.getHospUrl());
                                msd.setHospName("");
                                startActivity(hospitalIntent);
                                finish();
                            }
                        } else {
                            // With no hospitals returned, the record's own hospital fields are
                            // stored as they are, without the HTTPS check used in the one-hospital
                            // branch.
                            Log.w("fetchHospitalDetails", "No hospital details found. Proceeding with default flow.");
                            msd.setCrNo(crMapping.getPuk());
                            msd.setPatName(crMapping.getPatientName());
                            msd.setHospScreenVisited(true);

                            msd.setHospUrl(crMapping.getHospUrl());
                            msd.setPatientSourceHospUrl(crMapping.getHospUrl());
                            msd.setHospCode(crMapping.getHospitalCode());
                            msd.setHospName(crMapping.getHospName());
                            msd.setLatLong("");
                            msd.setNdhmHealthId("");
                            msd.setWhichModuleToLogin("patientlogin");

                            Intent mainIntent = new Intent(SelectCrActivity.this, MainActivity.class);
                            mainIntent.putExtra("selectedPatient", crMapping);
                            startActivity(mainIntent);
                            finish();
                        }
                    } catch (JSONException e) {
                        // The progress card is already hidden, and nothing is stored, because
                        // parsing fails before any msd call.
                        Log.e("fetchHospitalDetails", "JSON parsing error", e);
                        Toast.makeText(SelectCrActivity.this, "Parsing error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    Log.e("fetchHospitalDetails", "API request error", error);
                    // Every Volley failure, including timeouts and server errors, shows this same
                    // message.
                    Toast.makeText(SelectCrActivity.this, "Error: Invalid URL !", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("crNo", crNo);
                Log.d("fetchHospitalDetails", "Request Params: " + params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization","Bearer "+ token);

                // Only header names are logged, so the Bearer value does not appear in the log.
                Log.d("fetchHospitalDetails", "Request Headers: " + headers.keySet());
                return headers;
            }
        };

        // Queued on the same shared queue and with the same retry values as the list request.
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        Log.d("fetchHospitalDetails", "Request added to queue.");
        // This request goes through the shared MySingleton queue, as does the list request.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
