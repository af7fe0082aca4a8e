/*
 * Shows a patient's lab test list for one hospital and lets the patient switch hospitals. onCreate
 * reads the hospital URL, code, name and CR number from ManagingSharedData into fields, labels the
 * button with the hospital name, or ALL when the code is empty, and loads the list. The hospital
 * button refreshes the auth token, fetches the visited hospitals with it, and only then shows a
 * spinner dialog whose selection rewrites hospCode, hospName and hospUrl; Select reloads the list
 * with them. getLabReportsList posts crNo and the code to the hospUrl server and hands the parsed
 * tests to ReportListAdapter.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.PatientCentric.Login.MetaHospDetails;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.TokenCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.bohush.geometricprogressview.TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabReportsActivity extends AppCompatActivity {
    ListView lv;
    TextView noRecordFound;
    ManagingSharedData msd;
    private Spinner districtSpinner,hospSpinner;
    String[] title;
    /**
     * hospCode, hospName and hospUrl hold the hospital in use: set in onCreate, rewritten by the
     * spinner in selectHospital, and read by getLabReportsList, which takes the code as an
     * argument but builds its URL from hospUrl.
     */
    String spinner_item, districtId = "-1",hospName="",hospCode="-1",hospUrl,crNo;
    ReportListAdapter adapter;
    GeometricProgressView progressView;
    Button select_hospital;
    AuthenticationSingleton authRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labreports);

        lv=(ListView)findViewById(R.id.lv_report_list);
        noRecordFound = (TextView)this.findViewById(R.id.no_record_found);

        progressView = (GeometricProgressView) this.findViewById(R.id.progress_view);
        progressView.setType(TYPE.KITE);
        authRequest = new AuthenticationSingleton(this);


        progressView.setNumberOfAngles(10);
        progressView.setColor(Color.parseColor("#FF9F00"));

        select_hospital = (Button) findViewById(R.id.select_hospital);
        msd = new ManagingSharedData(this);
        // hospUrl must be set before the first getLabReportsList call at the end of onCreate,
        // which builds its URL from this field.
        hospUrl=msd.getHospUrl();
        hospName="ALL";
        hospCode="";
        hospCode=msd.getHospCode();

        // The stored code decides the button label: an empty code shows ALL, anything else the
        // stored hospital name.
        if(hospCode.equalsIgnoreCase("")){
            hospName="ALL";
        }else {
            hospName = msd.getHospName();
        }

        // crNo must be set before getLabReportsList runs, since that request's form parameters
        // read this field.
        crNo=msd.getCrNo();
        select_hospital.setText(hospName);

        select_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectHospital(msd.getCrNo());

            }
        });

        // The first load uses the stored code; with an empty code the request sends an empty
        // hosCode.
        getLabReportsList(hospCode);

    }
    /**
     * Builds the hospital picker but shows it only after the visited-hospital list arrives; if the
     * token refresh fails, the list is empty or the reply cannot be parsed, the progress view is
     * hidden and the dialog never appears. The spinner and button listeners below are attached
     * right away, before any of those callbacks run, because the token and network calls return
     * later.
     */
    private void selectHospital(String crNo) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hospital_spinner);
        dialog.setCancelable(true);

         hospSpinner = (Spinner) dialog.findViewById(R.id.spinner_hospitals);
        Button selectButton = (Button) dialog.findViewById(R.id.button_select);
        Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel);


            // Shown here and again in getVisitedHospitalList; it is hidden by the token error
            // path, the request's response or error handler, or the fetched-list callback.
            progressView.setVisibility(View.VISIBLE);

