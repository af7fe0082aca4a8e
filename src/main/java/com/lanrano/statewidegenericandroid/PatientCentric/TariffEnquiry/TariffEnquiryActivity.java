/*
 * Shows a searchable list of a hospital's tariffs and lets the user switch hospitals. onCreate
 * restores the stored hospital from ManagingSharedData and loads its tariffs right away.
 * selectHospital opens a dialog: districts load through a GET, choosing a district gets a token
 * and POSTs for that district's hospitals, and choosing a hospital updates hospCode, hospName and
 * hospUrl. The OK button reloads the tariffs with those fields. getOpdTariffList replaces
 * adapter1, which the search box's watcher filters; while adapter1 is null, typing does nothing.
 * The progress view is shown when a district or tariff request starts and hidden by its callbacks.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.example.aiims_rx_creation.model.DistrictDetails;
import com.example.aiims_rx_creation.model.HospitalLink;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TariffEnquiryActivity extends AppCompatActivity {

    /**
     * These spinners are found again each time selectHospital builds a new dialog, and the network
     * callbacks fill whichever dialog was built last.
     */
    private Spinner districtSpinner, hospSpinner;
    Button select_hospital;
    /**
     * Sentinel start values; onCreate overwrites hospCode and hospName from shared data before
     * they are used.
     */
    String districtId = "-1";
    String hospName = "";
    String hospCode = "-1";

    /**
     * Starts as the stored hospital URL and is replaced by the hospital spinner's selection.
     * getOpdTariffList reads it to build the tariff request's base address, so the code and URL
     * stay paired only if both come from the same selection.
     */
    String hospUrl;
    TextView noHospitalSelected, noEnquiryFound, noRecordFound;
    /**
     * Null until a tariff list loads, and reset to null when loading fails; the search watcher
     * checks it before filtering.
     */
    private TariffEnquiryAdapter adapter1;

    ListView tariffListView;
    ManagingSharedData msd;
    EditText etSearch;

    /**
     * Supplies the bearer token that getHospitalList sends in its Authorization header.
     */
    AuthenticationSingleton authRequest;

    net.bohush.geometricprogressview.GeometricProgressView progressView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tariffenquiry);

        msd = new ManagingSharedData(TariffEnquiryActivity.this);
        hospUrl = msd.getHospUrl();

        tariffListView = findViewById(R.id.tariff_list);
        etSearch = findViewById(R.id.etSearch);

        progressView = findViewById(R.id.progress_view);
        progressView.setType(net.bohush.geometricprogressview.TYPE.KITE);

        authRequest = new AuthenticationSingleton(TariffEnquiryActivity.this);

        progressView.setNumberOfAngles(10);
        progressView.setColor(Color.parseColor("#FF9F00"));

        noHospitalSelected = findViewById(R.id.select_hospital_label);
        noEnquiryFound = findViewById(R.id.no_enquiry_found);
        noRecordFound = findViewById(R.id.no_record_found);

        select_hospital = findViewById(R.id.select_hospital);

        // Each edit filters the current tariff adapter by the typed text. The watcher is added
        // before any adapter exists, which is why onTextChanged checks for null.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence cs, int arg1, int arg2, int arg3) {

                // ignore the filtering if adapter is not set
                if (adapter1 != null) {
                    // When user changed the Text
                    adapter1.getFilter().filter(cs.toString(), new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {

                            // Both views are hidden first, then exactly one is shown: the "no
                            // record" label when the filter matched nothing, otherwise the list.
                            tariffListView.setVisibility(View.GONE);
                            noRecordFound.setVisibility(View.GONE);

                            if (count == 0) {
                                noRecordFound.setVisibility(View.VISIBLE);
                            } else {
                                tariffListView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // keep the cursor at the end of the text
                Selection.setSelection(etSearch.getText(), etSearch.getText().length());
            }
        });

        hospName = msd.getHospName();
        hospCode = msd.getHospCode();

        select_hospital.setText(hospName);

        // An empty stored code shows the "select hospital" label and skips loading. Any other
        // value, including a code whose tariffs later fail to load, starts the tariff request at
        // once.
        if (hospCode.equalsIgnoreCase("")) {
            noHospitalSelected.setVisibility(View.VISIBLE);
        } else {
            getOpdTariffList(hospCode);
        }

        select_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectHospital();

            }
        });


    }

    /**
     * Builds a fresh dialog with district and hospital spinners. The dialog is shown at the end of
     * this method, and the district request fills the spinners when its response arrives.
     */
    private void selectHospital() {

        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.row_spinner);
        dialog1.setCancelable(true);

        districtSpinner = (Spinner) dialog1.findViewById(R.id.spinner1);
        hospSpinner = (Spinner) dialog1.findViewById(R.id.spinner2);
        Button dialogButton = (Button) dialog1.findViewById(R.id.button1);
        Button dialogButtonCancel = (Button) dialog1.findViewById(R.id.button2);


        // onComplete calls show again on the same dialog, which is already shown by the last line
        // of this method. Both callbacks hide the progress view that getDistricts turned on.
        getDistricts(ServiceUrl.stateCode, new DistrictLoadCallback() {
            @Override
            public void onComplete() {
                // Dialog can be shown here
                dialog1.show();
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(TariffEnquiryActivity.this, "Failed: " + error, Toast.LENGTH_SHORT).show();
            }
        });


        // Each district selection gets a token from checkAndRefreshToken and then requests that
        // district's hospitals. districtId and the shared-data district code are set on this call,
        // whenever the token callback runs.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DistrictDetails selected = (DistrictDetails) districtSpinner.getSelectedItem();

                authRequest.checkAndRefreshToken(new TokenCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        // A district id of "-1" is sent as "0", and any other numeric id is sent
                        // unchanged. An id that is not numeric throws NumberFormatException inside
                        // the token callback.
                        int id = Integer.parseInt(selected.getId());
                        if (id == -1) id = 0;
                        getHospitalList(String.valueOf(id), token);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("API Error", error);
                    }
                });

                districtId = selected.getId();
                msd.setDistrictCode(districtId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        hospSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Picking a hospital only records its code, name and URL; nothing loads until the
                // dialog's OK button is pressed.
                HospitalLink selected = (HospitalLink) hospSpinner.getSelectedItem();

                hospCode = selected.getHospCode();
                hospName = selected.getHospName();

                hospUrl = selected.gethospitalUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // OK loads tariffs for whatever hospCode holds now, even the empty string set when the
        // hospital list failed. The "no hospital" label is hidden only for a non-empty code.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss(); // dismiss dialog
                select_hospital.setText(hospName);

                getOpdTariffList(hospCode);

                if (!hospCode.equalsIgnoreCase("")) {
                    noHospitalSelected.setVisibility(View.GONE);
                }
            }
        });

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss(); // dismiss dialog
            }
        });

        dialog1.show();
    }

    /**
     * POSTs a JSON body whose districtCode field holds the id, authorised with the token. The
     * response must be a JSON array of hospitals, which replaces the hospital spinner's adapter.
     */
    private void getHospitalList(String districtId, String token) {
        final ArrayList<HospitalLink> hospList = new ArrayList<>();
        Log.d("HospitalAPI", "Fetching hospital list for districtId: " + districtId);

        // Prepare JSON request body
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("districtCode", districtId); // keep as String
            Log.d("HospitalAPI", "Request JSON: " + jsonBody.toString());
        } catch (JSONException e) {
            Log.e("HospitalAPI", "JSON Exception while creating request body", e);
            // If the body cannot be built, no request is sent and the hospital spinner keeps its
            // current adapter.
            return;
        }

        JsonRequest<JSONArray> stringRequest = new JsonRequest<JSONArray>(
                Request.Method.POST,
                ServiceUrl.getAllHospDtl,
                jsonBody.toString(),
                response -> {
                    Log.d("HospitalAPI", "Response received: " + response.toString());
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject object = response.getJSONObject(i);
                            HospitalLink hospdetails = new HospitalLink();
                            // optInt returns 0 when hospitalCode is missing or not numeric, so
                            // such a hospital gets the code "0". The optString calls give an empty
                            // string for a missing name or URL.
                            hospdetails.setHospCode(String.valueOf(object.optInt("hospitalCode")));
                            hospdetails.setHospName(object.optString("hospitalName"));
                            hospdetails.sethospitalUrl(object.optString("hospitalUrl"));
                            hospList.add(hospdetails);
                            Log.d("HospitalAPI", "Parsed hospital: " + hospdetails.getHospName() + " (" + hospdetails.getHospCode() + ")");
                        } catch (JSONException e) {
                            Log.e("HospitalAPI", "JSON Exception while parsing hospital data", e);
                        }
                    }

                    ArrayAdapter<HospitalLink> spnrAdapter = new ArrayAdapter<HospitalLink>(TariffEnquiryActivity.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, hospList);
                    hospSpinner.setAdapter(spnrAdapter);
                    Log.d("HospitalAPI", "Spinner updated with " + hospList.size() + " hospitals");
                },
                error -> {
                    Log.e("HospitalAPI", "API Error", error);
                    // An empty adapter replaces the list, and the chosen code and name are
                    // cleared, so pressing OK afterwards requests tariffs for an empty code.
                    hospSpinner.setAdapter(new ArrayAdapter<HospitalLink>(TariffEnquiryActivity.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, new ArrayList<HospitalLink>()));
                    hospCode = "";
                    hospName = "";
                    Toast.makeText(TariffEnquiryActivity.this, "Unable to load hospitals", Toast.LENGTH_SHORT).show();
                }

        ) {

            // The body must be a top-level JSON array; anything else becomes a ParseError, and the
            // error listener clears the spinner and the chosen hospital.
            @Override
            protected com.android.volley.Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the response's Content-Type header, with
                    // HttpHeaderParser's default when the header names none.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Log.d("HospitalAPI", "Raw network response: " + jsonString);
                    return com.android.volley.Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    Log.e("HospitalAPI", "Error parsing network response", e);
                    return com.android.volley.Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + token);

                return headers;
            }
        };

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        Log.d("HospitalAPI", "API request added to queue");
    }


    /**
     * getDistricts reports its outcome through these two methods, and selectHospital uses them to
     * show the dialog or a failure toast.
     */
    public interface DistrictLoadCallback {
        void onComplete();

        void onError(String error);
    }


    /**
     * GETs the district list for a state and replaces the district spinner's adapter. The progress
     * view turned on here is hidden only by the callback's implementation.
     */
    private void getDistricts(String stateCode, final DistrictLoadCallback callback) {
        progressView.setVisibility(View.VISIBLE);

        Log.d("getDistricts", "Fetching districts for stateId: " + stateCode);
        final ArrayList<DistrictDetails> districtList = new ArrayList<>();
        // The state code is appended directly to the service URL with no separator or encoding.
        String stURL = ServiceUrl.getPatDistrictList + stateCode;
        Log.d("getDistricts", "Request URL: " + stURL);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, stURL, response -> {
            Log.d("getDistricts", "Response received: " + response);

            try {
                JSONArray distArray = new JSONArray(response);
                Log.d("getDistricts", "Parsed JSON Array, length: " + distArray.length());

                for (int i = 0; i < distArray.length(); i++) {
                    JSONObject object = distArray.getJSONObject(i);

                    // getString throws when ID or NAME is missing. The catch then reports a
                    // parsing error, no adapter is set, and the spinner keeps its previous one.
                    String distCode = object.getString("ID");
                    String distName = object.getString("NAME");

                    districtList.add(new DistrictDetails(distCode, distName));
                }

                ArrayAdapter<DistrictDetails> distAdapter = new ArrayAdapter<>(TariffEnquiryActivity.this,
                        androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, districtList);
                districtSpinner.setAdapter(distAdapter);
                Log.d("getDistricts", "District spinner updated with " + districtList.size() + " items.");

                // Notify completion
                callback.onComplete();

            } catch (Exception e) {
                Log.e("getDistricts", "Exception while parsing response", e);
                callback.onError("Parsing error: " + e.getMessage());
            }

        }, error -> {
            Log.e("getDistricts", "Volley error: " + error.toString());
            com.example.aiims_rx_creation.util.AppUtilityFunctions.handleExceptions(error, TariffEnquiryActivity.this);
            callback.onError("Volley error: " + error.toString());
        });

        // Uses the shared static retry policy object, while the other requests in this class each
        // create a new CustomRetryPolicy.
        stringRequest.setRetryPolicy(com.example.aiims_rx_creation.util.AppUtilityFunctions.customRetryPolicy);
        com.example.aiims_rx_creation.util.MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * GETs the tariff list for the given hospital code from the host built from hospUrl. A
     * successful parse replaces adapter1 and the list view's adapter; a failure clears adapter1
     * and shows the "no enquiry" label.
     */
    public void getOpdTariffList(final String hospCode) {

        progressView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                AppUtilityFunctions.getIp(TariffEnquiryActivity.this, hospUrl)
                        + "/HISServices/service/hosptariff/tariffList"
                        + "?hospCode=" + hospCode,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String result) {

                        final ArrayList<TariffEnquiryDetails> sectionList = new ArrayList<TariffEnquiryDetails>();

                        Log.i("response is ", "getOpdTariffList: " + result);
                        // The progress view is hidden before parsing, so it is gone whether
                        // parsing succeeds or fails.
                        progressView.setVisibility(View.GONE);


                        try {
                            JSONArray jsonArray = new JSONArray(result);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jObj = jsonArray.getJSONObject(i);

                                // A missing key in any element throws and drops the whole list,
                                // clearing the shown tariffs.
                                String patCat = jObj.getString("patCategory");
                                String tariffName = jObj.getString("tariffName");
                                String tariffCharge = jObj.getString("tariffCharge");
                                String tariffServiceID = jObj.getString("tariffServiceID");

                                // Only category, name and charge are kept for each row.
                                sectionList.add(new TariffEnquiryDetails(patCat, tariffName, tariffCharge));
                            }

                            if (TariffEnquiryActivity.this != null) {
                                adapter1 = new TariffEnquiryAdapter(TariffEnquiryActivity.this, sectionList);
                                tariffListView.setAdapter(adapter1);
                                tariffListView.setVisibility(View.VISIBLE);
                                noRecordFound.setVisibility(View.GONE);

                                // An empty JSON array still installs an empty adapter and shows
                                // the "no enquiry" label instead of leaving the list blank.
                                if (tariffListView.getCount() == 0) {
                                    noEnquiryFound.setVisibility(View.VISIBLE);
                                } else {
                                    noEnquiryFound.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Clearing adapter1 stops the search box from filtering tariffs left
                            // over from an earlier hospital.
                            adapter1 = null;
                            tariffListView.setAdapter(null);
                            noEnquiryFound.setVisibility(View.VISIBLE);
                            Toast.makeText(TariffEnquiryActivity.this, "Unable to load tariffs", Toast.LENGTH_SHORT).show();

                        }

                    }


                },


                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressView.setVisibility(View.GONE);
                        Log.i("error", "onErrorResponse: " + error);
                        // adapter1 is cleared but the list view keeps its old adapter. The list
                        // stays hidden until a later successful load makes it visible again.
                        adapter1 = null;
                        noEnquiryFound.setVisibility(View.VISIBLE);
                        tariffListView.setVisibility(View.GONE);
                        Toast.makeText(TariffEnquiryActivity.this, "Unable to load tariffs", Toast.LENGTH_SHORT).show();

                    }


                });

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Request code 10 expects speech-recognition results. The first result is written to the
     * search box, which runs the same filter as typing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etSearch.setText(result.get(0));

                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The action bar's Up button closes this screen.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
