/*
 * Shows the patients cached in PatientDataHolder as a searchable list, optionally narrowed by the
 * FILTER_TYPE extra to referred or appointment patients. The list is ordered so that patients
 * whose VISIT_STATUS is "1" come first. onCreate does all the setup: it reads the intent extras,
 * filters and sorts the list, hands it to PatientAdapter, and wires the search box so every text
 * change runs the adapter's filter. Both the toolbar up arrow and the back button return to
 * DashboardActivity with fetchAllData set to false and then finish this screen.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.adaptor.PatientAdapter;
import com.example.aiims_rx_creation.model.UnitWisePatient;
import com.example.aiims_rx_creation.util.PatientDataHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class PatientListActivity extends AppCompatActivity {
    private PatientAdapter patientAdapter;
    private List<UnitWisePatient> patientList;
    private RecyclerView recyclerView;
    private TextView headerText;
    private AppCompatEditText searchView;
    /**
     * Up navigation starts a new DashboardActivity rather than popping the back stack, passing
     * fetchAllData false just as the back button does; returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        Intent backIntent = new Intent(this, DashboardActivity.class);
        backIntent.putExtra("fetchAllData", false);
        startActivity(backIntent);
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientlist);

        headerText = findViewById(R.id.headerText);

        // Setup the action bar and back button functionality
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            // Go back to the dashboard with fetchAllData set to false
            Intent backIntent = new Intent(this, DashboardActivity.class);
            backIntent.putExtra("fetchAllData", false);
            startActivity(backIntent);
            finish();
        });

        recyclerView = findViewById(R.id.PatientListRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchView = findViewById(R.id.searchView);
        searchView.setHint("Name/Pin Number");

        // Focus is switched on and requested only when the field is tapped, so typing goes to the
        // search box after a tap.
        searchView.setOnClickListener(v -> {
            searchView.setFocusableInTouchMode(true);
            searchView.setFocusable(true);
            searchView.requestFocus();
        });

        Intent intent = getIntent();

        int Count = intent.getIntExtra("today_opd_count",0);
        String filterType = intent.getStringExtra("FILTER_TYPE");
        // The header shows the count passed in by the caller, not the size of the filtered list,
        // so the two can differ.
        headerText.setText("You have " + Count);

        patientList = PatientDataHolder.getPatientList();

        // With no cached data, an empty list is still given to the adapter below, so the screen
        // shows no rows instead of failing.
        if (patientList == null) {
            patientList = new ArrayList<>();
            Toast.makeText(this, "No patient data available", Toast.LENGTH_SHORT).show();
        } else {
            // Apply filtering based on filterType
            switch (filterType) {
                case "REFERRAL":
                    // Only patients whose referral flag equals the string "1" are kept; any other
                    // value, including null, drops the patient.
                    patientList = patientList.stream().filter(patient -> "1".equals(patient.getISREFFRED())).collect(Collectors.toList());
                    break;
                case "APPOINTMENT":
                    patientList = patientList.stream().filter(patient -> "1".equals(patient.getIS_APPOINTMENT())).collect(Collectors.toList());
                    break;
                case "ALL":
                default:
                    // No filtering needed for "ALL"
                    break;
            }

            // Sort by VISIT_STATUS ("1" first, everything else later)
            patientList.sort(Comparator.comparing(patient -> !"1".equals(patient.getVISIT_STATUS()) ? 1 : 0));
        }

        patientAdapter = new PatientAdapter(this, patientList);
        recyclerView.setAdapter(patientAdapter);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the adapter's filter, which
                // narrows the rows shown; the hint asks for a name or pin number.
                patientAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not needed
            }
        });

    }
}
