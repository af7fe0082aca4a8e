/*
 * Lets a signed-in user choose a department and unit before moving on to the dashboard. On create,
 * authRequest checks the token, then checkBeforeLoginApiCall posts encrypted credentials and
 * decrypts the reply twice. It flattens the nested unit_list into entries sorted by display name
 * and fills three parallel lists and the dropdown. Continue finds the chosen name's index, stores
 * that entry's name and codes in ManagingSharedData and opens the dashboard; Skip opens it without
 * storing anything. The fetchAllData extra is passed on unchanged and defaults to true.
 */
package com.example.aiims_rx_creation.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.ActivityChooseDeptBinding;
import com.example.aiims_rx_creation.util.AESUtils;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.AuthenticationSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TokenCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseDepartmentActivity extends AppCompatActivity {
    private static final String TAG = "ChooseDepartmentActivity";
    private ActivityChooseDeptBinding binding;
    private ManagingSharedData msd;
    /**
     * Holds display names of the form "dept / unit" in sorted order; position i here matches
     * position i in departmentCodes and unitCodes.
     */
    private List<String> departmentNames = new ArrayList<>();
    private List<String> departmentCodes = new ArrayList<>();
    /**
     * Parallel to departmentNames, filled in the same loop so indexes stay aligned.
     */
    private List<String> unitCodes = new ArrayList<>(); // Stores unit codes
    CardView progressBar;
    AuthenticationSingleton authRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseDeptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        msd = new ManagingSharedData(this);
        progressBar = findViewById(R.id.progressBarCardView);

        authRequest = new AuthenticationSingleton(this);

        // Opens an activity in another package by its explicit component name, then finishes this
        // screen so Back does not return to it.
        binding.oldDrDeskButton.setOnClickListener(view -> {
            ComponentName componentName = new ComponentName(ChooseDepartmentActivity.this, "com.lanrano.statewidegenericandroid.StaffCentric.DoctorDeskActivity");
            Intent intent = new Intent().setComponent(componentName);
            startActivity(intent);
            finish();
        });

        binding.departmentSpinner.setDropDownHeight(-2); // Height to wrap content
        binding.departmentSpinner.setDropDownVerticalOffset(0); // No vertical offset

        // Read once here and captured by both button lambdas, so the dashboard gets the same flag
        // whichever button is used.
        boolean fetchAllData = getIntent().getBooleanExtra("fetchAllData", true);
        showLoader(true);
        // The department request is only built once a token is reported; on a token error the
        // loader is hidden and the dropdown stays empty.
        authRequest.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                checkBeforeLoginApiCall();
            }
            @Override
            public void onError(String error) {
                showLoader(false);
                Log.e("API Error", error);
            }
        });
        // Handle Continue button click
        binding.continueButton.setOnClickListener(view -> {
            String selectedDept = binding.departmentSpinner.getText().toString();
            if (selectedDept.isEmpty()) {
                Toast.makeText(this, "Please select a department", Toast.LENGTH_SHORT).show();
                return;
            }

            // Find corresponding department and unit codes
            int index = departmentNames.indexOf(selectedDept);
            // indexOf needs an exact string match, so hand-typed text that differs from every
            // entry (for example without the " / unit" part) gives -1 and the invalid-department
            // toast; with duplicate names the first match wins.
            if (index != -1) {
                String selectedDeptCode = departmentCodes.get(index);
                String selectedUnitCode = unitCodes.get(index);

                // Update SharedPreferences
                msd.setDepartment(selectedDept);
                msd.setDepartmentCode(selectedDeptCode);
                msd.setUnitCode(selectedUnitCode);

                Intent intent = new Intent(ChooseDepartmentActivity.this, DashboardActivity.class);
                intent.putExtra("fetchAllData", fetchAllData);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "Invalid department selected", Toast.LENGTH_SHORT).show();
            }
        });

        // Skipping leaves any department, department code and unit code stored earlier as they
        // were.
        binding.skipButton.setOnClickListener(view -> {
            Intent intent = new Intent(ChooseDepartmentActivity.this, DashboardActivity.class);
            intent.putExtra("fetchAllData", fetchAllData);
            startActivity(intent);
            finish();
        });
    }

    private void checkBeforeLoginApiCall() {
        showLoader(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.checkBeforeLogin,
                response -> {
                    try {
                        // The reply is decrypted twice in a row; only the result of the second
                        // pass is parsed as JSON.
                        String decryptedResponse = AESUtils.decrypt(response, getApplicationContext());
                        decryptedResponse = AESUtils.decrypt(decryptedResponse, getApplicationContext());
                        Log.i(TAG, "Decrypted Response: " + decryptedResponse);

                        JSONObject jsonObject = new JSONObject(decryptedResponse);
                        List<Triple> tempDepartments = new ArrayList<>();

                        // When the key is absent, the lists and the adapter are left as they were
                        // and only a toast is shown.
                        if (jsonObject.has("unit_list")) {
                            JSONArray unitList = jsonObject.getJSONArray("unit_list");
                            departmentNames.clear();
                            departmentCodes.clear();

                            // unit_list is an array of arrays, and each inner object becomes one
                            // entry; for example [[{DEPT_NAME "A", UNITNAME "U1"}, {DEPT_NAME "A",
                            // UNITNAME "U2"}]] yields "A / U1" and "A / U2".
                            for (int i = 0; i < unitList.length(); i++) {
                                JSONArray deptUnit = unitList.getJSONArray(i);
                                for (int j = 0; j < deptUnit.length(); j++) {
                                    JSONObject unit = deptUnit.getJSONObject(j);
                                    String deptName = unit.getString("DEPT_NAME");
                                    String unitName = unit.getString("UNITNAME");
                                    String unitCode = unit.getString("HGNUM_DEPTUNITCODE"); // Extract unit code
                                    String deptCode = unit.getString("GNUM_DEPT_CODE");

                                    Log.d("DepartmentParse", "deptName: " + deptName + ", unitName: " + unitName);
                                    String fullDeptName = deptName + " / " + unitName;
                                    // Keeping name and codes together in one object lets the sort
                                    // reorder them without breaking the index pairing.
                                    tempDepartments.add(new Triple(fullDeptName, deptCode, unitCode));
                                }
                            }

                            // Sort alphabetically by department name
                            Collections.sort(tempDepartments, Comparator.comparing(d -> d.departmentName));

                            // Copies the sorted entries back out so that one index gives the name,
                            // the department code and the unit code of the same entry.
                            for (Triple triple : tempDepartments) {
                                departmentNames.add(triple.departmentName);
                                departmentCodes.add(triple.departmentCode);
                                unitCodes.add(triple.unitCode); // Store unit code
                            }

                            // Set adapter for AutoCompleteTextView
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    departmentNames
                            );
                            binding.departmentSpinner.setAdapter(adapter);

                            // Set default selection based on stored department
                            String defaultDept = msd.getDepartment();
                            // Restores the earlier choice only if it still matches an entry
                            // exactly; passing false to setText stops the dropdown from filtering
                            // or popping open.
                            if (departmentNames.contains(defaultDept)) {
                                binding.departmentSpinner.setText(defaultDept, false);
                            }
                        } else {
                            Toast.makeText(this, "No unit list available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // getString throws when any of the four keys is missing, so one bad object
                        // drops the whole list to this toast; finally hides the loader on both
                        // paths.
                        e.printStackTrace();
                        Toast.makeText(this, "Failed to load departments", Toast.LENGTH_SHORT).show();
                    } finally {
                        showLoader(false);
                    }
                },
                error -> {
                    // Network and HTTP failures arrive here instead of the success listener, so
                    // the loader must be hidden here too.
                    showLoader(false);
                    Log.e(TAG, "API Error: " + error.getMessage());
                    AppUtilityFunctions.handleExceptions(error, this);
                }
        ) {
            @Override
            public byte[] getBody() {
                try {
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("user", msd.getUsername());
                    jsonBody.put("pass", msd.getPassword());
                    jsonBody.put("salt", msd.getSalt());
                    jsonBody.put("hcode", msd.getHospCode());

                    String encryptedRequest = AESUtils.encrypt(jsonBody.toString(), getApplicationContext());
                    Log.d(TAG, "Encrypted Request: " + encryptedRequest);

                    return encryptedRequest.getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;

                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token is read from shared data when the headers are built, after
                // checkAndRefreshToken has reported success.
                headers.put("Authorization", "Bearer " + msd.getToken());
                headers.put("Accept", "application/json");
                // Only the header names are logged, so the token value stays out of the log.
                Log.d(TAG, "Request headers: " + headers.keySet());
                return headers;
            }
        };

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        // Queued on the app-wide request queue, so the callbacks run later and not inside this
        // method.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches, so no button can be pressed while a
     * request is running; each show must be paired with a hide on every exit path or the screen
     * stays frozen.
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

    // Helper class to store department details
    private static class Triple {
        /**
         * This field is the sort key; the two code fields only ride along with it.
         */
        String departmentName;
        String departmentCode;
        String unitCode;

        Triple(String departmentName, String departmentCode, String unitCode) {
            this.departmentName = departmentName;
            this.departmentCode = departmentCode;
            this.unitCode = unitCode;
        }
    }
}
