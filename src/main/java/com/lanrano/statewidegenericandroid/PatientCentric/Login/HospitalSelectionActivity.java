package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.TokenCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the patient pick a hospital and stores it as the hospital the rest of the app uses.
 * onCreate wires the views and takes a starting list from the "hospitalList" extra. onStart shows
 * the loader and refreshes the auth token, then fills the dropdown from that list when
 * "fromSelectCr" is set, or else fetches the list from the server, which replaces metaHospList.
 * Continue matches the typed name against metaHospList; for a match with an https URL it clears
 * the stored token keys, saves the hospital through ManagingSharedData and opens MainActivity.
 * Fetch failures show a dialog whose Retry runs onStart again.
 */
public class HospitalSelectionActivity extends AppCompatActivity {

    private Button continueButton;
    private ImageButton closeButton;
    private ManagingSharedData msd;
    private AutoCompleteTextView hospitalSpinner;
    /**
     * Set from the intent in onCreate, replaced by the server list in
     * fetchHospitalDetailsAndSetSpinner, and read by the Continue handler, so a choice is matched
     * against whichever list was loaded last.
     */
    private ArrayList<MetaHospDetails> metaHospList;
    /**
     * A card used as the loading indicator; showLoader toggles it together with the touch-blocking
     * window flag.
     */
    private CardView progressBar;
    private AuthenticationSingleton authRequest;
    private static final String TAG = "HospitalSelectionActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hospital);

        msd = new ManagingSharedData(this);
        authRequest = new AuthenticationSingleton(this);
        // With no stored hospital URL, the session is cleared and login is opened; finish() does
        // not return from this method, so the setup below still runs for this instance.
        if (msd.getHospUrl().equalsIgnoreCase("")) {
            msd.logOut();
            startActivity(new Intent(this, LoginMainScreenActivity.class));
            finish();
        }
        progressBar = findViewById(com.example.aiims_rx_creation.R.id.progressBarCardView);
        hospitalSpinner = findViewById(R.id.hospitalSpinner);

        // Passing false to setText fills the field without filtering, so the dropdown does not pop
        // open on launch.
        if(!msd.getHospName().isEmpty()) {
            hospitalSpinner.setText(msd.getHospName(), false);
        }

