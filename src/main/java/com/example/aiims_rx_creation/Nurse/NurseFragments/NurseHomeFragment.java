/*
 * Drives the nurse home screen, where the nurse picks a mode with two radio buttons (patient
 * revisit or discharge), types or scans an identifier, and the fragment sends it to one of three
 * network lookups that usually end by opening another activity. In revisit mode a 15-character PIN
 * goes through a token refresh to getCrMappedWithCR, whose success, empty puk, parse failure or
 * attached-fragment network error each lead to GetPatientDetails against either the mapped
 * hospital or the saved one. In discharge mode a 10-character input is treated as a phone number
 * for getPatientList, which alerts, forwards a single match to getPatientDemographic, or opens a
 * patient list screen, while a 15-character input goes straight to getPatientDemographic.
 * ManagingSharedData carries the shared state between these steps: the selected mode, the current
 * PIN, the hospital code and URL, and the token. showLoader blocks touches on the whole window, so
 * it must be paired with hideLoader.
 */
package com.example.aiims_rx_creation.Nurse.NurseFragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.Nurse.Discharge.DischargePatientListActivity;
import com.example.aiims_rx_creation.Nurse.Discharge.PatientDischargeActivity;
import com.example.aiims_rx_creation.Nurse.Model.CrMapping;
import com.example.aiims_rx_creation.Nurse.Model.PatientDemographicDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientListModel;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.FragmentNurseHomeBinding;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.AuthenticationSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.PatientDataHolder;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TokenCallback;
import com.example.aiims_rx_creation.util.qrscanner.SimpleScannerActivity;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NurseHomeFragment extends Fragment {

    /**
     * View binding inflated in onCreateView; every listener and network callback below reaches the
     * radio buttons, labels and input field through it, so it must be set before any of them runs.
     */
    private FragmentNurseHomeBinding binding;
    private ManagingSharedData msd;
    /**
     * Card used as the loading indicator; the discharge paths toggle it directly, while the other
     * paths go through showLoader and hideLoader, which also block and unblock touches.
     */
    CardView progressBar;
    /**
     * Every lookup starts only from the onTokenReceived callback of checkAndRefreshToken on this
     * object, so no request is sent without first going through the token check.
     */
    AuthenticationSingleton authRequest;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentNurseHomeBinding.inflate(inflater, container, false);
        View homePageView = binding.getRoot();  // Get root view from binding

        // Shared-data helper built on the activity; it supplies the display name, mode flag, PIN,
        // hospital code, hospital URL and token used throughout this class.
        msd = new ManagingSharedData(getActivity());
        authRequest = new AuthenticationSingleton(getActivity());
        binding.TextViewusername.setText(msd.getUserDisplayName());
        progressBar = homePageView.findViewById(R.id.progressBarCardView);
        // Restores the mode the nurse last used, which the listeners and the Proceed button
        // persist, so the screen reopens with the same radio button checked and the matching
        // prompt.
        Boolean isPatientRevisitSelected = msd.getPatientRevisitSelected(); // Get saved value

        if (isPatientRevisitSelected) {
            // Checked before the listeners are attached below, so restoring the saved state does
            // not fire them or write the flag back.
            binding.rbPatientRevisit.setChecked(true);
            binding.crTv.setText("Enter PIN ");
            binding.editTextCrNo.setHint("Enter PIN ");
        } else {
            binding.rbDischarge.setChecked(true);
            binding.crTv.setText("Enter PIN / Mobile Number");
            binding.editTextCrNo.setHint("Enter PIN / Mobile Number");

        }
        // Starts with the loading card hidden and the window accepting touches.
        hideLoader();
        // Handle radio button selection
        binding.rbPatientRevisit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The two radio buttons uncheck each other by hand, so only one stays checked; each
            // listener acts only when its button becomes checked, so the uncheck it causes on the
            // other button triggers nothing there.
            if (isChecked) {
                binding.rbDischarge.setChecked(false);
                binding.crTv.setText("Enter PIN ");
                binding.editTextCrNo.setHint("Enter PIN ");
                // Saving on every switch means the chosen mode survives leaving and reopening the
                // screen even if Proceed is never pressed.
                msd.setPatientRevisitSelected(true);
            }
        });

        binding.rbDischarge.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Discharge mode accepts either a PIN or a phone number, so its prompt names both.
            if (isChecked) {
                binding.rbPatientRevisit.setChecked(false);
                binding.crTv.setText("Enter PIN / Mobile Number");
                binding.editTextCrNo.setHint("Enter PIN / Mobile Number");
                msd.setPatientRevisitSelected(false);
            }
        });

        // Input is validated by length only: revisit needs exactly 15 characters, discharge takes
        // 10 or 15; the characters themselves are not checked.
        binding.ProceedButton.setOnClickListener(view -> {
            String input = binding.editTextCrNo.getText().toString();
            hideKeyboard();
            // Set saved flag when Proceed is clicked
            if (binding.rbPatientRevisit.isChecked()) {
                // The mode flag is written again here so the saved value matches the button in use
                // at the moment of the lookup.
                msd.setPatientRevisitSelected(true);
            } else if (binding.rbDischarge.isChecked()) {
                msd.setPatientRevisitSelected(false);
            }
            Log.i("crnumber", "Response: "+ msd.getCrNo());
            // Logic of button clicks
            if (binding.rbPatientRevisit.isChecked()) {
                if (input.isEmpty()) {
                    Toast.makeText(getContext(), "Please enter Valid PIN Number", Toast.LENGTH_SHORT).show();
                } else if (input.length() != 15) {  // Validate the length of the PIN
                    Toast.makeText(getContext(), "Please enter a valid PIN Number (15 digits).", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored before the token request because GetPatientDetails builds its URL
                    // from msd.getCrNo() rather than from a parameter, so this must happen before
                    // that request is built.
                    msd.setCrNo(input);
                    showLoader();
                    // getCrMappedWithCR receives the fresh token as an argument, whereas
                    // getPatientList and getPatientDemographic read the token from shared data
                    // when their headers are built.
                    authRequest.checkAndRefreshToken(new TokenCallback() {
                        @Override
                        public void onTokenReceived(String token) {
                            Log.d("LoginDebug", "Token received");
                            getCrMappedWithCR(input, token);

                        }

                        @Override
                        public void onError(String error) {
                            // A token failure only hides the loader, making the window touchable
                            // again, and logs the error; the nurse sees no message.
                            hideLoader();
                            Log.e("LoginDebug", "Token error: " + error);
                        }
                    });
                }
            } else if (binding.rbDischarge.isChecked()) {
                if (input.isEmpty()) {
                    Toast.makeText(getContext(), "Please enter Valid Pin Number or Phone Number", Toast.LENGTH_SHORT).show();
                } else if (input.length() != 10 && input.length() != 15) {
                    Toast.makeText(getContext(), "Please enter a valid Phone Number (10 digits ) or PIN Number (15 digits).", Toast.LENGTH_SHORT).show();
                } else if(input.length() == 10) {
                    showLoader();
                    authRequest.checkAndRefreshToken(new TokenCallback() {
                        @Override
                        public void onTokenReceived(String token) {
                            // getPatientList calls showLoader again itself, so the loader stays up
                            // through the list request.
                            getPatientList(input);
                        }

                        @Override
                        public void onError(String error) {
                            hideLoader();
                            Log.e("API Error", error);
                        }
                    });
                }else{
                        // A 15-character input in discharge mode is treated as a PIN; here only
                        // the card is shown, without the not-touchable window flag that showLoader
                        // sets.
                        progressBar.setVisibility(View.VISIBLE);

                        authRequest.checkAndRefreshToken(new TokenCallback() {
                            @Override
                            public void onTokenReceived(String token) {
                                getPatientDemographic(input);
                            }

                            @Override
                            public void onError(String error) {
                                // Hides the card on token failure; the error is only logged.
                                progressBar.setVisibility(View.GONE);
                                Log.e("API Error", error);

                            }
                        });
                }
            } else {
                // Reached only if neither radio button is checked.
                Toast.makeText(getContext(), "Please select a patient option", Toast.LENGTH_SHORT).show();
            }
        });

        // Initialize QR scanner
        binding.imageViewBarcodeScanner.setOnClickListener(view -> openCamera());
        // The binding root is the same view configured above.
        return binding.getRoot();
    }

    /**
     * Demographic details for discharge summary
     */
    private void getPatientDemographic(String crNo) {
        // Body fields crno and hospCode; a JSONException from put is only printed, so the request
        // still goes out with whatever fields were added.
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("crno", crNo);
            parameter.put("hospCode", msd.getHospCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shown again here because this method is also reached from the single-match branch of
        // getPatientList, which hid the loader on response.
        progressBar.setVisibility(View.VISIBLE);

        // Using JsonObjectRequest to send and receive JSON data
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                ServiceUrl.getPatientDemographic, parameter, response -> {
            // The card is hidden first on every successful response, before the status is
            // inspected.
            progressBar.setVisibility(View.GONE);
            try {
                // Check status and handle response accordingly
                if ("0".equals(response.optString("status"))) {
                    showAlert("No patient found admitted for the provided PIN Number.", "Patient Not Found");
                } else {
                    // Create PatientDemographicDetails object and populate fields
                    PatientDemographicDetails dischargeDetails = new PatientDemographicDetails();
                    // optString gives an empty string for an absent key, so missing fields arrive
                    // as empty values rather than nulls or exceptions.
                    dischargeDetails.setAdmsnNo(response.optString("admsnNo"));
                    dischargeDetails.setPatientName(response.optString("patientName"));
                    dischargeDetails.setWardNo(response.optString("wardNo"));
                    dischargeDetails.setMobNo(response.optString("mobNo"));
                    dischargeDetails.setUnitDeptName(response.optString("unitDeptName"));
                    dischargeDetails.setBedNo(response.optString("bedNo"));
                    dischargeDetails.setAgeGender(response.optString("ageGender"));
                    dischargeDetails.setFatherMotherSpouceName(response.optString("fatherMotherSpouceName"));
                    dischargeDetails.setCrno(response.optString("crno"));
                    dischargeDetails.setAdmDt(response.optString("admDt"));
                    dischargeDetails.setUnitCode(response.optString("unitCode"));
                    dischargeDetails.setDeptCode(response.optString("deptCode"));
                    dischargeDetails.setStatus(response.optString("status"));

                    // Pass the details to PatientDischargeActivity
                    Intent intent = new Intent(getActivity(), PatientDischargeActivity.class);
                    // PatientDischargeActivity reads the details object under this extra key.
                    intent.putExtra("patientDetails", dischargeDetails);
                    // The field is cleared before navigating, so the screen shows an empty input
                    // when the nurse comes back.
                    binding.editTextCrNo.getText().clear();
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error parsing response", Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            // The error can arrive after the fragment is detached; returning early avoids touching
            // views and showing a toast with no activity.
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "API error occurred", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // The token is read from shared data when the request is sent, which is after
                // checkAndRefreshToken reported success.
                headers.put("Authorization", "Bearer " + msd.getToken());
                return headers;
            }
        };
        // All four requests in this class use the same CustomRetryPolicy arguments.
        jsonObjectRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f));
        // This uses the shared MySingleton queue, like the CR lookups.
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /***Patient list mapped with mobile number **/
    private void getPatientList(String mobNo) {
        // Blocks touches for the whole list lookup; every branch of the response and error
        // handling below hides it again, except the detached-fragment return.
        showLoader();
        JSONObject requestBody = new JSONObject();
        try {
            // The server expects its own column-style key names for hospital code and mobile
            // number.
            requestBody.put("gnum_hospital_code", msd.getHospCode());
            requestBody.put("hrgstr_mobile_no", mobNo);
        } catch (Exception e) {
            // A failure while building the body hides the loader and returns without sending
            // anything.
            Log.e("PatientList", "Error creating JSON request body", e);
            e.printStackTrace();
            hideLoader();
            return;
        }

        // Create StringRequest for making the actual API request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getPatientList, response -> {
            // Hidden before parsing, so every parse outcome, including the exceptions caught
            // below, leaves the window touchable.
            hideLoader();
            Log.d("PatientList", "Response received: " + response);
            try {
                // The endpoint answers in one of two shapes, an object where {"empty": true} means
                // no match, or an array of patients; the first character after trimming decides
                // which parser is used.
                if (response.trim().startsWith("{")) {
                    // The response is a JSON object
                    JSONObject jsonObject = new JSONObject(response);
                    // An object without a true "empty" flag is only logged, so the nurse sees
                    // nothing.
                    if (jsonObject.has("empty") && jsonObject.getBoolean("empty")) {
                        showAlert("No patient found admitted for the provided Phone Number.", "Patient Not Found");
                    } else {
                        Log.e("PatientList", "Unexpected JSON object format");
                    }
                } else if (response.trim().startsWith("[")) {
                    // The response is a JSON array
                    JSONArray jsonArray = new JSONArray(response);
                    List<PatientListModel> patientList = new ArrayList<>();

                    // Each array entry becomes one PatientListModel in server order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject patientObject = jsonArray.getJSONObject(i);
                        PatientListModel patient = new PatientListModel();

                        // Safely handle potential null values and parse others
                        patient.setHrgnum_puk(String.valueOf(patientObject.getLong("hrgnum_puk")));
                        // getLong and getString throw JSONException when a key is missing or null;
                        // that abandons the whole list and is only logged by the catch below,
                        // while the two fields after these accept null explicitly.
                        patient.setName(patientObject.getString("name"));
                        patient.setHrgstr_age(patientObject.getString("hrgstr_age"));
                        patient.setGstr_gender_code(patientObject.getString("gstr_gender_code"));
                        // gnum_hospital_code is parsed as a long, and a JSON null becomes a Java
                        // null instead of throwing.
                        patient.setGnum_hospital_code(patientObject.isNull("gnum_hospital_code") ? null : patientObject.getLong("gnum_hospital_code"));
                        patient.setHrgstr_mobile_no(patientObject.isNull("hrgstr_mobile_no") ? null : patientObject.getString("hrgstr_mobile_no"));

                        patientList.add(patient);
                        Log.d("PatientList", "Patient added: " + patient.getName());
                    }

                    // Process the patient list
                    if (patientList.isEmpty()) {
                        // An empty array gets the same alert as the {"empty": true} object.
                        showAlert("No patient found admitted for the provided Phone Number.", "Patient Not Found");
                    } else if (patientList.size() == 1) {
                        // Handle single patient case
                        String crNo = patientList.get(0).getHrgnum_puk(); // Get PUK value
                        // A single match skips the chooser: its hrgnum_puk is used as the PIN, so
                        // an array of one patient with hrgnum_puk 123 leads to
                        // getPatientDemographic("123") after a new token check.
                        progressBar.setVisibility(View.VISIBLE);

                        // Check for token validity before making additional requests
                        authRequest.checkAndRefreshToken(new TokenCallback() {
                            @Override
                            public void onTokenReceived(String token) {
                                getPatientDemographic(crNo);
                            }

                            @Override
                            public void onError(String error) {
                                progressBar.setVisibility(View.GONE);
                                Log.e("API Error", error);
                            }
                        });
                    } else {
                        // Handle multiple patients
                        Log.d("PatientList", "Patients found, starting DischargePatientListActivity");
                        // Two or more matches open a list screen, where the nurse picks the
                        // patient.
                        Intent intent = new Intent(getActivity(), DischargePatientListActivity.class);
                        // The ArrayList is passed as Serializable, which also requires
                        // PatientListModel to be serializable when the intent is marshalled.
                        intent.putExtra("patientDetails", (Serializable) patientList); // Pass the list of patients
                        binding.editTextCrNo.getText().clear();
                        hideKeyboard();
                        startActivity(intent);
                    }
                } else {
                    // A response starting with neither brace nor bracket is only logged.
                    Log.e("PatientList", "Invalid response format");
                }
            } catch (JSONException e) {
                // JSON failures are logged only; the loader was already hidden at the top of the
                // response handler.
                Log.e("PatientList", "Error processing response", e);
                e.printStackTrace();
            }
        }, error -> {
            // Skips UI work when the fragment is no longer attached.
            if (!isAdded()) return;
            hideLoader();
            Log.e("PatientList", "API Error: " + error.toString());
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // StringRequest has no JSON body of its own, so getBody and getBodyContentType are
                // overridden to send the object built above as UTF-8 JSON.
                return requestBody.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + msd.getToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Matches the Content-Type header so the body is sent as JSON.
                return "application/json";
            }
        };

        // Set retry policy and execute the request
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f));

        Log.d("PatientList", "Sending request to Volley...");
        MySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
    }

    /**
     * This method shows an alert with custom image, title, message, and OK button
     */
    private void showAlert(String message, String title) {
        // Inflate the custom alert layout
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancelable means back or an outside tap also closes the dialog, but only the OK button
        // below clears the input and hides the keyboard.
        builder.setCancelable(true);

        // Inflate the view with the correct layout file
        View dialogView = getLayoutInflater().inflate(R.layout.save_alartbox, null);
        // The custom layout replaces the builder's default title, message and buttons, so the
        // views are filled in by hand below.
        builder.setView(dialogView);

        // Create the AlertDialog
        AlertDialog alertDialog = builder.create();

        // Set up the views in the custom layout
        ImageView dialogIcon = dialogView.findViewById(R.id.dialog_icon);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        Button dialogButton = dialogView.findViewById(R.id.dialog_button);

        // Set values dynamically
        dialogIcon.setImageResource(R.drawable.cancel);
        // Every caller passes a not-found message, and the icon is always the cancel drawable.
        dialogTitle.setText(title);
        dialogMessage.setText(message);

        // Handle "OK" button click
        dialogButton.setOnClickListener(v -> {
            // Dismisses, hides the keyboard and clears the input, so the nurse can type a new
            // number straight away.
            alertDialog.dismiss();
            hideKeyboard();
            binding.editTextCrNo.getText().clear();
        });

        alertDialog.show();
    }

    /**
     * method With cr number checks where patient admitted on particular hospital
     */
    private void getCrMappedWithCR(String crNo, String token) {
        // Blocks touches until this lookup and the GetPatientDetails request it always triggers
        // (unless detached) have both answered.
        showLoader();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getCrMappedWithCR,
                response -> {
                    // Hidden here and shown again by GetPatientDetails, which keeps the loader up
                    // for the second request.
                    hideLoader();
                    Log.d("CR_Mapping_Response", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // An empty puk, including a missing one, means the PIN has no mapping;
                        // hospital code and URL fall back to the saved values when the response
                        // lacks them.
                        String puk = jsonObject.optString("puk", "");

                        if (!puk.isEmpty()) {
                            // CrMapping is built here only to carry its hospital URL and code to
                            // GetPatientDetails.
                            CrMapping crMapping = new CrMapping(
                                    jsonObject.optString("patientName"),
                                    jsonObject.optString("mobileNo"),
                                    puk,
                                    jsonObject.optString("isValid"),
                                    jsonObject.optString("entryDate"),
                                    jsonObject.optString("seatId"),
                                    jsonObject.optString("hospitalCode", msd.getHospCode()),
                                    jsonObject.optString("hospitalUrl", msd.getHospUrl()),
                                    jsonObject.optString("hospitalName")
                            );

                            // A mapped PIN is looked up on the hospital the mapping names, which
                            // can differ from the nurse's own.
                            GetPatientDetails(crMapping.getHospUrl(), crMapping.getHospitalCode());
                        } else {
                            // An unmapped PIN is looked up on the nurse's saved hospital.
                            GetPatientDetails(msd.getHospUrl(), msd.getHospCode());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoader();
                        // Parse failures and the network error below also fall back to the saved
                        // hospital, so a failed mapping lookup still leads to a details lookup.
                        GetPatientDetails(msd.getHospUrl(), msd.getHospCode());
                    }
                },
                error -> {
                    // Returning when detached skips the fallback lookup as well.
                    if (!isAdded()) return;
                    error.printStackTrace();
                    hideLoader();
                    GetPatientDetails(msd.getHospUrl(), msd.getHospCode());
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as a form field; Volley encodes getParams as the POST body, matching the
                // form-encoded header below.
                Map<String, String> params = new HashMap<>();
                params.put("crNo", crNo);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // Uses the token handed in by the caller, not the one in shared data.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };

        // Set retry policy and execute the request
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * method for Fetching All patient Details
     */
    private void GetPatientDetails(String patientHospUrl, String hospCode) {
        // Shown again here because every caller has just hidden it after the mapping response.
        showLoader();
        // The PIN comes from msd.getCrNo(), set on Proceed or scan, and is appended directly after
        // ServiceUrl.getpatientdetails, so that constant must end where the PIN value starts;
        // neither the PIN nor the hospital code is URL-encoded.
        String url = AppUtilityFunctions.getIp(getContext() ,patientHospUrl) + ServiceUrl.getpatientdetails
                + msd.getCrNo() + "&hospcode=" + hospCode;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("url", "onResponse: " + url);
                        Log.i("GetPatientDetails", "onResponse: " + response);
                        Log.i("parameters", "onResponse: patCRNo=" + msd.getCrNo() + "&hospCode=" + hospCode);
                        // Hidden before parsing, so the window is touchable again whatever the
                        // outcome.
                        hideLoader();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when status is missing, which the
                            // catch below only logs; a status other than "1" or a missing
                            // patientdetails array shows the no-patient toast.
                            if (jsonObject.getString("status").equals("1") && jsonObject.has("patientdetails")) {
                                JSONArray patientDetailsArray = jsonObject.getJSONArray("patientdetails");

                                // Only the first entry is used; an empty array shows nothing at
                                // all, not even a toast.
                                if (patientDetailsArray.length() > 0) {
                                    JSONObject patientDetails = patientDetailsArray.getJSONObject(0);
                                    // optString with an empty default keeps absent keys from
                                    // throwing, so only the date parse below can fail on missing
                                    // data.
                                    String hrgnumPuk = patientDetails.optString("HRGNUM_PUK", "");
                                    String age = patientDetails.optString("PATAGEFROMDOB", "");
                                    String dateRegistered = patientDetails.optString("GDT_ENTRY_DATE", "");
                                    String gender = patientDetails.optString("GSTR_GENDER_CODE", "");
                                    // Kept as a string and compared to "1" below to decide whether
                                    // the patient is deceased.
                                    String isDead = patientDetails.optString("HRGNUM_IS_DEAD", ""); // Check for deceased status

                                    // Get first name, middle name, and last name
                                    String firstName = patientDetails.optString("HRGSTR_FNAME", "").trim();
                                    // Each name part is trimmed so that spaces around it do not
                                    // double the separators added below.
                                    String middleName = patientDetails.optString("HRGSTR_MNAME", "").trim();
                                    String lastName = patientDetails.optString("HRGSTR_LNAME", "").trim();

                                    // Combine them with proper spacing
                                    StringBuilder patientName = new StringBuilder();

                                    // Parts are joined with single spaces, skipping empty ones, so
                                    // first "Ram", empty middle and last "Kumar" give "Ram Kumar"
                                    // with no double space.
                                    if (!firstName.isEmpty()) {
                                        patientName.append(firstName);
                                    }
                                    if (!middleName.isEmpty()) {
                                        if (patientName.length() > 0) {
                                            patientName.append(" ");
                                        }
                                        patientName.append(middleName);
                                    }
                                    if (!lastName.isEmpty()) {
                                        if (patientName.length() > 0) {
                                            patientName.append(" ");
                                        }
                                        patientName.append(lastName);
                                    }
                                    // Only the text before the first space is parsed, so a value
                                    // shaped like "yyyy-MM-dd HH:mm:ss" keeps just its date part.
                                    // An empty or differently shaped value makes parse throw
                                    // ParseException, which the catch below logs and reports
                                    // with a toast.
                                    String dateOnly = dateRegistered.split(" ")[0];
                                    // Convert the date format
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    // The pattern fixes the order year-month-day.
                                    Date date = inputFormat.parse(dateOnly);
                                    // Output uses day, three-letter month and four-digit year;
                                    // without a Locale argument, the month abbreviation follows
                                    // the device's default locale.
                                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                    String formattedDate = outputFormat.format(date);
                                    // The details object is built before the deceased check, but
                                    // it is only passed on when the patient is not deceased.
                                    PatientDetails patientDetailsObj = new PatientDetails(
                                            hrgnumPuk,
                                            age,
                                            patientName.toString(),
                                            formattedDate,
                                            gender,
                                            isDead
                                    );

                                    // Restrict access for deceased patients
                                    if ("1".equals(isDead)) {
                                        // Show alert dialog for deceased patients
                                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                                        // Only the value "1" counts as deceased; such a patient
                                        // gets a plain dialog with no navigation, and the input
                                        // field is not cleared.
                                        dialogBuilder.setTitle("Patient Status");
                                        dialogBuilder.setMessage("This patient is marked as deceased.");
                                        dialogBuilder.setPositiveButton("Dismiss", (dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                        dialogBuilder.show();
                                    } else {
                                        // Pass the patient details to the next activity (patientDemographic)
                                        Intent intent = new Intent(getActivity(), patientDemographic.class);
                                        // patientDemographic reads the details under this extra
                                        // key.
                                        intent.putExtra("patientDetails", patientDetailsObj);
                                        // The hospital the details came from is stored in static
                                        // PatientDataHolder fields, not in the intent, and stays
                                        // there until the next successful lookup overwrites it.
                                        PatientDataHolder.patientParentHospCode = hospCode;
                                        PatientDataHolder.patientParentHospUrl = patientHospUrl;
                                        startActivity(intent);
                                        // Cleared after startActivity, so the field is empty when
                                        // the nurse comes back.
                                        binding.editTextCrNo.getText().clear();
                                    }
                                }
                            } else {
                                // Covers a status other than "1" or a response without
                                // patientdetails.
                                Toast.makeText(getActivity(), "No patient found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A JSON failure is only logged, with no message to the nurse.
                            Log.e("JSONException", "onResponse: " + e.getMessage());
                            e.printStackTrace();
                        }catch (ParseException e) {
                            // Reached when the registration date is empty or not in year-month-day
                            // form.
                            Log.e("ParseException", "onResponse: " + e.getMessage());
                            Toast.makeText(getActivity(), "Error parsing response", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the fragment is detached, the loader and the not-touchable flag are left as
                // they are.
                if (!isAdded()) return;
                hideLoader();
                Log.e("VolleyError", "onErrorResponse: " + error.getMessage());
                error.printStackTrace();
            }
        });

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f));
        // The same shared queue serves every request in this class.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
/**Full Screen Loader**/
    private void showLoader(){
        progressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideLoader clears it;
        // requireActivity throws if the fragment is not attached.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }
    private void hideLoader(){
        progressBar.setVisibility(View.GONE);
        // Clears the touch block set by showLoader; clearing it when it was not set has no effect.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**methods for QR CODE Scanner Activity
     * **/
    private static final int ZXING_CAMERA_PERMISSION = 1;


    /**
     * The scan result comes back through someActivityResultLauncher.
     */
    private void openCamera() {
        launchActivity(SimpleScannerActivity.class);
    }

    public void launchActivity(final Class<?> clas) {
        // Without the camera permission, this only asks for it with request code
        // ZXING_CAMERA_PERMISSION and returns; the scanner starts only when this is called while
        // the permission is granted.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[] { android.Manifest.permission.CAMERA },
                    ZXING_CAMERA_PERMISSION);
        } else {
            final Intent intent = new Intent(getActivity(), clas);
            // Launching through the registered launcher routes the scanner's result to the
            // callback below.
            someActivityResultLauncher.launch(intent);

        }
    }

    /**
     * Registered in a field initializer, so it runs while the fragment is constructed, before it
     * is created, which is the point at which the Activity Result API allows registration.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any result other than RESULT_OK, such as a cancelled scan, is ignored.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        String scanResult = "";
                        Intent data = result.getData();
                        // The scanner must return its text under the "scanResult" extra; without
                        // it the scan counts as empty and fails validation.
                        if (data != null && data.getStringExtra("scanResult") != null) {
                            scanResult = data.getStringExtra("scanResult").trim().toString();
                        }
                        // A scan is used only when it is exactly 15 characters; it is written into
                        // the input field and then handled by the same mode rules as the Proceed
                        // button.
                        if (isValidQrCode(scanResult)) {
                            binding.editTextCrNo.setText(scanResult);
                            String input  = binding.editTextCrNo.getText().toString();

                            if (binding.rbPatientRevisit.isChecked()) {
                                if (input.length() != 15) {
                                    Toast.makeText(getContext(), "Please enter a valid PIN Number (15 digits).", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The PIN is stored for GetPatientDetails just as on Proceed.
                                    msd.setCrNo(scanResult);
                                    showLoader();
                                    authRequest.checkAndRefreshToken(new TokenCallback() {
                                        @Override
                                        public void onTokenReceived(String token) {
                                            Log.d("LoginDebug", "Token received");
                                            getCrMappedWithCR(input, token);

                                        }

                                        @Override
                                        public void onError(String error) {
                                            hideLoader();
                                            Log.e("LoginDebug", "Token error: " + error);
                                        }
                                    });
                                }
                            } else if (binding.rbDischarge.isChecked()) {
                                // Discharge mode applies the same 10-or-15 length rule as the
                                // Proceed button.
                                if (input.length() != 10 && input.length() != 15) {
                                    Toast.makeText(getContext(), "Please enter a valid Phone Number (10 digits ) or PIN Number (15 digits).", Toast.LENGTH_SHORT).show();
                                } else if(input.length() == 10) {
                                    showLoader();
                                    authRequest.checkAndRefreshToken(new TokenCallback() {
                                        @Override
                                        public void onTokenReceived(String token) {
                                            getPatientList(input);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            hideLoader();
                                            Log.e("API Error", error);
                                        }
                                    });
                                }else{
                                    // As on Proceed, a 15-character discharge input shows only the
                                    // card before the demographic lookup.
                                    progressBar.setVisibility(View.VISIBLE);

                                    authRequest.checkAndRefreshToken(new TokenCallback() {
                                        @Override
                                        public void onTokenReceived(String token) {
                                            getPatientDemographic(input);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            progressBar.setVisibility(View.GONE);
                                            Log.e("API Error", error);

                                        }
                                    });
                                }
                            } else {
                                Toast.makeText(getContext(), "Please select a patient option", Toast.LENGTH_SHORT).show();
                            }


                        }else {
                            String trimmedResult = "";
                            if (scanResult.length() >= 55) {
                                trimmedResult = scanResult.substring(0, 55);
                            }

                        }

                    }
                }
            }
            );

    /**
     * Rejects the empty string and anything not exactly 15 characters long.
     */
    private boolean isValidQrCode(String scanResult) {
        if (scanResult.equalsIgnoreCase("")  || scanResult.length() != 15) {
            return false;
        }
        return true;
    }
    private void hideKeyboard() {
        // Errors here, such as requireActivity throwing when the fragment is detached, are only
        // printed, so hiding the keyboard never stops the caller.
        try {
            // Get InputMethodManager to interact with the soft keyboard
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Ensure we have a current focused view before hiding the keyboard
            if (requireActivity().getCurrentFocus() != null) {
                // The window token of the focused view is needed to close the soft keyboard; when
                // no view has focus, nothing is done.
                inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
