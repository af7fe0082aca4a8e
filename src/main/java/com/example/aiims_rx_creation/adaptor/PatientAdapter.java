/*
 * Lists the patients of a unit with queue number, name, CR number and a waiting/attended status,
 * and opens PatientDetailsActivity with the tapped patient's full record. A search query can
 * narrow the list by name or CR number. Two copies of the input are kept: the full list, which is
 * never changed after construction, and the displayed list, which the filter rewrites.
 * performFiltering builds a new list from the full copy, and publishResults swaps it into the
 * displayed list and redraws, so each search starts from all patients rather than from the
 * previous result.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.activity.PatientDetailsActivity;
import com.example.aiims_rx_creation.model.UnitWisePatient;
import com.example.aiims_rx_creation.util.PatientDataHolder;

import java.util.ArrayList;
import java.util.List;

public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.PatientViewHolder> implements Filterable {

    private Context context;
    private List<UnitWisePatient> patientList; // Displayed list (filtered)
    private List<UnitWisePatient> patientListFull; // Original full list

    public PatientAdapter(Context context, List<UnitWisePatient> patientList) {
        this.context = context;
        // Both lists are fresh copies, so the caller's list and the two adapter lists change
        // independently, and filtering never loses entries from patientListFull.
        this.patientList = new ArrayList<>(patientList); // Display initial data
        this.patientListFull = new ArrayList<>(patientList); // Full original list
    }

    @NonNull
    @Override
    public PatientAdapter.PatientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientslist, parent, false);
        return new PatientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PatientAdapter.PatientViewHolder holder, int position) {
        // Reads from the displayed list, so positions refer to the filtered result.
        UnitWisePatient item = patientList.get(position);
        holder.queueNo.setText(item.getQUE_NO());
        holder.patientName.setText(item.getPAT_NAME());
        holder.crNo.setText(item.getCR_NO());
        holder.status.setText(item.getVISIT_STATUS());

        // Only a status of exactly "1" counts as waiting; any other value, including null, shows
        // Attended in red.
        if ("1".equals(item.getVISIT_STATUS())) {
            holder.status.setTextColor(context.getResources().getColor(R.color.green));
            holder.status.setText("Waiting");
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
            holder.status.setText("Attended");
        }

        // Each tap builds a new intent from the item bound here and passes its fields as extras
        // under fixed keys.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, PatientDetailsActivity.class);

            // Pass necessary data to PatientDetailsActivity
            intent.putExtra("QUEUE_NUMBER", item.getQUE_NO());
            intent.putExtra("CR_NO", item.getCR_NO());
            intent.putExtra("PAT_NAME", item.getPAT_NAME());
            intent.putExtra("GENDERAGE", item.getGENDERAGE());

            // GENDERAGE is expected in the form gender/age; e.g. "M / 34 Yr" gives GENDER "M" and
            // AGE "34 Yr", with the spaces around each part trimmed.
            intent.putExtra("GENDER", item.getGENDERAGE().split("/")[0].trim());
            intent.putExtra("AGE", item.getGENDERAGE().split("/")[1].trim());

            intent.putExtra("PAT_PRIMARY_CAT", item.getPAT_PRIMARY_CAT());
            intent.putExtra("DEPARTMENT_UNIT_NAME", item.getDEPARTMENTUNITNAME());
            intent.putExtra("PAT_GUARDIAN_NAME", item.getPATGUARDIANNAME());
            intent.putExtra("ROOM_CODE", item.getROOM_CODE());
            intent.putExtra("EPISODE_CODE", item.getEPISODE_CODE());
            intent.putExtra("VISIT_NO", item.getVISIT_NO());
            intent.putExtra("EPISODE_TYPE_CODE", item.getEPISODETYPECODE());
            intent.putExtra("UNIT_CODE", item.getUNIT_CODE());
            intent.putExtra("DEPARTMENT_CODE", item.getDEPARTMENT_CODE());
            intent.putExtra("VISIT_DATE", item.getVISIT_DATE());
            intent.putExtra("LAST_VISIT_DATE", item.getLASTVISITDATE());
            intent.putExtra("PAT_PRIMARY_CAT_CODE", item.getPAT_PRIMARY_CAT_CODE());
            intent.putExtra("PAT_SECONDARY_CAT_CODE", item.getPATSECONDARYCATCODE());
            intent.putExtra("PAT_SECONDARY_CAT", item.getPATSECONDARYCAT());
            intent.putExtra("DEPARTMENT", item.getDEPARTMENT());
            intent.putExtra("UNIT_NAME", item.getUNIT_NAME());
            intent.putExtra("VISIT_STATUS", item.getVISIT_STATUS());
            intent.putExtra("HOSPITAL_CODE", item.getHOSPITAL_CODE());
            intent.putExtra("VISIT_TYPE", item.getVISIT_TYPE());
            intent.putExtra("VISIT_REASON", item.getVISIT_REASON());
            intent.putExtra("IS_APPOINTMENT", item.getIS_APPOINTMENT());
            intent.putExtra("PREV_CR_EXISTS", item.getPREV_CR_EXISTS());
            intent.putExtra("PAT_ADM_NO", item.getPAT_ADM_NO());
            intent.putExtra("IS_REFERRED", item.getISREFFRED());
            intent.putExtra("BROUGHT_DEAD", item.getBROUGHT_DEAD());
            intent.putExtra("MLC", item.getMLC());
            intent.putExtra("SEAT_ID", item.getSEATID());
            intent.putExtra("HGNUM_PAT_STATUS_CODE", item.getHGNUM_PAT_STATUS_CODE());
            intent.putExtra("ENTRY_DATE", item.getENTRY_DATE());
            intent.putExtra("SYS_DATE", item.getSYS_DATE());
            intent.putExtra("TEMP_CR_NO", item.getTEMPCRNO());
            intent.putExtra("IS_PRESCRIPTION_PRESENT", item.getIS_PRESCRIPTION_PRESENT());
            intent.putExtra("IS_SAVED_JSON", item.getISSAVEDJSON());
            intent.putExtra("MOBILE_NO", item.getMOBILE_NO());
            intent.putExtra("IS_VITAL", item.getIS_VITAL());
            intent.putExtra("TELECONSULTANCY_FLAG", item.getTELECONSULTANCYFLG());
            intent.putExtra("HRGSTR_TELECONSULTANCY_REQ_ID", item.getHRGSTR_TELECONSULTANCY_REQ_ID());
            intent.putExtra("CONSULTANT_NAME", item.getCONSULTANT_NAME());
            intent.putExtra("PAT_DOB", item.getPAT_DOB());
            intent.putExtra("PRESCRIPTION_COUNT", item.getPRESCRIPTIONCOUNT());
            intent.putExtra("ABHA_ID", item.getABHA_ID());
            intent.putExtra("ABHA_NUMBER", item.getABHA_NUMBER());
            intent.putExtra("APPOINT_FLAG", item.getAPPOINT_FLAG());
            intent.putExtra("IS_REF", item.getIS_REF());
            intent.putExtra("OCCUPATION_CODE", item.getOCCUPATION_CODE());
            intent.putExtra("OCCUPATION", item.getOCCUPATION());
            intent.putExtra("REFERRED_DETAILS", item.getREFERREDDETAILS());

            // The activity is started from the adapter's context, the same one used for the status
            // colours.
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a search only the matches are reported.
        return patientList.size();
    }

    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        TextView queueNo, patientName, crNo, status;

        public PatientViewHolder(View itemView) {
            super(itemView);
            queueNo = itemView.findViewById(R.id.queueNo);
            patientName = itemView.findViewById(R.id.patientName);
            crNo = itemView.findViewById(R.id.CrNo);
            status = itemView.findViewById(R.id.Status);
        }
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<UnitWisePatient> filteredList = new ArrayList<>();

                // An empty or null query restores every patient.
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(patientListFull); // Show all items if search text is empty
                } else {
                    // Matching is a case-insensitive substring test on name or CR number; e.g. "
                    // RA " becomes "ra" and matches "Ravi". A query of only spaces trims to an
                    // empty string, which every name contains, so all patients are kept.
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (UnitWisePatient patient : patientListFull) {
                        if (patient.getPAT_NAME().toLowerCase().contains(filterPattern) ||
                                patient.getCR_NO().toLowerCase().contains(filterPattern)) {
                            filteredList.add(patient);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the displayed list is refilled in place, and the whole
                // list is redrawn because any of its rows may have changed.
                patientList.clear();
                patientList.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }

}
