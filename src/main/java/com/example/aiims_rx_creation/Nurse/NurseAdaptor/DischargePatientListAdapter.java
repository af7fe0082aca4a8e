/*
 * Shows admitted patients as rows of PIN plus name, age and gender, and turns a tap on a row into
 * the discharge flow. Each tap notifies the optional selection listener, shows the host screen's
 * progress card, and posts the PIN and hospital code to the demographic service through the shared
 * Volley queue. A reply whose status is "0" opens a not-found dialog. Any other reply is copied
 * into a PatientDemographicDetails object and handed to PatientDischargeActivity, and the list
 * screen is then finished. The context must be a DischargePatientListActivity, because the fetch
 * casts it both to find the progress view and to finish it.
 */
package com.example.aiims_rx_creation.Nurse.NurseAdaptor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.aiims_rx_creation.Nurse.Discharge.DischargePatientListActivity;
import com.example.aiims_rx_creation.Nurse.Discharge.PatientDischargeActivity;
import com.example.aiims_rx_creation.Nurse.Model.PatientDemographicDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientListModel;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DischargePatientListAdapter extends RecyclerView.Adapter<DischargePatientListAdapter.PatientViewHolder> {

    private Context context;
    private List<PatientListModel> patientList;
    /**
     * The listener may be null. A null listener only skips the callback; the server lookup still
     * runs on every tap.
     */
    private OnPatientSelectListener onPatientSelectListener;
    /**
     * Supplies the hospital code that goes with every demographic lookup.
     */
    ManagingSharedData msd;
    public interface OnPatientSelectListener {
        void onPatientSelected(String patientPIN);
    }

    public DischargePatientListAdapter(Context context, ManagingSharedData msd, List<PatientListModel> patientList, OnPatientSelectListener onPatientSelectListener) {
        this.context = context;
        this.patientList = patientList;
        this.onPatientSelectListener = onPatientSelectListener;
        this.msd = msd;
    }

    @NonNull
    @Override
    public PatientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discharge_patient_list, parent, false);
        return new PatientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PatientViewHolder holder, int position) {
        // The click listener is replaced on every bind, so a recycled holder always acts on the
        // patient at its current position.
        final PatientListModel patient = patientList.get(position);

        holder.patientPinTextView.setText(patient.getHrgnum_puk());
        // Joins name, age and gender code with " | ", so each row reads as name | age | gender.
        holder.patientDetailsTextView.setText(patient.getName() + " | " + patient.getHrgstr_age() + " | " + patient.getGstr_gender_code());

        holder.itemView.setOnClickListener(v -> {
            if (onPatientSelectListener != null) {
                onPatientSelectListener.onPatientSelected(patient.getHrgnum_puk());
            }
            // The callback runs first, then the lookup. A slow or failed lookup therefore does not
            // delay or cancel the listener's work.
            fetchPatientDemographicDetails(patient.getHrgnum_puk());
        });
    }

    private void fetchPatientDemographicDetails(String PinNo) {

        // This cast throws if the adapter was built with any other context. The view comes from
        // the activity's layout, not from the row.
        View progressBar=((DischargePatientListActivity)context).findViewById(R.id.progressBarCardView);
        progressBar.setVisibility(View.VISIBLE);
        // Create JSON body
        JSONObject requestBody = new JSONObject();
        // If a put fails, the stack trace is printed and the request is still sent with whichever
        // fields were already set.
        try {
            requestBody.put("crno", PinNo);
            requestBody.put("hospCode", msd.getHospCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                ServiceUrl.getPatientDemographic,
                requestBody,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    try {

                        // optString returns an empty string for a missing key. A reply with no
                        // status field therefore counts as found and goes to the parsing branch.
                        if ("0".equals(response.optString("status"))) {
                            showAlert("No patient found admitted for the provided PIN Number.", "Patient Not Found");
                        } else {
                            // Parse the JSON response and create PatientDemographicDetails object
                            PatientDemographicDetails patientDetails = new PatientDemographicDetails();
                            // Each missing field becomes an empty string instead of throwing, so a
                            // partial reply still opens the discharge screen.
                            patientDetails.setAdmsnNo(response.optString("admsnNo"));
                            patientDetails.setPatientName(response.optString("patientName"));
                            patientDetails.setWardNo(response.optString("wardNo"));
                            patientDetails.setMobNo(response.optString("mobNo"));
                            patientDetails.setUnitDeptName(response.optString("unitDeptName"));
                            patientDetails.setBedNo(response.optString("bedNo"));
                            patientDetails.setAgeGender(response.optString("ageGender"));
                            patientDetails.setFatherMotherSpouceName(response.optString("fatherMotherSpouceName"));
                            patientDetails.setCrno(response.optString("crno"));
                            patientDetails.setAdmDt(response.optString("admDt"));
                            patientDetails.setUnitCode(response.optString("unitCode"));
                            patientDetails.setDeptCode(response.optString("deptCode"));
                            patientDetails.setStatus(response.optString("status"));

                            // Start PatientDischargeActivity with the patient details
                            Intent intent = new Intent(context, PatientDischargeActivity.class);
                            intent.putExtra("patientDetails", patientDetails);
                            intent.putExtra("entryFrom", "patientList");
                            // Finishing the list activity after starting the next one removes it
                            // from the back stack. Back from the discharge screen then does not
                            // return to this list.
                            context.startActivity(intent);
                            ((DischargePatientListActivity)context).finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // The success and error paths both hide the progress card first, so it never
                    // stays visible after a reply.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                });

        // All taps share one Volley queue. Repeated taps send independent requests.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Builds the shared alert layout with the cancel icon. It can be dismissed by the OK button,
     * the back key or a tap outside, because it is cancelable.
     */
    private void showAlert(String message, String heading) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.save_alartbox, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        ImageView dialogIcon = dialogView.findViewById(R.id.dialog_icon);
        dialogIcon.setImageResource(R.drawable.cancel);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        dialogTitle.setText(heading);
        dialogMessage.setText(message);
        Button btnOkay = dialogView.findViewById(R.id.dialog_button);
        btnOkay.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    @Override
    public int getItemCount() {
        // The list is kept by reference. Changes the caller makes show up only after it notifies
        // the adapter.
        return patientList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets their text.
     */
    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        TextView patientPinTextView;
        TextView patientDetailsTextView;

        public PatientViewHolder(@NonNull View itemView) {
            super(itemView);
            patientPinTextView = itemView.findViewById(R.id.textViewPatientPin);
            patientDetailsTextView = itemView.findViewById(R.id.textViewPatientDetails);
        }
    }
}
