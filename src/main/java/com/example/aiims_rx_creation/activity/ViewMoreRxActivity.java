/*
 * Lists a patient's past prescription visits fetched from the selected hospital's server, newest
 * first, and lets the user narrow them to one department. onCreate reads the CR number, hospital
 * URL and code from the intent and calls getTestList. That method posts them, keeps the visits
 * matching selectedDepartmentId, and shows them through ViewRxAdaptor or shows a no-records card.
 * The filter button first downloads the department list and then opens a picker dialog; confirming
 * a department stores its ID and calls getTestList again. departmentList and selectedDepartmentId
 * are the state shared by the picker, the visit filter and getDeptNameById.
 */
package com.example.aiims_rx_creation.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.adaptor.ViewRxAdaptor;
import com.example.aiims_rx_creation.databinding.ActivityViewMoreRxBinding;
import com.example.aiims_rx_creation.model.RxItem;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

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

public class ViewMoreRxActivity extends AppCompatActivity {

    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place on every reload.
     */
    private List<RxItem> RxList = new ArrayList<>();

    String crNo;
    CardView progressBar;
    String selectedHospitalUrl;
    String selectedHospitalCode;
    private ViewRxAdaptor rxAdapter;
    private ActivityViewMoreRxBinding binding;
    private ManagingSharedData msd;
    /**
     * Filled by getdepartment; its order matches the names array built for the picker, and
     * getDeptNameById searches it.
     */
    private List<Department> departmentList = new ArrayList<>();
    /**
     * "0" means no department filter; any other value is a DEPT_ID chosen in the picker.
     */
    private String selectedDepartmentId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ViewMoreRxActivity", "onCreate: Activity started");
        binding = ActivityViewMoreRxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressBar = findViewById(R.id.progressBarCardView);
        Intent intent = getIntent();
        crNo = intent.getStringExtra("CRNumber");
        selectedHospitalUrl = intent.getStringExtra("selectedHospitalUrl");
        selectedHospitalCode = intent.getStringExtra("selectedHospitalCode");
           Log.d("ViewMoreRxActivity", "onCreate: Received CRNumber = " + crNo);
           ImageButton backButton = findViewById(R.id.backButton);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
           }
        backButton.setOnClickListener(v -> {
            finish();
           });
        ImageButton filterButton = findViewById(R.id.filterButton);
        // Each tap refetches the departments before the dialog opens, so the picker shows the
        // latest server list.
        filterButton.setOnClickListener(v -> {getdepartment();});
        msd = new ManagingSharedData(ViewMoreRxActivity.this);
        Log.d("ViewMoreRxActivity", "onCreate: ManagingSharedData initialized");
        binding.viewRxRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        Log.d("ViewMoreRxActivity", "onCreate: Calling getTestList()");
        getTestList();
    }

    /**
     * The URL is ServiceUrl.getAllDepartments with the hospital code from ManagingSharedData
     * appended. It does not use the intent's hospital code or the getIp prefix that the report
     * request uses.
     */
    private void getdepartment() {
        StringRequest request = new StringRequest(Request.Method.GET, ServiceUrl.getAllDepartments + msd.getHospCode(),
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        departmentList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // getString throws when a key is missing, so one malformed entry ends
                            // parsing in the catch below and no dialog is shown; departmentList
                            // then holds only the entries read before it.
                            String deptId = jsonObject.getString("DEPT_ID");
                            String deptName = jsonObject.getString("DEPT_NAME");
                            departmentList.add(new Department(deptId, deptName));
                        }
                        showDepartmentSelectionDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // Handle error
            Log.e("ViewMoreRxActivity", "onErrorResponse: Error fetching departments - " + error.getMessage());
        });

        // Add the request to the RequestQueue.
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void showDepartmentSelectionDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_select_department, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        AutoCompleteTextView departmentSpinner = dialogView.findViewById(R.id.departmentSpinner);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        Button okButton = dialogView.findViewById(R.id.ok_button);

        // departmentNames[i] mirrors departmentList.get(i), which lets the code map between
        // display text and department by index.
        String[] departmentNames = new String[departmentList.size()];
        for (int i = 0; i < departmentList.size(); i++) {
            departmentNames[i] = departmentList.get(i).getDeptName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, departmentNames);
        departmentSpinner.setAdapter(adapter);

        // Preselects the department already filtered on, or the first entry when no filter is
        // active; passing false to setText keeps the dropdown from filtering on the new text.
        if (!selectedDepartmentId.equals("0")) {
            for (int i = 0; i < departmentList.size(); i++) {
                if (departmentList.get(i).getDeptId().equals(selectedDepartmentId)) {
                    departmentSpinner.setText(departmentNames[i], false);
                    break;
                }
            }
        } else if (departmentNames.length > 0) {
            departmentSpinner.setText(departmentNames[0], false);
        }

        AlertDialog dialog = builder.create();

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        // The field's text is matched back to a department by exact name, and the first match
        // wins, so duplicate names resolve to the earliest ID. Text that matches no name keeps the
        // dialog open with a toast and leaves the current filter unchanged.
        okButton.setOnClickListener(v -> {
            String selectedName = departmentSpinner.getText().toString();
            int selectedPosition = -1;
            for (int i = 0; i < departmentList.size(); i++) {
                if (departmentList.get(i).getDeptName().equals(selectedName)) {
                    selectedPosition = i;
                    break;
                }
            }
            if (selectedPosition >= 0) {
                selectedDepartmentId = departmentList.get(selectedPosition).getDeptId(); // Store the selected department ID
                getTestList(); // Reload the list filtered by the selected department
                dialog.dismiss();
            } else {
                Toast.makeText(this, "Please select a valid department", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }


    /**
     * Posts hosp_code, CrNo and a fixed seatid of "1". The loader is shown before queuing and
     * hidden on every reply path, including a non-"1" status or a missing pat_details array, where
     * the list and views stay as they were.
     */
    private void getTestList() {
        showLoader(true);
        // Visit dates are expected as year-month-day with 24-hour time, seconds and a fractional
        // part, parsed in the device's default locale by the ICU formatter.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppUtilityFunctions.getIp(this, selectedHospitalUrl) + ServiceUrl.getRxReports,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            JSONArray jsonArray = jsonObject.optJSONArray("pat_details");
                            if (jsonArray != null) {
                                RxList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    String visitDate = item.optString("VISITDATE", "NA");
                                    String deptName = item.optString("DEPTNAME", "NA");
                                    String unitname = item.optString("UNITNAME", "NA");
                                    String episodeCode = item.optString("EPISODECODE", "NA");
                                    String visitNo = item.optString("VISITNO", "NA");

                                    // With a filter set, the department's name is looked up in
                                    // departmentList and compared with the visit's DEPTNAME; if
                                    // the ID is no longer in departmentList, the lookup gives null
                                    // and no visit matches.
                                    if (selectedDepartmentId.equals("0") || deptName.equals(getDeptNameById(selectedDepartmentId))) {
                                        RxItem rxItem = new RxItem(visitDate, deptName, unitname, visitNo, episodeCode);
                                        RxList.add(rxItem);
                                    }
                                }

                                // Sort the list by latest date to oldest date
                                Collections.sort(RxList, (o1, o2) -> {
                                    Date date1 = AppUtilityFunctions.parseDateOrNull(inputFormat, o1.getVisitDate());
                                    Date date2 = AppUtilityFunctions.parseDateOrNull(inputFormat, o2.getVisitDate());
                                    // Visits whose date comes back null go to the end: only o1
                                    // null returns 1, only o2 null returns -1, and both null
                                    // compare equal; otherwise date2.compareTo(date1) puts later
                                    // visits first.
                                    if (date1 == null || date2 == null) {
                                        return date1 == null ? (date2 == null ? 0 : 1) : -1;
                                    }
                                    return date2.compareTo(date1);
                                });

                                // An empty result, including one emptied by the department filter,
                                // hides the list and shows the no-records card; a later non-empty
                                // load reverses this.
                                if(RxList.isEmpty()){
                                    binding.viewRxRecyclerview.setVisibility(View.GONE);
                                    binding.noRecordsCardview.setVisibility(View.VISIBLE);
                                } else {
                                    binding.viewRxRecyclerview.setVisibility(View.VISIBLE);
                                    binding.noRecordsCardview.setVisibility(View.GONE);
                                    // The adapter is created on the first non-empty load; later
                                    // loads reuse it because it holds RxList itself.
                                    if (rxAdapter == null) {
                                        rxAdapter = new ViewRxAdaptor(ViewMoreRxActivity.this, RxList,crNo,msd,selectedHospitalUrl,selectedHospitalCode);
                                        binding.viewRxRecyclerview.setAdapter(rxAdapter);
                                    } else {
                                        rxAdapter.notifyDataSetChanged();
                                    }
                                }

                            } else {
                                Log.e("ViewMoreRxActivity", "onResponse: pat_details array is null");
                            }
                        } else {
                            Log.e("ViewMoreRxActivity", "onResponse: Invalid status received: " + status);
                        }

                        showLoader(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLoader(false);
                    }
                },
                error -> {
                    Log.e("ViewMoreRxActivity", "onErrorResponse: Error during API call - " + error.getMessage());
                    showLoader(false);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("hosp_code", selectedHospitalCode);
                params.put("CrNo", crNo);
                params.put("seatid", "1");
                return params;
            }
        };

        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Linear search by ID; it returns null when the ID is absent, which the caller's equals check
     * treats as no match.
     */
    private String getDeptNameById(String deptId) {
        for (Department department : departmentList) {
            if (department.getDeptId().equals(deptId)) {
                return department.getDeptName();
            }
        }
        return null; // Handle the case where the department ID is not found
    }


    /**
     * Unlike the investigation screen's loader, this one only toggles the card's visibility and
     * does not block touches.
     */
    public void showLoader(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs a department's server ID with its display name for the picker and for the name lookup.
     */
    private static class Department {
        private String deptId;
        private String deptName;

        public Department(String deptId, String deptName) {
            this.deptId = deptId;
            this.deptName = deptName;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