// Check and refresh token before making the API call
            authRequest.checkAndRefreshToken(new TokenCallback() {
                @Override
                public void onTokenReceived(String authToken) {
                    // Make the API call with the fresh token
                    getVisitedHospitalList(msd.getCrNo(), LabReportsActivity.this, authToken, new HospitalListCallback() {
                        @Override
                        public void onHospitalListFetched(List<MetaHospDetails> hosBeanList) {
                            // Hide the progress view and update the Spinner with the response
                            progressView.setVisibility(View.GONE);

                            // Each spinner row shows a MetaHospDetails through its toString(), as
                            // ArrayAdapter renders items.
                            ArrayAdapter<MetaHospDetails> adapter = new ArrayAdapter<>(LabReportsActivity.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, hosBeanList);
                            hospSpinner.setAdapter(adapter);
                            // The dialog opens only here, once the spinner has items to choose
                            // from.
                            dialog.show();
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    // Handle error
                    progressView.setVisibility(View.GONE);
                    Log.e("API Error", errorMessage);
                }
            });




        // Updates the three hospital fields on every selection, including the first item the
        // Spinner reports once its adapter is set, so Select works even if the user never changes
        // the choice.
        hospSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Update hospCode when a new hospital is selected
                MetaHospDetails selectedHosBean = ( MetaHospDetails ) hospSpinner.getSelectedItem();
                hospCode = selectedHosBean.getHospitalCode();
                hospName =selectedHosBean.getHospitalName();
                hospUrl = selectedHosBean.getHospitalUrl();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        selectButton.setOnClickListener(v -> {
            // An empty hospCode, as onCreate leaves it when no hospital is stored and nothing was
            // selected, skips the reload but still closes the dialog. getLabReportsList then reads
            // hospUrl, which the spinner has already set.
            if (!hospCode.isEmpty()) {
                msd.setHospitalType("");
                select_hospital.setText(hospName);
                getLabReportsList(hospCode);

            }
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    // Callback interface
    public interface HospitalListCallback {
        void onHospitalListFetched(List<MetaHospDetails> hosBeanList);
    }

    /**
     * Posts the CR number as a form parameter with a Bearer token to the patient source hospital's
     * meta-hospital service and turns the JSON array reply into MetaHospDetails items. The
     * callback runs only when the array has at least one entry; an empty array or a parse failure
     * shows a toast instead, and a network failure shows its message.
     */
    public void  getVisitedHospitalList(String crNo,Context context, String authToken, HospitalListCallback callback){

        progressView.setVisibility(View.VISIBLE);

        List<MetaHospDetails> metaHospDetails = new ArrayList<>();

        StringRequest justLoginRequest  = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(LabReportsActivity.this, msd.getPatientSourceHospUrl())+"/HisServicesMobileApp/centricService/getMetaHospDetails", (Response.Listener<String>) response -> {

            progressView.setVisibility(View.GONE);


            try {
                JSONArray jsonArray = new JSONArray(response);

                // Check if there is at least one hospital in the response
                if (jsonArray.length() > 0) {
                    metaHospDetails.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject hospData = jsonArray.getJSONObject(i);

                        // Extract hospital details
                        String isValid = hospData.optString("isValid");
                        // optString yields an empty string for a missing key, so an entry with
                        // absent fields still becomes a MetaHospDetails rather than failing the
                        // parse.
                        String entryDate = hospData.optString("entryDate");
                        String seatId = hospData.optString("seatId");
                        String hospitalCode = hospData.optString("hospitalCode");
                        String hospitalUrl = hospData.optString("hospitalUrl");
                        String hospitalName = hospData.optString("hospitalName");

                        // Create MetaHospDetails object and add to the list
                        MetaHospDetails hospDetails = new MetaHospDetails(crNo, isValid, entryDate, seatId, hospitalCode, hospitalUrl, hospitalName);
                        metaHospDetails.add(hospDetails);

                    }
                    callback.onHospitalListFetched(metaHospDetails);
                } else {
                    // If no hospitals found, handle as needed
                    Toast.makeText(context,
                            "Your visit hospital was not found. Using the default hospital.", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply or a body that is not a JSON array ends here; the callback is
                // not called, so the picker dialog stays closed.
                e.printStackTrace();
                Toast.makeText(context, "Error parsing response", Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            progressView.setVisibility(View.GONE);

            error.printStackTrace();
            Toast.makeText(context, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        })
    {
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("crNo", crNo);
            return map;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> map = new HashMap<>();
            map.put("Content-Type", "application/x-www-form-urlencoded");
            // authToken comes from the checkAndRefreshToken callback in selectHospital.
            map.put("Authorization", "Bearer " + authToken);
            return map;
        }
    };
// Set the custom retry policy
        justLoginRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));

// Add the request to the RequestQueue
        MySingleton.getInstance(context).addToRequestQueue(justLoginRequest);
    }
    /**
     * Loads the tests for hospitalCode from the server at hospUrl and shows them. Each call builds
     * a fresh list, so a reload replaces earlier results rather than appending to them.
     */
    public void getLabReportsList(String hospitalCode) {

        progressView.setVisibility(View.VISIBLE);

        ArrayList<ReportListDetails> reportListDetailsList = new ArrayList<>();

        StringRequest dsr = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(LabReportsActivity.this, hospUrl)+"/HISServices/service/patinvService/testDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                            Log.i("getLabReportsList","onResponse received");
                            progressView.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // testName, reqDNo, fasting, status and hospitalname use
                                // getString, which throws when a key is missing; one incomplete
                                // test therefore sends the whole response to the catch below and
                                // no test is shown. Only reportDate is optional and falls back to
                                // NA.
                                String testname = (jsonObject.getString("testName"));
                                String reqDNo = (jsonObject.getString("reqDNo"));

                                String reportDate = "NA";
                                if(jsonObject.has("reportDate")){
                                    reportDate = jsonObject.getString("reportDate");
                                }

                                String fasting = (jsonObject.getString("fasting"));
                                String status = (jsonObject.getString("status"));
                                String hospitalname = jsonObject.getString("hospitalname");

                                // Reads the same i-th object again to get its parameters array; a
                                // missing parameters key fails the whole list the same way.
                                JSONArray paramerArray = jsonArray.getJSONObject(i).getJSONArray("parameters");
                                ArrayList<ReportListParamsDetails> parameterList = new ArrayList<ReportListParamsDetails>();
                                for (int j = 0; j < paramerArray.length(); j++) {

                                    JSONObject jsonobject2 = paramerArray.getJSONObject(j);

                                    String paraname = jsonobject2.getString("parameterName");
                                    String frefarange = jsonobject2.getString("fromRefRange");
                                    String torefrange = jsonobject2.getString("toRefRange");
                                    String unit = jsonobject2.getString("unit");
                                    String totrefrange = jsonobject2.getString("totRefRange");
                                    String result = jsonobject2.getString("result");

                                    // Keeps only digits and dots, e.g. 5.5 % becomes 5.5, <0.10
                                    // becomes 0.10 and Positive becomes an empty string.
                                    String resultValue = result.replaceAll("[^0-9.]", "");
                                    // A parameter is kept only if its name is not already in this
                                    // test's list, so the first occurrence wins, and at least one
                                    // range bound is non-empty; a parameter with both fromRefRange
                                    // and toRefRange empty is dropped.
                                    if(!containsName(parameterList,paraname)) {
                                     if (!frefarange.equals("") || !torefrange.equals("")){
                                         parameterList.add(new ReportListParamsDetails(paraname, frefarange, torefrange, unit, totrefrange, resultValue));
                                     }
                                    }

                                }

                                reportListDetailsList.add(new ReportListDetails(testname, reqDNo, reportDate, fasting, status,hospitalname, parameterList));

                            }

                            adapter= new ReportListAdapter(LabReportsActivity.this, reportListDetailsList,progressView,hospitalCode,hospUrl);
                            // An empty result still sets the adapter so the previous rows are
                            // replaced, then hides the list behind the no-record message.
                            if (adapter.getCount() == 0) {
                                noRecordFound.setVisibility(View.VISIBLE);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.GONE);

                            } else {
                                noRecordFound.setVisibility(View.GONE);
                                lv.setAdapter(adapter);
                                lv.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The last adapter set stays on the list, but the list is hidden.
                            noRecordFound.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the previous list is hidden and the empty message is shown.
                Log.i("error", "onErrorResponse: " + error);
                progressView.setVisibility(View.GONE);
                noRecordFound.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                Toast.makeText(LabReportsActivity.this, "Unable to load lab reports", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("crNo", crNo);
                map.put("hosCode", hospitalCode);
                return map;
            }
        };
        // Set the custom retry policy
        dsr.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        // Queued on the shared Volley queue; Volley delivers the response and error callbacks on
        // the main thread, which is why they can touch the views.
        MySingleton.getInstance(this).addToRequestQueue(dsr);
    }

    /**
     * Linear scan comparing names with equals, so matching is exact and case-sensitive; e.g. Hb
     * and HB are both kept. Called once per parameter, so a test with n parameters does up to n
     * times n comparisons.
     */
    public boolean containsName(final List<ReportListParamsDetails> list, final String name){
        return list.stream().anyMatch(o -> o.getParameterName().equals(name));
    }


}