        continueButton = findViewById(R.id.continue_button);
        closeButton = findViewById(R.id.closeButton);
        // Null when the extra is absent, which the Continue handler treats like an empty list.
        metaHospList=(ArrayList<MetaHospDetails>)getIntent().getSerializableExtra("hospitalList");
        // With no stored hospital code the screen only closes; with one it opens MainActivity
        // first.
        closeButton.setOnClickListener(view -> {
            if (msd.getHospCode().equalsIgnoreCase("")) {
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        });

        continueButton.setOnClickListener(view -> {

            String hospitalName = hospitalSpinner.getText().toString().trim();


            if (hospitalName.isEmpty()) {
                Toast.makeText(this, "Please select a hospital", Toast.LENGTH_SHORT).show();
                return;
            }

            // With no list to match against, nothing is saved. Opened from CR selection, the
            // screen just closes; otherwise it opens MainActivity with the stored hospital
            // unchanged.
            if (metaHospList == null || metaHospList.size() == 0) {

            if (getIntent().getBooleanExtra("fromSelectCr", false)) {
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            } else {
                MetaHospDetails selectedHospital = null;
                // Matching trims the list name and ignores case, and the first match wins; for
                // example, typed "city hospital" matches a list entry "City Hospital ".
                for (MetaHospDetails hospital : metaHospList) {
                    if (hospital.getHospitalName().trim().equalsIgnoreCase(hospitalName)) {
                        selectedHospital = hospital;
                        break;
                    }
                }

                if (selectedHospital != null) {
                    // Check if the hospital URL is valid and starts with https
                    if (selectedHospital.getHospitalUrl() != null
                            && !selectedHospital.getHospitalUrl().trim().isEmpty()
                            && selectedHospital.getHospitalUrl().trim().toLowerCase().startsWith("https://")) {
                        // Clear the stored login/token data before a new login
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Remove specific keys
                        editor.remove("token");
                        editor.remove("refreshToken");
                        editor.remove("abhaAddress");
                        editor.remove("loginMethod");
                        editor.remove("authMethod");
                        editor.remove("tokenGeneratedTime");
                        editor.remove("tokenExpireIn");

                        // Apply changes asynchronously
                        editor.apply();
                        msd.setHospScreenVisited(true);
                        // If the Hospital URL is valid, proceed with the saving and navigation
                        msd.setHospUrl(selectedHospital.getHospitalUrl());
                        msd.setHospCode(selectedHospital.getHospitalCode());
                        msd.setHospName(selectedHospital.getHospitalName());
                        // The list has no position; one stored by the nearby search is another hospital's.
                        msd.setLatLong("");
                        msd.setWhichModuleToLogin("patientlogin");


                        // Reached only after every value above is stored; finish() removes this
                        // screen, so back does not return to it.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        // Show an alert if the hospital URL is invalid
                        new AlertDialog.Builder(this)
                                .setTitle("Invalid Hospital URL")
                                .setMessage("The selected hospital does not have a valid or secure (HTTPS) URL. Please choose a different hospital.")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                } else {
                    // No hospital matches the entered name
                    if (getIntent().getBooleanExtra("fromSelectCr", false)) {
                        // A typed name that matches no entry saves nothing, so the previously
                        // stored hospital, if any, stays in effect.
                        finish();
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                }
            }
        });


    }

    /**
     * onStart runs on every return to the foreground and is also called by the Retry button, so
     * the token check and hospital load repeat each time. The loader stays up until a callback
     * hides it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showLoader(true);
        // On success the token is used for the fetch. When "fromSelectCr" is not set, the list is
        // requested for the stored CR number, replacing any list that came from the intent.
        authRequest.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                // Token successfully received and valid, you can now make API requests with the token

                if (getIntent().getBooleanExtra("fromSelectCr", false)) {
                    // From CR selection the list already came through the intent, so no request is
                    // made and the loader is hidden here.
                    showLoader(false);


                    if (metaHospList != null && !metaHospList.isEmpty()) {
                        // Prepare hospital names list
                        ArrayList<String> hospitalNames = new ArrayList<>();
                        for (MetaHospDetails hospital : metaHospList) {
                            hospitalNames.add(hospital.getHospitalName());
                        }

                        // Set up the autocomplete adapter
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(HospitalSelectionActivity.this,
                                android.R.layout.simple_dropdown_item_1line, hospitalNames);
                        hospitalSpinner.setAdapter(adapter);

                        // Pre-select the hospital based on the stored hospital code
                        String savedHospitalCode = msd.getHospCode();
                        // Pre-selects the entry whose code matches the saved code, ignoring case;
                        // with no match, the field keeps whatever onCreate put there.
                        if (savedHospitalCode != null && !savedHospitalCode.isEmpty()) {
                            for (MetaHospDetails hospital : metaHospList) {
                                if (hospital.getHospitalCode().equalsIgnoreCase(savedHospitalCode)) {
                                    hospitalSpinner.setText(hospital.getHospitalName(), false);
                                    break;
                                }
                            }
                        }
                    } else {
                        // If metaHospList is empty, show a message
                        Toast.makeText(HospitalSelectionActivity.this, "No hospitals available.", Toast.LENGTH_SHORT).show();

                    }
                } else {

                    // Fetch hospital details and set them in the spinner
                    fetchHospitalDetailsAndSetSpinner(msd.getCrNo(), token);

                }
            }

            // Only the loader is cleared and the error logged; this path offers no dialog or
            // retry.
            @Override
            public void onError(String error) {
                // Handle token refresh error
                showLoader(false);
                Log.e(TAG, error);
            }
        });

    }
    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches, so every path that shows the loader
     * must also call showLoader(false), or the screen stays frozen.
     */
    private void showLoader(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, // Blocks touches while loading
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // Clear the flag
        }
    }



    /**
     * POSTs the number as form field crNo, with a bearer token, to the getMetaHospDetails service
     * at the base address derived from the patient's source hospital URL. On success it rebuilds
     * metaHospList and the dropdown; on a parse or network failure it shows the retry dialog.
     */
    private void fetchHospitalDetailsAndSetSpinner(String puk, String token) {
        Log.d("fetchHospitals", "Fetching hospital details for puk: " + puk);
        showLoader(true);

        String ip = AppUtilityFunctions.getIp(this,msd.getPatientSourceHospUrl());
        String url = ip + "/HisServicesMobileApp/centricService/getMetaHospDetails";
        Log.d("fetchHospitals", "Request URL: " + url);

        // Volley delivers this callback on the main thread, so views can be updated directly.
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            showLoader(false);
            Log.d("fetchHospitals", "Response received: " + response);
            ArrayList<String> arrayList = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(response);
                Log.d("fetchHospitals", "Parsed JSON Array, length: " + jsonArray.length());

                // An empty array leaves metaHospList and the dropdown as they were, and only a
                // toast is shown.
                if (jsonArray.length() > 0) {
                    // The list is replaced before parsing, so a parse failure partway through
                    // leaves it holding only the entries read so far.
                    metaHospList = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // optString returns an empty string for a missing key, so an entry without
                        // hospitalUrl is still listed but fails the https check on Continue.
                        MetaHospDetails hospital = new MetaHospDetails(
                                puk,
                                jsonObject.optString("isValid"),
                                jsonObject.optString("entryDate"),
                                jsonObject.optString("seatId"),
                                jsonObject.optString("hospitalCode"),
                                jsonObject.optString("hospitalUrl"),
                                jsonObject.optString("hospitalName")
                        );

                        metaHospList.add(hospital);
                        arrayList.add(hospital.getHospitalName());

                        Log.d("fetchHospitals", "Hospital parsed: " + hospital.getHospitalName() + ", Code: " + hospital.getHospitalCode());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, arrayList);
                    if (hospitalSpinner != null) {
                        hospitalSpinner.setAdapter(adapter);
                        Log.d("fetchHospitals", "Hospital spinner updated with " + arrayList.size() + " hospitals.");

                        String savedHospitalCode = msd.getHospCode();
                        if (savedHospitalCode != null && !savedHospitalCode.isEmpty()) {
                            for (MetaHospDetails hospital : metaHospList) {
                                if (hospital.getHospitalCode().equalsIgnoreCase(savedHospitalCode)) {
                                    hospitalSpinner.setText(hospital.getHospitalName(), false);
                                    break;
                                }
                            }
                        }
                    } else {
                        Log.e("fetchHospitals", "hospitalSpinner is null. Cannot set adapter.");
                    }

                } else {
                    Log.d("fetchHospitals", "Empty response array. No hospitals found.");
                    Toast.makeText(HospitalSelectionActivity.this, "Your visit hospital was not found. Using the default hospital.", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                // A response that is not a JSON array lands here; both the retry dialog and a
                // toast are shown.
                hospitalFailedAlert();
                Log.e("fetchHospitals", "JSON parsing error", e);
                e.printStackTrace();
                Toast.makeText(HospitalSelectionActivity.this, "Parsing error", Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            // Network errors and timeouts hide the loader before offering retry, so the window
            // accepts touches again.
            showLoader(false);
            hospitalFailedAlert();
            Log.e("fetchHospitals", "Volley error: " + error.toString());
            error.printStackTrace();
            Toast.makeText(HospitalSelectionActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as a form body, matching the Content-Type header below.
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

        //Setting Retry Policy
        int socketTimeout = 5000;
        RetryPolicy policy = new AppUtilityFunctions.CustomRetryPolicy(socketTimeout, 2, 1f);

        request.setRetryPolicy(policy);
        // Queued through MySingleton; the callbacks above run once the request succeeds or fails.
        MySingleton.getInstance(HospitalSelectionActivity.this).addToRequestQueue(request);
        Log.d("fetchHospitals", "Request added to queue.");
    }
    /**
     * Both checks are needed because a late network callback can arrive after the activity has
     * started closing, when showing a dialog would fail. Inside runOnUiThread the state is checked
     * again just before the dialog is built.
     */
    private void hospitalFailedAlert() {
        // Check if the activity is not finishing or destroyed
        if (!isFinishing() && !isDestroyed()) {
            // Show the dialog from the main thread
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Hospital getting failed. Please retry.");
                    builder.setCancelable(true);

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int buttonId) {
                            dialog.cancel();
                            // Retry calls onStart directly, repeating the token refresh and the
                            // fetch; Cancel closes the screen.
                            onStart();
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int buttonId) {
                            dialog.cancel();
                            finish();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }
    }

}
