/*
 * A bottom sheet that shows the department and unit passed in its arguments and, on save, records
 * an eVisit in two chained POST requests. saveVisit sends the visit, and only a "success" of "1"
 * leads to ConfirmVisit, which sends values from the first response plus the fragment's fields. On
 * confirmation, a prebuilt dialog lets the user go either to vitals capture or back to patient
 * demographics, and each choice finishes the host activity. Other outcomes go through alertView,
 * whose button also returns to demographics. showLoader and hideLoader frame every request and
 * block touches on the host window while it runs.
 */
package com.example.aiims_rx_creation.Nurse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.FragmentBottomSheetBinding;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Bottom_sheet extends BottomSheetDialogFragment {
    private ManagingSharedData sharedData;
    private FragmentBottomSheetBinding binding;
    /**
     * Filled from the fragment arguments in onViewCreated; if deptCode stays null, the save button
     * only shows a toast.
     */
    String deptCode,unitCode,tariffId,charges,deptName, unitname, lastVisitDate, PrevVisitNo;
    Context context;
    Activity activity;
    CardView progressBar;
    PatientDetails patient;
    /**
     * builder and dialogView are created once in onViewCreated and reused by ConfirmVisit's
     * success dialog, so that view may still be attached to an earlier dialog.
     */
    AlertDialog.Builder builder;
    View dialogView;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomSheetBinding.inflate(inflater, container, false);
        // The loader card lives inside the sheet's own layout, which is why hideLoader needs a
        // live view.
        progressBar = binding.getRoot().findViewById(R.id.progressBarCardView);
        // context and activity are captured here and used later by the network callbacks and
        // dialogs.
        context = getContext();
        activity = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Supplies the CR number and hospital code for both requests, plus the seat id and user id
        // used after confirmation.
        sharedData = new ManagingSharedData(context);
        builder = new AlertDialog.Builder(activity);
        // Inflated with no parent so that the builder can attach it when a dialog is created.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_save, null);
        builder.setView(dialogView);


        if (getArguments() != null) {
            deptName = getArguments().getString("DEPT_NAME");
            unitCode = getArguments().getString("UNIT_CODE");
            deptCode = getArguments().getString("DEPT_CODE");
            tariffId = getArguments().getString("TARIFF_ID");
            charges = getArguments().getString("CHARGES");
            unitname = getArguments().getString("UNIT_NAME");
            lastVisitDate = getArguments().getString("lastVisitDate");
            PrevVisitNo = getArguments().getString("VisitNo");
            // This argument-supplied patient is used only by alertView's button; ConfirmVisit
            // reads its patient from the host activity's intent instead.
            patient = (PatientDetails) getArguments().getSerializable("patientDetails");
            binding.departmentTextView.setText(deptName);
            binding.unitTextView.setText(unitname);
        }

        binding.saveButton.setOnClickListener(v -> {
            if(deptCode != null){
                // A new random id is made on every tap, so each save attempt is sent as a distinct
                // unique_identifier.
                String bankrefno = UUID.randomUUID().toString();
                String reason = String.valueOf(binding.reasonEditText.getText());
                // An empty reason becomes a single space, so visit_reason is never sent empty; for
                // example "" becomes " ".
                if(reason.length() <=0) reason = " ";
                // By position, bankrefno fills uniqueID, and the three "0" values fill
                // bankRefNumber, isPaid and apptNo; so payment_ref_no, is_paid and the later
                // appt_no are all "0", and visitDate is the lastVisitDate argument.
                saveVisit(
                        sharedData.getCrNo(),
                        deptCode,
                        unitCode,
                        sharedData.getHospCode(),
                        reason,
                        tariffId, charges, bankrefno, "0", "0", "0",lastVisitDate
                );
            }
            else{
                Toast.makeText(context, "No Visit found" , Toast.LENGTH_SHORT).show();
            }

        });
        binding.crossImageView.setOnClickListener(v -> dismiss());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Shows the loader, posts the visit as form parameters and parses the reply. On "1" it calls
     * ConfirmVisit with the caller's payment ref and appointment number and the response's visit
     * reason, paid flag and unique eVisit number. On "0" it shows the server message. Any other
     * value is shown as the message itself.
     */
    public void saveVisit(String crno, String deptCode, String unitCode, String hospId, String visitReason, String tariffId, String charges, String uniqueID, String bankRefNumber, String isPaid, String apptNo, String visitDate) {
        showLoader();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.saveVisitData, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideLoader();
                Log.d("SAVE_VISIT_RESPONSE", "Response: " + response);
                // Re-decode the ISO-8859-1 response body as UTF-8
                String decoded = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                try {
                    JSONObject jsonObject = new JSONObject(decoded);
                    // getString throws JSONException if the key is missing, which sends control to
                    // the catch block's alert.
                    String success = jsonObject.getString("success");

                    if (success.equalsIgnoreCase("1")) {
                        String uniqueEvisitNo = jsonObject.getString("unique_evisit_no");
                        String dept_code = jsonObject.getString("dept_code");
                        String unit_code = jsonObject.getString("unit_code");
                        String p_hgstr_visit_reason = jsonObject.getString("p_hgstr_visit_reason");
                        String p_is_paid = jsonObject.getString("p_is_paid");
                        String p_tariff_id = jsonObject.getString("p_tariff_id");
                        String p_amount_collected = jsonObject.getString("p_amount_collected");
                        String p_payment_ref_no = jsonObject.getString("p_payment_ref_no");
                        String msg = jsonObject.getString("message");
                        // hideLoader has already run, and ConfirmVisit shows the loader again for
                        // the second request.
                        ConfirmVisit(bankRefNumber, apptNo, p_hgstr_visit_reason, p_is_paid, uniqueEvisitNo,visitDate);
                    } else if (success.equalsIgnoreCase("0")) {
                        alertView(jsonObject.getString("message"), "eVisit Unsuccessful", false);
                    }
                    else{
                        alertView(success, "eVisit Unsuccessful", false);
                    }
                } catch (JSONException e) {
                    // On a parse failure, the raw decoded body becomes the alert message and the
                    // exception text becomes its title.
                    hideLoader();
                    e.fillInStackTrace();
                    alertView(decoded, e.getLocalizedMessage(), false);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoader();
                Log.e("SAVE_VISIT_ERROR", "Error: " + error.getMessage());
                // Network and HTTP errors skip the alert dialog and go to the shared handler with
                // the host activity.
                AppUtilityFunctions.handleExceptions(error,activity);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("patCRNo", crno);
                params.put("dept_code", deptCode);
                params.put("unit_code", unitCode);
                params.put("hospCode", hospId);
                params.put("visit_reason", visitReason);
                params.put("is_paid", isPaid);
                params.put("tariff_id", tariffId);
                params.put("amount_collected", charges);
                params.put("unique_identifier", uniqueID);
                params.put("payment_ref_no", bankRefNumber);
                return params;
            }
        };

        // Queued on the app-wide request queue; Volley delivers both listeners on the main thread,
        // so they can touch views directly.
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);

    }

    /**
     * Sends the confirmation for the eVisit number that saveVisit returned. On "1" it shows the
     * shared dialog with the department, unit and queue number. Its failure paths match
     * saveVisit's, and the CR number, hospital code and seat id are read from sharedData when the
     * body is built.
     */
    public void ConfirmVisit(String bankrefno, String apptNo, String visitReason, String isPaid,String uniqueID, String visitDate) {
        showLoader();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.confirmeVisit,
                response -> {
                    Log.i("response is ","onResponse: "+response);
                    hideLoader();
                    // Re-decode the ISO-8859-1 response body as UTF-8
                    String decoded = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    try {
                        JSONObject jsonObject = new JSONObject(decoded);
                        String success = jsonObject.getString("success");

                        if (success.equalsIgnoreCase("1")) {
                            String p_department = jsonObject.getString("department");
                            String p_unit = jsonObject.getString("unit");
                            String room_no = jsonObject.getString("room_no");
                            String queue_no = jsonObject.getString("queue_no");
                            String p_msg = jsonObject.getString("message");
                            String epicode = jsonObject.getString("episodeCode");
                            // The patient comes from the host activity's "patientDetails" intent
                            // extra, not from the fragment arguments.
                            PatientDetails patientDetails = (PatientDetails) activity.getIntent().getSerializableExtra("patientDetails");

                            // The dialog is built and shown only while the host activity is not
                            // finishing.
                            if (activity != null && !activity.isFinishing()) {
                                // A view that still has a parent cannot be added to a new dialog,
                                // since Android throws IllegalStateException, so it is detached
                                // first when it is reused.
                                if (dialogView.getParent() != null) {
                                    ((ViewGroup) dialogView.getParent()).removeView(dialogView);
                                }
                                AlertDialog dialog = builder.create();

                                // Set dynamic message
                                TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_message);
                                // For example, "eVisit successfully saved for <name> in
                                // <department>( <unit> ) with Queue No: 12" followed by a second
                                // line asking about vitals.
                                String msg = "eVisit successfully saved for " +patientDetails.getName() +" in " +p_department+"( "
                                        + p_unit + " )" + " with Queue No: "
                                        + queue_no+
                                        "\nWould you like to capture the vitals?";
                                tvMessage.setText(msg);

                                // Skip button
                                dialogView.findViewById(R.id.btn_skip).setOnClickListener(v -> {
                                    dialog.dismiss();
                                    // The host activity is finished before the next screen starts,
                                    // so Back does not return to it.
                                    activity.finish();
                                    Intent intent = new Intent(context, patientDemographic.class);
                                    intent.putExtra("patientDetails",patientDetails);
                                    activity.startActivity(intent);
                                });

                                dialogView.findViewById(R.id.btn_capture).setOnClickListener(v -> {
                                    dialog.dismiss();
                                    activity.finish();
                                    // The vitals screen receives queue_no as visitNo, the
                                    // lastVisitDate argument as lastVisitDate, and the "VisitNo"
                                    // argument as prevVisitNo.
                                    Intent intent = new Intent(context, patient_vitals.class);
                                    intent.putExtra("patientDetails",patientDetails);
                                    intent.putExtra("epicodeCode",epicode);
                                    intent.putExtra("deptCode",deptCode);
                                    intent.putExtra("unitCode",unitCode);
                                    intent.putExtra("visitNo",queue_no);
                                    intent.putExtra("deptName",deptName);
                                    intent.putExtra("unitName",unitname);
                                    intent.putExtra("lastVisitDate",visitDate);
                                    intent.putExtra("patVisitType","");
                                    intent.putExtra("seatId",sharedData.getSeatId());
                                    intent.putExtra("prevVisitNo",PrevVisitNo);
                                    activity.startActivity(intent);
                                });

                                // Show dialog
                                dialog.show();
                            }

                        } else if (success.equalsIgnoreCase("0")) {
                            alertView(jsonObject.getString("message"), "eVisit Unsuccessful", false);
                        }
                        else{
                            alertView(success, "eVisit Unsuccessful", false);
                        }
                    } catch (JSONException e) {
                        // The raw body becomes the alert message and the parse error becomes its
                        // title, the same as in saveVisit.
                        hideLoader();
                        alertView(decoded, e.getMessage(), false);
                        e.fillInStackTrace();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoader();
                Log.e("ERROR_RESPONSE", "Error: " + error.getMessage());
                // Same delegation as saveVisit's error path, with only the log tag different.
                AppUtilityFunctions.handleExceptions(error,activity);
            }
        })
        {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("patCRNo", sharedData.getCrNo());
                params.put("unit_code", unitCode);
                params.put("hospCode", sharedData.getHospCode());
                params.put("dept_code", deptCode);
                params.put("tariff_id", tariffId);
                params.put("payment_ref_no", bankrefno);
                params.put("is_paid", isPaid);
                params.put("visit_reason", visitReason);
                params.put("unique_evisit_no", uniqueID);
                params.put("appt_no", apptNo);
                // user_seatid is filled from getuserId, while the vitals intent takes its seatId
                // from getSeatId.
                params.put("user_seatid", sharedData.getuserId());

                return params;
            }
        };
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * FLAG_NOT_TOUCHABLE is set on the host activity's window, not the sheet's own dialog window.
     * Every response path must call hideLoader, or that window stays unresponsive.
     */
    private void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Called once at the start of each response or error path so the host window accepts touches
     * again.
     */
    private void hideLoader() {
        progressBar.setVisibility(View.GONE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * status only chooses between the success and cancel icons. The button finishes the host
     * activity and opens patient demographics with the argument-supplied patient, but because the
     * dialog is cancelable, dismissing it with Back or an outside tap skips that navigation.
     */
    private void alertView(String message,String title,boolean status){
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);

            // A fresh view is inflated on each call, unlike the shared dialogView, so it never has
            // a parent here.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.save_alartbox, null);
            builder.setView(dialogView);

            AlertDialog dialog = builder.create();

            ImageView dialogIcon = dialogView.findViewById(R.id.dialog_icon);
            if(status)dialogIcon.setImageResource(R.drawable.successicon);
            else dialogIcon.setImageResource(R.drawable.cancel);

            TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
            TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
            dialogTitle.setText(title);

            dialogMessage.setText(message);

            Button dialogButton = dialogView.findViewById(R.id.dialog_button);
            dialogButton.setOnClickListener(v -> {
                dialog.dismiss();
                activity.finish();
                Intent intent = new Intent(context, patientDemographic.class);
                intent.putExtra("patientDetails", patient);
                activity.startActivity(intent);
            });

            dialog.show();
        }
    }
}
