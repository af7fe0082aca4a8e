/*
 * Shows the patient list handed over by the launching screen under the "patientDetails" extra in a
 * vertical RecyclerView, through DischargePatientListAdapter. If that extra is absent, only a
 * short toast is shown.
 */
package com.example.aiims_rx_creation.Nurse.Discharge;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.aiims_rx_creation.Nurse.Model.PatientListModel;
import com.example.aiims_rx_creation.Nurse.NurseAdaptor.DischargePatientListAdapter;
import com.example.aiims_rx_creation.databinding.ActivityDischargePatientListBinding;
import com.example.aiims_rx_creation.util.ManagingSharedData;

import java.util.List;

public class DischargePatientListActivity extends AppCompatActivity {

    private ActivityDischargePatientListBinding binding;
    /**
     * Built in onCreate with this activity as context and passed to the adapter; unlike the other
     * fields it is package-private.
     */
    ManagingSharedData msd;
    private List<PatientListModel> patientList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDischargePatientListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        msd = new ManagingSharedData(this);

        if (getIntent().hasExtra("patientDetails")) {
            // The cast is unchecked, so the sender must store a Serializable list such as an
            // ArrayList whose elements are PatientListModel. Otherwise a ClassCastException
            // appears only when an element is read.
            patientList = (List<PatientListModel>) getIntent().getSerializableExtra("patientDetails");

            DischargePatientListAdapter adapter = new DischargePatientListAdapter(
                    this,
                    msd,
                    patientList,
                    patient -> {
                    }
            );

            binding.PatientListRv.setAdapter(adapter);
            binding.PatientListRv.setLayoutManager(new LinearLayoutManager(this));

            binding.backButton.setOnClickListener(v -> {
                onBackPressed();
            });
        } else {
            // Without the extra, no adapter and no back-button listener are attached, so the
            // screen stays empty apart from this toast.
            Toast.makeText(this, "No patient data found", Toast.LENGTH_SHORT).show();
        }
    }
}
