/*
 * Shows the lab tests and charges of one hospital and lets the user narrow them by text or switch
 * to another hospital. onCreate reads the saved hospital from ManagingSharedData and, when a code
 * is present, calls getLabTestList. selectHospital opens a dialog: getDistricts fills its district
 * spinner, a district choice leads through a token check to getHospitalList, and a hospital choice
 * writes hospCode, hospName and hospUrl. Those three fields are shared state that the OK button
 * and getLabTestList read and that a failed hospital load partly clears. Every request goes
 * through the single MySingleton queue, and its callbacks update the views.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;
import com.lanrano.statewidegenericandroid.util.TokenCallback;
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryAdapter;
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryDetails;
import com.example.aiims_rx_creation.model.DistrictDetails;
import com.example.aiims_rx_creation.model.HospitalLink;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.bohush.geometricprogressview.TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the lab tests of the chosen hospital, with a search box and a district/hospital picker
 * dialog, like the tariff enquiry beside it.
 */
public class LabEnquiryActivity extends AppCompatActivity {

    /**
     * Reassigned to the spinners of each new dialog in selectHospital, so a network callback fills
     * whichever dialog was opened last.
     */
    private Spinner districtSpinner, hospSpinner;
    Button select_hospital;
    String hospName = "";
    /**
     * "-1" only until onCreate replaces it with the saved code; a failed hospital load sets it to
     * the empty string.
     */
    String hospCode = "-1";
    /**
     * Host used by getLabTestList; it is set together with hospCode from the same selected
     * HospitalLink, which keeps host and code from one hospital.
     */
    String hospUrl;
    TextView noHospitalSelected, noEnquiryFound, noRecordFound;
    /**
     * Null until a test list loads, and again after a failed load; the search watcher does nothing
     * while it is null.
     */
    private TariffEnquiryAdapter adapter1;
    ListView labsListView;
    ManagingSharedData msd;
    EditText etSearch;
    AuthenticationSingleton authRequest;
    GeometricProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labenquiry);

        msd = new ManagingSharedData(this);
        hospUrl = msd.getHospUrl();
        authRequest = new AuthenticationSingleton(this);

        labsListView = findViewById(R.id.labs_listview);
        etSearch = findViewById(R.id.etSearch);
        progressView = findViewById(R.id.progress_view);
        // Kite-shaped spinner with ten angles in an orange tone, shown while a request is running.
        progressView.setType(TYPE.KITE);
        progressView.setNumberOfAngles(10);
        progressView.setColor(Color.parseColor("#FF9F00"));
        noHospitalSelected = findViewById(R.id.select_hospital_label);
        noEnquiryFound = findViewById(R.id.no_enquiry_found);
        noRecordFound = findViewById(R.id.no_record_found);
        select_hospital = findViewById(R.id.select_hospital);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Each change refilters the current list. The listener receives the number of
                // matching rows, and zero swaps the list for the no-record label, so text that
                // matches no test shows that label.
                if (adapter1 != null) {
                    adapter1.getFilter().filter(cs.toString(), filtered -> {
                        noRecordFound.setVisibility(filtered == 0 ? View.VISIBLE : View.GONE);
                        labsListView.setVisibility(filtered == 0 ? View.GONE : View.VISIBLE);
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The button shows the saved name even when no code is saved.
        hospName = msd.getHospName();
        hospCode = msd.getHospCode();
        select_hospital.setText(hospName);

        // With no saved hospital code only the hint is shown and no test list is requested.
        if (hospCode.equalsIgnoreCase("")) {
            noHospitalSelected.setVisibility(View.VISIBLE);
        } else {
            getLabTestList(hospCode);
        }

        select_hospital.setOnClickListener(view -> selectHospital());
    }

    /**
     * Dialog to pick a district, then a hospital in it; OK loads the tests of that hospital.
     */
    private void selectHospital() {
        // A new dialog is built on every tap and is not shown here; getDistricts shows it only
        // after the district list has arrived, so nothing appears until then.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.row_spinner);
        dialog.setCancelable(true);

        districtSpinner = dialog.findViewById(R.id.spinner1);
        hospSpinner = dialog.findViewById(R.id.spinner2);
        Button dialogButton = dialog.findViewById(R.id.button1);
        Button dialogButtonCancel = dialog.findViewById(R.id.button2);

        // The request is asynchronous, so the listeners set below are in place before its response
        // sets the adapter.
        getDistricts(ServiceUrl.stateCode, dialog);

        // Setting an adapter makes the spinner select its first entry, which fires this listener,
        // so the hospitals of the first district load without a tap.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DistrictDetails selected = (DistrictDetails) districtSpinner.getSelectedItem();
                authRequest.checkAndRefreshToken(new TokenCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        // The "-1" entry is sent as 0.
                        int id = Integer.parseInt(selected.getId());
                        // A numeric id such as "12" is sent unchanged as "12"; Integer.parseInt
                        // throws NumberFormatException on a non-numeric id, inside the token
                        // callback.
                        getHospitalList(String.valueOf(id == -1 ? 0 : id), token);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("API Error", error);
                    }
                });
                // Runs as soon as the token check starts, not after the hospitals load, and stores
                // the raw id, so "-1" is saved as "-1" rather than 0.
                msd.setDistrictCode(selected.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        hospSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                HospitalLink selected = (HospitalLink) hospSpinner.getSelectedItem();
                // The three fields change as soon as an entry is selected, before OK; Cancel only
                // dismisses the dialog and leaves them as selected.
                hospCode = selected.getHospCode();
                hospName = selected.getHospName();
                hospUrl = selected.gethospitalUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dialogButton.setOnClickListener(v -> {
            dialog.dismiss();
            select_hospital.setText(hospName);
            // OK reloads with whatever hospCode holds, including the empty string left by a failed
            // hospital load; the hint is hidden only for a non-empty code.
            getLabTestList(hospCode);
            if (!hospCode.equalsIgnoreCase("")) {
                noHospitalSelected.setVisibility(View.GONE);
            }
        });
        dialogButtonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * POSTs the district code as JSON with a bearer token and fills the hospital spinner.
     */
    private void getHospitalList(String districtId, String token) {
        // A new list is made for each request, so a response replaces the spinner's contents
        // rather than adding to them.
        final ArrayList<HospitalLink> hospList = new ArrayList<>();
        JSONObject jsonBody = new JSONObject();
        try {
            // The district code is sent as a JSON string, not as a number.
            jsonBody.put("districtCode", districtId);
        } catch (JSONException e) {
            // On this path no request is sent and the hospital spinner keeps its previous list.
            return;
        }

        JsonRequest<JSONArray> request = new JsonRequest<JSONArray>(Request.Method.POST,
                ServiceUrl.getAllHospDtl, jsonBody.toString(),
                response -> {
                    // Elements that are not objects are skipped. A missing hospitalCode reads as 0
                    // through optInt and gives the code "0", while a missing name or url reads as
                    // an empty string.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.optJSONObject(i);
                        if (object == null) continue;
                        hospList.add(new HospitalLink(String.valueOf(object.optInt("hospitalCode")),
                                object.optString("hospitalName"), object.optString("hospitalUrl")));
                    }
                    // As with districts, setting the adapter selects the first hospital and fires
                    // the hospital listener, which fills the three shared fields.
                    hospSpinner.setAdapter(new ArrayAdapter<>(LabEnquiryActivity.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, hospList));
                },
                error -> {
                    Log.e("HospitalAPI", "API Error", error);
                    // The empty adapter clears the spinner, and resetting the code and name means
                    // a later OK loads with an empty code.
                    hospSpinner.setAdapter(new ArrayAdapter<>(LabEnquiryActivity.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, new ArrayList<HospitalLink>()));
                    hospCode = "";
                    hospName = "";
                    Toast.makeText(LabEnquiryActivity.this, "Unable to load hospitals", Toast.LENGTH_SHORT).show();
                }) {

            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                // The token comes from checkAndRefreshToken's callback and goes out as a Bearer
                // header beside the JSON content type.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Loads the districts of a state into the district spinner and then shows the dialog; on
     * failure only a toast is shown.
     */
    private void getDistricts(String stateCode, Dialog dialog) {
        progressView.setVisibility(View.VISIBLE);
        final ArrayList<DistrictDetails> districtList = new ArrayList<>();
        // The state code is appended directly to the end of the district URL.
        StringRequest request = new StringRequest(Request.Method.GET, ServiceUrl.getPatDistrictList + stateCode, response -> {
            // Hidden before parsing, so both the success path and the parse-error path clear it.
            progressView.setVisibility(View.GONE);
            try {
                JSONArray distArray = new JSONArray(response);
                for (int i = 0; i < distArray.length(); i++) {
                    JSONObject object = distArray.getJSONObject(i);
                    // getString throws on a missing ID or NAME key, which ends the loop and skips
                    // both the adapter and dialog.show().
                    districtList.add(new DistrictDetails(object.getString("ID"), object.getString("NAME")));
                }
                districtSpinner.setAdapter(new ArrayAdapter<>(LabEnquiryActivity.this,
                        androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, districtList));
                dialog.show();
            } catch (JSONException e) {
                Toast.makeText(this, "Failed: Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            progressView.setVisibility(View.GONE);
            AppUtilityFunctions.handleExceptions(error, this);
            Toast.makeText(this, "Failed: Volley error: " + error, Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(AppUtilityFunctions.customRetryPolicy);
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * The host comes from the hospUrl field, so hospUrl must belong to the same hospital as
     * hospCode.
     */
    public void getLabTestList(final String hospCode) {
        progressView.setVisibility(View.VISIBLE);
        // With hospCode "101", the URL ends in "hospCode=101". The parameter shadows the field,
        // but the host still comes from the hospUrl field.
        StringRequest request = new StringRequest(Request.Method.GET,
                AppUtilityFunctions.getIp(this, hospUrl) + ServiceUrl.getLabEnquiry + "hospCode=" + hospCode,
                result -> {
                    progressView.setVisibility(View.GONE);
                    // A test row has the tariff row's shape: the lab in the category line, then name and charge.
                    ArrayList<TariffEnquiryDetails> testList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            testList.add(new TariffEnquiryDetails(jObj.getString("labName"),
                                    jObj.getString("testName"), jObj.getString("testCharge")));
                        }
                        // A new adapter replaces the old one, but the text already in etSearch is
                        // not applied to it, so the full list shows until the search text changes.
                        adapter1 = new TariffEnquiryAdapter(this, testList);
                        labsListView.setAdapter(adapter1);
                        // The no-record label belongs to filtering and is cleared here; an empty
                        // array such as [] shows noEnquiryFound instead and hides the list.
                        noRecordFound.setVisibility(View.GONE);
                        noEnquiryFound.setVisibility(testList.isEmpty() ? View.VISIBLE : View.GONE);
                        labsListView.setVisibility(testList.isEmpty() ? View.GONE : View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Clearing adapter1 and the list's adapter stops the search watcher from
                        // filtering a stale list.
                        adapter1 = null;
                        labsListView.setAdapter(null);
                        noRecordFound.setVisibility(View.GONE);
                        noEnquiryFound.setVisibility(View.VISIBLE);
                        labsListView.setVisibility(View.GONE);
                        Toast.makeText(this, "Failed: Parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressView.setVisibility(View.GONE);
                    Log.i("error", "onErrorResponse: " + error);
                    // The list view keeps its old adapter on this path but is hidden, and clearing
                    // adapter1 makes typing in the search box do nothing.
                    adapter1 = null;
                    noEnquiryFound.setVisibility(View.VISIBLE);
                    labsListView.setVisibility(View.GONE);
                    Toast.makeText(this, "Unable to load lab tests", Toast.LENGTH_SHORT).show();
                });
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this activity rather than navigating to a declared
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
