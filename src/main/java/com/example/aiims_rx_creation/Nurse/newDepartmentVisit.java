/*
 * Loads the departments and units that the patient in shared data (CR number and hospital code)
 * may still visit, shows each as "department / unit", and on a tap either explains why the visit
 * is blocked or opens Bottom_sheet with that unit's details. departments and labels are filled
 * together in one loop, so a list position picks the matching Department. The list adapter reads
 * labels directly, so rows appear only after notifyDataSetChanged runs at the end of the reply
 * handler.
 */
package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.Nurse.Model.Department;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * eVisit in a department the patient has not visited yet: lists the departments and units open to
 * the patient (genericEvisit/newDeptVisitDtl) and opens the visit bottom sheet for the one picked,
 * with the same checks as a revisit from patientDemographic.
 */
public class newDepartmentVisit extends AppCompatActivity {
    private static final String TAG = "newDepartmentVisit";
    /**
     * Kept in step with labels: entry i here is the department behind row i of the list.
     */
    private final List<Department> departments = new ArrayList<>();
    /**
     * The adapter's own backing list, so appending here is enough once the adapter is notified.
     */
    private final List<String> labels = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Null when the intent has no "patientDetails" extra; the gender check in onDepartmentPicked
     * is then skipped and null is passed on to the sheet.
     */
    private PatientDetails patient;
    private ManagingSharedData msd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        msd = new ManagingSharedData(this);
        patient = (PatientDetails) getIntent().getSerializableExtra("patientDetails");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels);
        listView.setAdapter(adapter);
        // The tapped position indexes departments directly, which holds only because departments
        // and labels are appended in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> onDepartmentPicked(departments.get(position)));
        fetchDepartments();
    }

    private void fetchDepartments() {
        StringRequest request = new StringRequest(Request.Method.POST, ServiceUrl.getNewDepartmentList,
                response -> {
                    try {
                        // A reply that is not JSON or has no "new_Visits" array lands in the
                        // catch; departments parsed before a failing entry are kept.
                        JSONArray list = new JSONObject(response).getJSONArray("new_Visits");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject d = list.getJSONObject(i);
                            departments.add(new Department(d.optString("DEPT_CODE"), d.optString("DEPT_NAME"),
                                    d.optString("UNIT_CODE"), d.optString("UNIT_NAME"), d.optString("IS_CHARGES_APPLICABLE"),
                                    d.optString("IS_RENEWAL_REQUIRED"), d.optString("TARIFF_ID"), d.optString("CHARGES"),
                                    d.optString("IS_VISIT_ALLOWED"), d.optString("REASON_NOT_ALLOWED"), d.optString("GENDER_AGE_FLAG")));
                            // Built from the same JSON entry as the Department above, so the label
                            // and the object always describe the same unit.
                            labels.add(d.optString("DEPT_NAME") + " / " + d.optString("UNIT_NAME"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so that both an empty array and an unreadable reply end
                    // with this toast.
                    if (departments.isEmpty()) {
                        Toast.makeText(this, "No department available", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                },
                error -> AppUtilityFunctions.handleExceptions(error, this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams runs when Volley sends the request, so the CR number and hospital code
                // are read from shared data at send time.
                params.put("patCRNo", msd.getCrNo());
                params.put("hospCode", msd.getHospCode());
                return params;
            }
        };
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void onDepartmentPicked(Department department) {
        // Only the exact value "0", ignoring case, blocks the visit and shows the server's reason;
        // any other value goes on to the gender check.
        if (department.getIsVisitAllowed().equalsIgnoreCase("0")) {
            new AlertDialog.Builder(this).setTitle("eVisit Unavailable").setMessage(department.getReasonNotAllowed())
                    .setPositiveButton("OK", null).show();
        } else if (!department.getGenderFlag().isEmpty() && patient != null
                && !patient.getGenderCode().equalsIgnoreCase(department.getGenderFlag())) {
            // Reached when the unit has a gender flag and it differs, ignoring case, from the
            // patient's gender code; an empty flag means the unit has no restriction.
            new AlertDialog.Builder(this).setTitle("Visit Not Allowed!!")
                    .setMessage("The selected department unit is restricted to a specific gender. Please choose a different department unit that matches the patient's gender.")
                    .setPositiveButton("OK", null).show();
        } else {
            Bottom_sheet sheet = new Bottom_sheet();
            Bundle args = new Bundle();
            args.putString("DEPT_NAME", department.getDeptName());
            args.putString("UNIT_CODE", department.getUnitCode());
            args.putString("DEPT_CODE", department.getDeptCode());
            args.putString("TARIFF_ID", department.getTariffId());
            args.putString("CHARGES", department.getCharges());
            args.putString("UNIT_NAME", department.getUnitName());
            // Left blank because these units have no earlier visit for the patient, unlike a
            // revisit.
            args.putString("lastVisitDate", "");
            args.putString("VisitNo", "");
            args.putSerializable("patientDetails", patient);
            sheet.setArguments(args);
            // TAG serves as the fragment tag for the sheet.
            sheet.show(getSupportFragmentManager(), TAG);
        }
    }
}
