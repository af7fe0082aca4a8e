/*
 * Lists a patient's prescription visits and lets the user switch which hospital's records are
 * shown. onCreate reads the CR number and the hospital code, name and URL from ManagingSharedData.
 * It labels the hospital button, using ALL when no code is stored, and loads the list with
 * getRxViewList. Tapping the button runs selectHospital, which refreshes the auth token, fetches
 * the visited hospitals through getVisitedHospitalList and shows a spinner dialog only once that
 * list arrives. Choosing a hospital replaces the hospCode, hospName and hospUrl fields, which the
 * next getRxViewList call uses for its URL and parameters.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.RxView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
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
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.PatientCentric.Login.MetaHospDetails;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.TokenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.bohush.geometricprogressview.TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RxViewListActivity extends AppCompatActivity {
    ManagingSharedData msd;
    /**
     * These start from shared data and are overwritten by the spinner selection. getRxViewList
     * reads hospUrl and crNo from here, while hospCode reaches it as a parameter.
     */
    String hospCode="",hospName="",crNo,hospUrl;
    ListView lv;
    RxViewListAdapter adapter;
    TextView noRecordFound;
    GeometricProgressView progressView;
    Button select_hospital;
    /**
     * Supplies the bearer token for getVisitedHospitalList through checkAndRefreshToken.
     */
    AuthenticationSingleton authRequest;
    /**
     * Reassigned to the spinner of a new dialog on every selectHospital call, so it only refers to
     * the latest one.
     */
    Spinner hospSpinner;
    String districtId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rxlistview);

        lv = findViewById(R.id.lv_rxlistview);
        noRecordFound = findViewById(R.id.no_record_found);
        progressView = findViewById(R.id.progress_view);
        progressView.setType(TYPE.KITE);
        progressView.setNumberOfAngles(10);
        progressView.setColor(Color.parseColor("#FF9F00"));
        select_hospital=findViewById(R.id.select_hospital);
        authRequest=new AuthenticationSingleton(this);
        msd = new ManagingSharedData(this);
        hospUrl = msd.getHospUrl();
        crNo = msd.getCrNo();
        hospCode = msd.getHospCode();
        // An empty stored code means no hospital filter: the button reads ALL and the first list
        // request sends an empty hosp_code.
        if (hospCode.isEmpty())
            hospName="ALL";
        else
            hospName=msd.getHospName();
        select_hospital.setText(hospName);
        select_hospital.setOnClickListener(view -> {
            selectHospital(crNo);
        });
        getRxViewList(hospCode);
    }

    /**
     * Builds a new dialog on every tap. The dialog is shown only from inside the hospital-list
     * callback, so it never appears when the token refresh fails, the request fails, or the server
     * returns no hospitals. In those cases only the progress view is hidden.
     */
    private void selectHospital(String crNo) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hospital_spinner);
        dialog.setCancelable(true);
        hospSpinner = dialog.findViewById(R.id.spinner_hospitals);
        Button selectButton = dialog.findViewById(R.id.button_select);
        Button cancelButton = dialog.findViewById(R.id.button_cancel);
        // Shown here and again inside getVisitedHospitalList. The success path and every failure
        // path set it back to GONE.
        progressView.setVisibility(View.VISIBLE);
        authRequest.checkAndRefreshToken(new TokenCallback() {
            @Override
            public void onTokenReceived(String token) {
                // This callback runs only when the server returned at least one hospital.
                getVisitedHospitalList(crNo, RxViewListActivity.this, token, hospitalList -> {
                    progressView.setVisibility(View.GONE);
                    ArrayAdapter<MetaHospDetails> adapter = new ArrayAdapter<>(RxViewListActivity.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, hospitalList);
                    hospSpinner.setAdapter(adapter);
                    dialog.show();
                });
            }

            @Override
            public void onError(String error) {
                progressView.setVisibility(View.GONE);
                Log.e("Token Error", error);
            }
        });
        // Selection writes the activity fields at once rather than on Select. A choice followed by
        // Cancel therefore still changes hospCode, hospName and hospUrl for later requests.
        hospSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MetaHospDetails selectedHospital = (MetaHospDetails) adapterView.getItemAtPosition(i);
                hospCode = selectedHospital.getHospitalCode();
                hospName = selectedHospital.getHospitalName();
                hospUrl = selectedHospital.getHospitalUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        selectButton.setOnClickListener(v -> {
            // Skipped when nothing was selected and no code was stored, so an empty code never
            // triggers a reload; the dialog closes either way.
            if (!hospCode.isEmpty()) {
                msd.setHospitalType("");
                select_hospital.setText(hospName);
                getRxViewList(hospCode);
            }
            dialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Posts crNo with a bearer token to the meta-hospital endpoint on the patient's
     * source-hospital host, and turns each array element into a MetaHospDetails. optString turns
     * missing keys into empty strings. The callback receives the list only when it is non-empty;
     * an empty array, bad JSON or a network error ends in a toast instead.
     */
    public void getVisitedHospitalList(String crNo, Context context, String token, HospitalListCallback callback) {
        progressView.setVisibility(View.VISIBLE);
        List<MetaHospDetails> hospitalList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppUtilityFunctions.getIp(this, msd.getPatientSourceHospUrl()) + "/HisServicesMobileApp/centricService/getMetaHospDetails",
                response -> {
                    progressView.setVisibility(View.GONE);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            hospitalList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MetaHospDetails record = new MetaHospDetails(crNo,
                                        jsonObject.optString("isValid"),
                                        jsonObject.optString("entryDate"),
                                        jsonObject.optString("seatId"),
                                        jsonObject.optString("hospitalCode"),
                                        jsonObject.optString("hospitalUrl"),
                                        jsonObject.optString("hospitalName"));
                                hospitalList.add(record);
                            }
                            callback.onHospitalListFetched(hospitalList);  // Callback with fetched hospital list
                        } else {
                            Toast.makeText(context, "Your visit hospital was not found. Using the default hospital.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "JSON parsing error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressView.setVisibility(View.GONE);
                    error.printStackTrace();
                    Toast.makeText(context, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("crNo", crNo);
                return params;
            }

            @Override
            public Map<String, String> getHeaders(){
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Lets selectHospital continue once the asynchronous request has produced a list; it is never
     * called with an empty one.
     */
    public interface HospitalListCallback {
        void onHospitalListFetched(List<MetaHospDetails> hospitalList);
    }
    /**
     * Posts CrNo, hosp_code and seatid to the getUserPatData endpoint on the hospUrl host. It
     * builds RxViewListDetails from the pat_details array, sorts them and installs a new adapter.
     * On bad JSON or a network error it shows the no-record view and hides the list.
     */
    private void getRxViewList(String hospCode) {
        // Pattern for VISITDATE. A value in any other shape fails to parse and is placed last in
        // the sort below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
        progressView.setVisibility(View.VISIBLE);
        // A new list is made for each call and filled by the response lambda, so no rows from an
        // earlier hospital carry over.
        ArrayList<RxViewListDetails> list = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppUtilityFunctions.getIp(this, hospUrl) + "/HISServices/service/UserDataService/getUserPatData",
                response -> {
                    Log.i("getRxViewList", "onResponse: " + response);
                    progressView.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without a pat_details key throws here and falls to the catch,
                        // which shows the no-record view.
                        JSONArray jsonArray = jsonObject.getJSONArray("pat_details");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject testObject = jsonArray.getJSONObject(i);
                            // getString throws on any missing key, so one incomplete record aborts
                            // the whole list and shows the no-record view, even if earlier records
                            // parsed. Only DECODE is optional and defaults to an empty string.
                            String patUnitName = testObject.getString("UNITNAME");
                            String patVisitno = testObject.getString("VISITNO");
                            String patHrg = testObject.getString("HRGNUM_PUK");
                            String patDeptcode = testObject.getString("DEPTCODE");
                            String ageSex = testObject.getString("AGE_SEX");
                            String patDeptName = testObject.getString("DEPTNAME");
                            String patEpisodeNo = testObject.getString("EPISODECODE");
                            String patEpisodeDate = testObject.getString("VISITDATE");
                            String patAddress = testObject.getString("PATADDRESS");
                            String patHospCode = testObject.getString("HOSPITAL_CODE");
                            String patHospName = testObject.getString("HOSPNAME");
                            String patUnitCode = testObject.getString("UNITCODE");
                            String patName = testObject.getString("PATNAME");
                            String patUniqueId = testObject.optString("DECODE","");
                            RxViewListDetails details = new RxViewListDetails(patUnitName, patVisitno, patHrg, patDeptcode, patDeptName, patEpisodeNo, patEpisodeDate, patAddress, patHospCode, patHospName, patUnitCode, patName, patUniqueId);
                            list.add(details);
                        }
                        // Sorted newest first. Entries whose date fails to parse come after
                        // all dated entries.
                        Collections.sort(list, (o1, o2) -> {
                            Date date1 = AppUtilityFunctions.parseDateOrNull(dateFormat, o1.getEpisodeDate());
                            Date date2 = AppUtilityFunctions.parseDateOrNull(dateFormat, o2.getEpisodeDate());
                            // If only o1 has a date, -1 puts it before o2; if only o2 has one, 1
                            // puts o1 after it. Two unparsable dates compare as 0 and keep their
                            // response order, because Collections.sort is stable.
                            if (date1 == null || date2 == null) {
                                return date1 == null ? (date2 == null ? 0 : 1) : -1;
                            }
                            return date2.compareTo(date1);  // Reverse order (newest first)
                        });
                        // The adapter receives the hospital code passed to this call and the
                        // current hospUrl, so its rows belong to the hospital the list was fetched
                        // for.
                        adapter = new RxViewListAdapter(this, list, hospCode, hospUrl);
                        Log.d("RxListDebug", "Adapter count: " + adapter.getCount());
                        // A successful reply with an empty pat_details array takes this branch and
                        // shows the no-record message.
                        if (adapter.getCount() == 0) {
                            noRecordFound.setVisibility(View.VISIBLE);
                            lv.setVisibility(View.GONE);
                        } else {
                            noRecordFound.setVisibility(View.GONE);
                            lv.setAdapter(adapter);
                            lv.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        noRecordFound.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                }, error -> {
            Log.i("error", "onErrorResponse: " + error);
            progressView.setVisibility(View.GONE);
            noRecordFound.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("CrNo", crNo);
                params.put("hosp_code", hospCode);
                params.put("seatid", "1");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
}
