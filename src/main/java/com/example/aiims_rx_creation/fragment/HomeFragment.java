/*
 * Shows the doctor's home dashboard. It loads today's OPD patient list for the signed-in seat,
 * hospital and unit with a POST request, then fills in the OPD, referral and appointment counters.
 * onCreateView binds the views and click handlers, and onViewCreated then starts makeApiRequest.
 * The response handler of that request rebuilds unitWisePatientListArrayList and the opdResponse
 * totals. The card and button handlers read those two fields at click time, hand the list to
 * PatientDataHolder and open PatientListActivity with a filter type, so a tap before the response
 * arrives passes an empty list and a zero count.
 */
package com.example.aiims_rx_creation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;
import com.example.aiims_rx_creation.databinding.FragmentHomeBinding;
import com.example.aiims_rx_creation.model.OpdList;
import com.example.aiims_rx_creation.model.OpdResponse;
import com.example.aiims_rx_creation.model.UnitWisePatient;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.PatientDataHolder;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.TamperUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to pick out results carrying a chosen department
     * name.
     */
    private static final int REQUEST_CODE_CHOOSE_DEPARTMENT = 1;
    /**
     * Flat list of the patients from every unit in the last response. It is cleared at the start
     * of each request and handed to PatientDataHolder by the click handlers.
     */
    ArrayList<UnitWisePatient> unitWisePatientListArrayList = new ArrayList<>();
    /**
     * Loader card found by id in the inflated layout; showLoader does nothing while it is null.
     */
    CardView progressBar;
    /**
     * Set in onCreateView and set to null in onDestroyView, so any callback that can run after the
     * view is gone must check it for null.
     */
    private FragmentHomeBinding binding;
    private ManagingSharedData msd;
    /**
     * Starts as an empty OpdResponse so the click handlers can read a count before any response
     * arrives. Each successful response replaces it wholesale.
     */
    private OpdResponse opdResponse = new OpdResponse();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Shared-data helper that supplies the display name and department here, and later the
        // request parameters in getParams and the saved department in onActivityResult.
        msd = new ManagingSharedData(getActivity());
        progressBar = root.findViewById(R.id.progressBarCardView);
        binding.TextViewusername.setText(msd.getUserDisplayName());

        Log.i("HomeFragment", "API Response: " + msd.getSeatId() + " " + msd.getHcode() + " " + msd.getDepartmentCode());

        // Opens the list with the ALL filter and leaves the host activity running, so back returns
        // here.
        binding.opdCard.setOnClickListener(v -> {
            PatientDataHolder.setPatientList(unitWisePatientListArrayList);
            Intent intent = new Intent(getActivity(), PatientListActivity.class);
            intent.putExtra("today_opd_count", opdResponse.getToday_opd_count());
            intent.putExtra("FILTER_TYPE", "ALL");
            startActivity(intent);
        });

        // Same as the OPD card but with the APPOINTMENT filter. It also finishes the host
        // activity, so back does not return to this screen.
        binding.appointmentButton.setOnClickListener(v -> {
            PatientDataHolder.setPatientList(unitWisePatientListArrayList);
            Intent intent = new Intent(getActivity(), PatientListActivity.class);
            intent.putExtra("today_opd_count", opdResponse.getToday_opd_count());
            intent.putExtra("FILTER_TYPE", "APPOINTMENT");
            startActivity(intent);
            getActivity().finish();
        });

        // Opens the list with the REFERRAL filter; unlike the appointment button, it leaves the
        // host activity running.
        binding.referralButton.setOnClickListener(v -> {
            PatientDataHolder.setPatientList(unitWisePatientListArrayList);
            Intent intent = new Intent(getActivity(), PatientListActivity.class);
            intent.putExtra("today_opd_count", opdResponse.getToday_opd_count());
            intent.putExtra("FILTER_TYPE", "REFERRAL");
            startActivity(intent);
        });

        // Opens department selection with fetchAllData set to false and finishes the host
        // activity.
        binding.specialtyCardView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ChooseDepartmentActivity.class);
            intent.putExtra("fetchAllData", false);
            startActivity(intent);
            getActivity().finish();
        });

        binding.opdLiteButton.setOnClickListener(v -> {
            // The target is addressed by its class name alone, because ComponentName(Context,
            // String) takes the package from the given context.
            ComponentName componentName = new ComponentName(
                    getActivity(),
                    "com.lanrano.statewidegenericandroid.StaffCentric.DoctorDeskActivity");
            Intent intent = new Intent().setComponent(componentName);
            startActivity(intent);
            getActivity().finish();
        });

        // Keeps the layout's default specialty text when no department has been saved or the saved
        // value is empty.
        String department = msd.getDepartment();
        if (department != null && !department.isEmpty()) {
            binding.specialtyTextView.setText(department);
        }

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts here, after onCreateView has set binding and progressBar, and runs
        // again each time the view is recreated.
        makeApiRequest();
    }

    private void makeApiRequest() {
        // Sends nothing once the fragment is detached, because the callbacks and getActivity()
        // need a live host.
        if (!isAdded()) return;

        showLoader(true);
        // Clearing first stops a repeated request from appending the same patients a second time.
        unitWisePatientListArrayList.clear();
        ArrayList<OpdList> opdResponseArrayList = new ArrayList<>();

        // Volley delivers both callbacks on the main thread, so they can touch views directly, but
        // they may arrive after the user has left the screen.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.getGetpatientlist,
                response -> {
                    // The fragment may have been detached while the request was in flight; in that
                    // case nothing is parsed or shown.
                    if (!isAdded()) return;

                    // Hidden before parsing, so the window becomes touchable again on every path
                    // below, including the JSON error branch.
                    showLoader(false);
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A missing success key counts as 0. Such a response shows the alert, and
                        // the counters keep their previous text.
                        if (jsonObject.optInt("success", 0) == 0) {
                            showNoPatientsFoundAlert();
                            return;
                        }

                        opdResponse = new OpdResponse();
                        opdResponse.setToday_opd_count(jsonObject.optInt("today_opd_count", 0));
                        opdResponse.setTotal_attended(jsonObject.optInt("Total_attended", 0));
                        opdResponse.setTotal_waiting(jsonObject.optInt("Total_waiting", 0));

                        // Waiting count over today's total. For example, Total_waiting 3 and
                        // today_opd_count 10 give "OPD 3/10", and missing keys give "OPD 0/0".
                        String opdCardText = "OPD " + opdResponse.getTotal_waiting() + "/" + opdResponse.getToday_opd_count();
                        // binding can be null here even while the fragment is added, for example
                        // when its view was destroyed but the fragment stays on the back stack.
                        if (binding != null) {
                            binding.opdCardText.setText(opdCardText);
                        }

                        // getJSONArray throws when opd_list, or any unit's unit_wise_patient_list,
                        // is missing or is not an array. The catch below then shows the
                        // parse-failure toast, and the patients added before that point stay in
                        // the list.
                        JSONArray opdListArray = jsonObject.getJSONArray("opd_list");
                        for (int i = 0; i < opdListArray.length(); i++) {
                            JSONObject opdListObj = opdListArray.getJSONObject(i);
                            OpdList opdList = new OpdList();
                            opdList.setUnit_code(opdListObj.optString("unit_code", ""));
                            opdList.setToday_opd_count(opdListObj.optInt("today_opd_count", 0));
                            opdList.setTotal_waiting(opdListObj.optInt("Total_waiting", 0));
                            opdList.setTotal_attended(opdListObj.optInt("Total_attended", 0));

                            JSONArray patientListArray = opdListObj.getJSONArray("unit_wise_patient_list");
                            // Patients from every unit go into the one flat list in unit order.
                            // For example, units with 2 and 3 patients leave 5 entries.
                            for (int j = 0; j < patientListArray.length(); j++) {
                                JSONObject patObj = patientListArray.getJSONObject(j);

                                UnitWisePatient pat = new UnitWisePatient();
                                // optString with no fallback stores an empty string for each
                                // missing key, so none of these fields is ever null.
                                pat.setCR_NO(patObj.optString("CR_NO"));
                                pat.setQUE_NO(patObj.optString("QUE_NO"));
                                pat.setPAT_NAME(patObj.optString("PAT_NAME"));
                                pat.setGENDERAGE(patObj.optString("GENDERAGE"));
                                pat.setPAT_PRIMARY_CAT(patObj.optString("PAT_PRIMARY_CAT"));
                                pat.setVISIT_REASON(patObj.optString("VISIT_REASON"));
                                pat.setDEPARTMENTUNITNAME(patObj.optString("DEPARTMENTUNITNAME"));
                                pat.setPATGUARDIANNAME(patObj.optString("PATGUARDIANNAME"));
                                pat.setROOM_CODE(patObj.optString("ROOM_CODE"));
                                pat.setPATMOMNAME(patObj.optString("PATMOMNAME"));
                                pat.setEPISODE_CODE(patObj.optString("EPISODE_CODE"));
                                pat.setVISIT_NO(patObj.optString("VISIT_NO"));
                                pat.setEPISODETYPECODE(patObj.optString("EPISODETYPECODE"));
                                pat.setUNIT_CODE(patObj.optString("UNIT_CODE"));
                                pat.setDEPARTMENT_CODE(patObj.optString("DEPARTMENT_CODE"));
                                pat.setPATCHANGETYPE(patObj.optString("PATCHANGETYPE"));
                                pat.setPATMARITALSTATUSCODE(patObj.optString("PATMARITALSTATUSCODE"));
                                pat.setVISIT_DATE(patObj.optString("VISIT_DATE"));
                                pat.setLASTVISITDATE(patObj.optString("LASTVISITDATE"));
                                pat.setPAT_PRIMARY_CAT_CODE(patObj.optString("PAT_PRIMARY_CAT_CODE"));
                                pat.setPATSECONDARYCATCODE(patObj.optString("PATSECONDARYCATCODE"));
                                pat.setPATSECONDARYCAT(patObj.optString("PATSECONDARYCAT"));
                                pat.setDEPARTMENT(patObj.optString("DEPARTMENT"));
                                pat.setUNIT_NAME(patObj.optString("UNIT_NAME"));
                                pat.setVISIT_STATUS(patObj.optString("VISIT_STATUS"));
                                pat.setHOSPITAL_CODE(patObj.optString("HOSPITAL_CODE"));
                                pat.setVISIT_TYPE(patObj.optString("VISIT_TYPE"));
                                pat.setIS_APPOINTMENT(patObj.optString("IS_APPOINTMENT"));
                                pat.setPREV_CR_EXISTS(patObj.optString("PREV_CR_EXISTS"));
                                pat.setPAT_ADM_NO(patObj.optString("PAT_ADM_NO"));
                                pat.setISREFFRED(patObj.optString("ISREFFRED"));
                                pat.setBROUGHT_DEAD(patObj.optString("BROUGHT_DEAD"));
                                pat.setMLC(patObj.optString("MLC"));
                                pat.setSEATID(patObj.optString("SEATID"));
                                pat.setHGNUM_PAT_STATUS_CODE(patObj.optString("HGNUM_PAT_STATUS_CODE"));
                                pat.setENTRY_DATE(patObj.optString("ENTRY_DATE"));
                                pat.setSYS_DATE(patObj.optString("SYS_DATE"));
                                pat.setTEMPCRNO(patObj.optString("TEMPCRNO"));
                                pat.setIS_PRESCRIPTION_PRESENT(patObj.optString("IS_PRESCRIPTION_PRESENT"));
                                pat.setISSAVEDJSON(patObj.optString("ISSAVEDJSON"));
                                pat.setMOBILE_NO(patObj.optString("MOBILE_NO"));
                                pat.setIS_VITAL(patObj.optString("IS_VITAL"));
                                pat.setTELECONSULTANCYFLG(patObj.optString("TELECONSULTANCYFLG"));
                                pat.setHRGSTR_TELECONSULTANCY_REQ_ID(patObj.optString("HRGSTR_TELECONSULTANCY_REQ_ID"));
                                pat.setCONSULTANT_NAME(patObj.optString("CONSULTANT_NAME"));
                                pat.setPAT_DOB(patObj.optString("PAT_DOB"));
                                pat.setPRESCRIPTIONCOUNT(patObj.optString("PRESCRIPTIONCOUNT"));
                                pat.setABHA_ID(patObj.optString("ABHA_ID"));
                                pat.setABHA_NUMBER(patObj.optString("ABHA_NUMBER"));
                                pat.setAPPOINT_FLAG(patObj.optString("APPOINT_FLAG"));
                                pat.setIS_REF(patObj.optString("IS_REF"));
                                pat.setOCCUPATION_CODE(patObj.optString("OCCUPATION_CODE"));
                                pat.setOCCUPATION(patObj.optString("OCCUPATION"));
                                pat.setREFERREDDETAILS(patObj.optString("REFERREDDETAILS"));

                                unitWisePatientListArrayList.add(pat);
                            }

                            opdList.setUnit_wise_patient_list(unitWisePatientListArrayList);
                            opdResponseArrayList.add(opdList);

                        }

                        // Reached only when success is non-zero. An opd_list whose units hold no
                        // patients shows the same alert as a zero success flag.
                        if (unitWisePatientListArrayList.isEmpty()) {
                            showNoPatientsFoundAlert();
                        }

                        // Second pass over the raw JSON that counts flags. Both has checks guard
                        // keys that the first loop already required.
                        int referralCount = 0;
                        int appointmentCount = 0;
                        if (jsonObject.has("opd_list")) {
                            JSONArray opdListArrayTemp = jsonObject.getJSONArray("opd_list");
                            for (int k = 0; k < opdListArrayTemp.length(); k++) {
                                JSONObject unitOpd = opdListArrayTemp.getJSONObject(k);
                                if (unitOpd.has("unit_wise_patient_list")) {
                                    JSONArray patientArray = unitOpd.getJSONArray("unit_wise_patient_list");
                                    for (int i = 0; i < patientArray.length(); i++) {
                                        JSONObject patient = patientArray.getJSONObject(i);
                                        // optInt coerces numeric strings, so "1" and 1 both count,
                                        // while a missing flag or non-numeric text counts as 0.
                                        // For example, flags 1, "1" and "N" give "Referral 2".
                                        if (patient.optInt("ISREFFRED") == 1) {
                                            referralCount++;
                                        }
                                        if (patient.optInt("IS_APPOINTMENT") == 1) {
                                            appointmentCount++;
                                        }
                                    }
                                }
                            }
                        }

                        if (binding != null) {
                            binding.referralButtonText.setText("Referral " + referralCount);
                            binding.appointmentButtonText.setText("Appointment " + appointmentCount);
                        }

                    } catch (JSONException e) {
                        // When parsing fails, the patients parsed before the bad entry stay in the
                        // list and the referral and appointment labels keep their old text.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Failed to parse API response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Same detach guard as the success path. The error message is only logged, and
                    // the user sees a generic toast.
                    if (!isAdded()) return;
                    showLoader(false);
                    Log.e("HomeFragment", "API Error: " + error.getMessage());
                    Toast.makeText(getActivity(), "Failed to fetch data from API", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_seat_id", msd.getSeatId());
                params.put("hospital_code", msd.getHospCode());
                params.put("unit_code", msd.getUnitCode());
                Log.d(TamperUtils.TAG, "Parameters: " + params.toString());
                return params;
            }
        };

        // Socket timeout in milliseconds, handed to AppUtilityFunctions.CustomRetryPolicy together
        // with the values 2 and 1.0f.
        int socketTimeout = 5000;
        RetryPolicy policy = new AppUtilityFunctions.CustomRetryPolicy(socketTimeout, 2, 1.0f);

        stringRequest.setRetryPolicy(policy);
        // The shared queue sends the request asynchronously; this method returns at once with the
        // loader still showing.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    // ── No patients alert ──────────────────────────────────────────────────
    private void showNoPatientsFoundAlert() {
        // Informational dialog only: OK just dismisses it, and no reload is attempted.
        new AlertDialog.Builder(getActivity())
                .setTitle("No Patients Found")
                .setMessage("There are currently no patients in the list.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // Shows or hides the loader; touches are blocked while it is shown
    private void showLoader(boolean show) {
        // Does nothing when the fragment is detached or the loader view does not exist yet, so
        // late callbacks never touch a dead window.
        if (!isAdded() || getActivity() == null || progressBar == null) return;
        Activity activity = getActivity();
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches. Every path that
            // shows the loader must reach the hide branch, or the screen stays frozen.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result, with data, for the department request code.
        if (requestCode == REQUEST_CODE_CHOOSE_DEPARTMENT && resultCode == Activity.RESULT_OK && data != null) {
            String departmentName = data.getStringExtra("DEPARTMENT_NAME");
            if (departmentName != null && binding != null) {
                binding.specialtyTextView.setText(departmentName);
                // Saving the name keeps it for the next onCreateView, which reads it back through
                // msd.getDepartment.
                msd.setDepartment(departmentName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so this fragment does not keep the destroyed view hierarchy alive.
        binding = null;
    }
}
