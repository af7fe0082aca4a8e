/*
 * Lists a patient's earlier visits, one row per department unit with its date, unit and visit
 * reason, and offers a different action depending on whether the visit date is today. A row dated
 * today shows a capture button that opens the vitals screen with the patient and the visit's
 * codes. Any other row shows a circle button that either explains why a new visit is refused or
 * opens a Bottom_sheet carrying the unit's tariff and charges. All rows share one PatientDetails
 * object, and the context must be an AppCompatActivity for the sheet to be shown.
 */
package com.example.aiims_rx_creation.Nurse.NurseAdaptor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.Nurse.Bottom_sheet;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.Model.PatientVitals;
import com.example.aiims_rx_creation.Nurse.patient_vitals;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.ManagingSharedData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PatientVitalsAdapter extends RecyclerView.Adapter<PatientVitalsAdapter.PatientVitalsViewHolder> {

    private Context context;
    private List<PatientVitals> patientVitalsList;
    /**
     * Shared by every row. It is used for the gender check and is passed to both the vitals screen
     * and the bottom sheet.
     */
    PatientDetails patient;
    private ManagingSharedData msd;

    public PatientVitalsAdapter(Context context,List<PatientVitals> patientVitalsList, PatientDetails patient) {
        this.context = context;
        this.patientVitalsList = patientVitalsList;
        this.patient=patient;
        // Created from the adapter's context. It is read only when a capture button is tapped.
        this.msd = new ManagingSharedData(context);
    }

    @NonNull
    @Override
    public PatientVitalsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientvitals, parent, false);
        return new PatientVitalsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PatientVitalsViewHolder holder, int position) {
        // Both click listeners are reassigned on every bind, so a recycled holder never keeps
        // another row's visit.
        PatientVitals patientVitals = patientVitalsList.get(position);

        holder.categoryTextView.setText(patientVitals.getDEPT_NAME());
        holder.dateTextView.setText(patientVitals.getTO_CHAR());
        holder.unitTextView.setText(patientVitals.getUNIT_NAME());
        holder.reasonEditText.setText("Reason: "+patientVitals.getVISIT_REASON());
        // Today is formatted as day, three-letter English month and four-digit year, for example
        // 07-Jan-yyyy. The row's date must match this string exactly, case included. Any other
        // format counts as a past visit and shows the circle button.
        String todaysDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
        if(patientVitals.getTO_CHAR().equals(todaysDate)){
            holder.captureVitalsButton.setVisibility(View.VISIBLE);
            holder.circleImageButton.setVisibility(View.GONE);
        }else{
            holder.captureVitalsButton.setVisibility(View.GONE);
            holder.circleImageButton.setVisibility(View.VISIBLE);
        }

        holder.captureVitalsButton.setOnClickListener(v -> {
            // Every extra comes from this row's visit except the shared patient and the seat id,
            // which is read from shared data at tap time.
            Intent intent=new Intent(context, patient_vitals.class);
            intent.putExtra("patientDetails",patient);
            intent.putExtra("epicodeCode",patientVitals.getEPISODE_CODE());
            intent.putExtra("deptCode",patientVitals.getDEPT_CODE());
            intent.putExtra("unitCode",patientVitals.getUNIT_CODE());
            intent.putExtra("visitNo",patientVitals.getVISIT_NO());
            intent.putExtra("deptName",patientVitals.getDEPT_NAME());
            intent.putExtra("unitName",patientVitals.getUNIT_NAME());
            intent.putExtra("lastVisitDate",patientVitals.getTO_CHAR());
            intent.putExtra("patVisitType","");
            intent.putExtra("seatId", msd.getSeatId());
            context.startActivity(intent);
        });
        holder.circleImageButton.setOnClickListener(v -> {
            // The checks run in order. If the server marks the visit as not allowed, its own
            // reason is shown first. Next, a non-empty gender flag that differs from the patient's
            // gender code, ignoring case, blocks the visit; for example, flag "M" with patient "F"
            // is refused, while an empty flag skips the check. Only a row that passes both checks
            // opens the bottom sheet.
            if(patientVitals.getIS_VISIT_ALLOWED().equalsIgnoreCase("0")){
                alertView(patientVitals.getREASON_NOT_ALLOWED(),"eVisit Unavailable",false);
            } else if (!patientVitals.getGENDER_AGE_FLAG().isEmpty() && !patient.getGenderCode().equalsIgnoreCase(patientVitals.getGENDER_AGE_FLAG())) {
                // Visit is not allowed based on gender/age restriction
                alertView("The selected department unit is restricted to a specific gender. Please choose a different department unit that matches the patient's gender.","Visit Not Allowed!!", false);
            } else {
                showBottomSheetFragment(patientVitals.getDEPT_NAME(), patientVitals.getUNIT_CODE(), patientVitals.getDEPT_CODE(), patientVitals.getTARIFF_ID(), patientVitals.getCHARGES(),patientVitals.getUNIT_NAME(),patientVitals.getTO_CHAR(),patientVitals.getVISIT_NO());
            }
        });
    }
    /**
     * status chooses the success or cancel icon; every call in this adapter passes false. The OK
     * button, the back key and a tap outside all close the dialog.
     */
    private void alertView(String message, String heading, boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.save_alartbox, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        ImageView dialogIcon = dialogView.findViewById(R.id.dialog_icon);

        if (status) {
            dialogIcon.setImageResource(R.drawable.successicon);

        } else {
            dialogIcon.setImageResource(R.drawable.cancel);
        }
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        dialogTitle.setText(heading);
        dialogMessage.setText(message);
        Button btnOkay = dialogView.findViewById(R.id.dialog_button);
        btnOkay.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.show();
    }
    /**
     * Packs the unit's department, codes, tariff, charges, date, visit number and the patient into
     * the fragment's arguments under fixed keys that the sheet reads back.
     */
    private void showBottomSheetFragment(String DEPT_NAME, String UNIT_CODE, String DEPT_CODE, String TARIFF_ID, String CHARGES,String UNIT_NAME, String lastVisitDate, String VisitNo) {
        Bottom_sheet bottomSheetFragment = new Bottom_sheet();
        Bundle args = new Bundle();
        args.putString("DEPT_NAME", DEPT_NAME);
        args.putString("UNIT_CODE", UNIT_CODE);
        args.putString("DEPT_CODE", DEPT_CODE);
        args.putString("TARIFF_ID", TARIFF_ID);
        args.putString("CHARGES", CHARGES);
        args.putString("UNIT_NAME", UNIT_NAME);
        args.putString("lastVisitDate", lastVisitDate);
        args.putString("VisitNo", VisitNo);
        args.putSerializable("patientDetails", patient);
        bottomSheetFragment.setArguments(args);
        // This cast requires an AppCompatActivity context; any other context throws here, when the
        // circle button is tapped.
        bottomSheetFragment.show(((AppCompatActivity)context).getSupportFragmentManager(), bottomSheetFragment.getTag());
    }
    @Override
    public int getItemCount() {
        // Counts the list held by reference, so changes made by the caller need a notify call
        // before rows appear.
        return patientVitalsList.size();
    }

    /**
     * Caches the row's views once at inflation, so binding only sets text, visibility and
     * listeners.
     */
    public static class PatientVitalsViewHolder extends RecyclerView.ViewHolder {
        TextView roomTextView;
        TextView categoryTextView;
        TextView dateTextView;
        TextView unitTextView;
        TextView reasonEditText;
        Button captureVitalsButton;
        ImageButton circleImageButton;
        public PatientVitalsViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTextView = itemView.findViewById(R.id.departmentTextview);
            dateTextView = itemView.findViewById(R.id.DateTextView);
            unitTextView = itemView.findViewById(R.id.UnitTextView);
            reasonEditText = itemView.findViewById(R.id.reasonEditText);
            captureVitalsButton = itemView.findViewById(R.id.CaptureVitalsButton);
            circleImageButton = itemView.findViewById(R.id.Circle_image);
        }
    }
}
