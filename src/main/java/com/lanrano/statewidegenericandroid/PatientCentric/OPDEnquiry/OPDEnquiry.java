/*
 * Shows a hospital's OPD consultant roster. The chosen hospital's departments go into one spinner,
 * and the consultant units of the chosen department go into a list that the search box can narrow.
 * The hospital comes from ManagingSharedData at start, or from a dialog. The dialog loads the
 * state's districts, then a district's hospitals using a bearer token, and writes the hospital's
 * code, name and URL into shared fields. Those fields and deptId feed every later request:
 * getDepartments and the three list loaders build their URL from hospUrl and send hospCode. Each
 * list reply replaces adapter1, which the search box filters by unit name; a failed reply clears
 * it through dropList.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import java.util.List;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.bohush.geometricprogressview.TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OPDEnquiry extends AppCompatActivity {
    ListView departmentListView;
    TextView noEnquiryFound,noRecordFound;
    GeometricProgressView progressView;
    /**
     * Null until the first list reply arrives and again after dropList. Each of getList,
     * getgeneralList and getSpecialList replaces it, and the search watcher checks it for null
     * before filtering.
     */
    private MyAdapter adapter1;
    private EditText etSearch;
    Spinner dSpinner, tSpinner;
    ManagingSharedData msd;
    TextView noHospitalSelected;
    /**
     * An empty deptId means all departments, and the department with id "0" is mapped to it.
     * hospCode and hospName are overwritten from ManagingSharedData in onCreate and later by the
     * dialog. hospUrl is the base passed to getIp for every department and list request, so it
     * must always belong to the same hospital as hospCode.
     */
    String deptId= "",hospUrl, districtId="-1",hospName="",hospCode="-1";
    Button select_hospital;
    /**
     * This spinner and hospSpinner belong to the dialog layout. They are looked up again each time
     * selectHospital runs and stay null until the dialog is first opened.
     */
    private Spinner districtSpinner;
    private Spinner hospSpinner;
    /**
     * Used only to get a fresh token before each hospital list request in the dialog.
     */
    AuthenticationSingleton authRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opdenquiry);
        dSpinner = (Spinner)findViewById(R.id.spinner_department);
        tSpinner = (Spinner)findViewById(R.id.spinner_type);
        msd = new ManagingSharedData(OPDEnquiry.this);
        // Read before any request is built, because getDepartments and the list loaders take their
        // base address from this field, not from a parameter.
        hospUrl = msd.getHospUrl();
        departmentListView = findViewById(R.id.department_list);
        progressView = (GeometricProgressView) findViewById(R.id.progress_view);
        progressView.setType(TYPE.KITE);
        progressView.setNumberOfAngles(10);
        noHospitalSelected = findViewById(R.id.select_hospital_label);

        noEnquiryFound = findViewById(R.id.no_enquiry_found);
        noRecordFound = findViewById(R.id.no_record_found);
        authRequest = new AuthenticationSingleton(this); // Initialize the singleton
        progressView.setColor(Color.parseColor("#FF9F00"));
        select_hospital = findViewById(R.id.select_hospital);
        // Runs when the department spinner gets a selection, including right after getDepartments
        // installs a new adapter and the spinner selects its first row.
        dSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DepartmentDetails item = (DepartmentDetails) dSpinner.getSelectedItem();
                Log.i("departmentSelected", "onItemSelected: " +item.getId());
                deptId = item.getId();
                // The "0" entry stands for every department. For example, id "0" becomes deptId
                // "", which is then sent as an empty deptCode parameter.
                if(deptId.equalsIgnoreCase("0")){
                    deptId="";
                }
                // Loads the General roster for the new department, then moves the type spinner
                // back to General so its label matches the list. If the type spinner was on
                // Special or ALL, that move fires its own listener, which sends a second General
                // request for the same deptId.
                getgeneralList(deptId);
                tSpinner.setSelection(0);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // These strings are compared with equalsIgnoreCase in the type listener below. Any entry
        // other than General or Special falls into the all-rosters branch.
        List<String> array = new ArrayList<>();
        array.add("General");
        array.add("Special");
        array.add("ALL");
        ArrayAdapter<String> OPDdapter = new ArrayAdapter<>(OPDEnquiry.this, android.R.layout.simple_spinner_dropdown_item, array);
        tSpinner.setAdapter(OPDdapter);
        tSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) tSpinner.getSelectedItem();
                Log.i("departmentType", "onItemSelected: " +item);
                // For example, choosing "Special" calls getSpecialList with the current deptId,
                // and choosing "ALL" calls getList, which keeps every roster type.
                if(item.equalsIgnoreCase("General")){
                    getgeneralList(deptId);
                }else if(item.equalsIgnoreCase("Special")){
                    getSpecialList(deptId);
                }else{
                    getList(deptId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        etSearch = (EditText)findViewById(R.id.etSearch);
        // Places the cursor at the end of whatever text the box starts with.
        Selection.setSelection(etSearch.getText(), etSearch.getText().length());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence filterText, int start, int before, int count) {
                // Before any list has loaded, or after dropList has cleared adapter1, typing
                // changes nothing on screen.
                if(adapter1!=null) {
                    adapter1.getFilter().filter(filterText.toString(), new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            // Both views are hidden first so exactly one of them ends up visible.
                            // No matches shows noRecordFound, and one or more shows the list.
                            // noEnquiryFound is not changed by the search.
                            noRecordFound.setVisibility(View.GONE);
                            departmentListView.setVisibility(View.GONE);
                            // If no records to show
                            if(count==0){
                                // showing the No data tv
                                noRecordFound.setVisibility(View.VISIBLE);
                            }

                            // if we having some records
                            else if(count>0){
                                departmentListView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every change, including text set from a voice
                // result in onActivityResult.
                Selection.setSelection(etSearch.getText(), etSearch.getText().length());
            }
        });
        // The stored hospital is restored and its name labels the select button. The stored code
        // decides below whether anything is loaded at start.
        hospName = msd.getHospName();
        hospCode = msd.getHospCode();
        select_hospital.setText(hospName);

        // An empty stored code only shows the "select hospital" label. No department or list
        // request is sent until the dialog is confirmed.
        if(hospCode.equalsIgnoreCase("")){
            noHospitalSelected.setVisibility(View.VISIBLE);
        }else{

            // Both requests are sent at once. deptId is still "" here, so the first list covers
            // every department of the stored hospital.
            getDepartments(hospCode);
            getgeneralList(deptId);
        }
        // Handle select hospital button click
        select_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHospital(); // Show popup modal to select district and hospital
            }
        });
    }
    /**
     * Opens a modal for choosing district and hospital. The choice only takes effect on confirm,
     * which reloads departments and the General list for the new hospital.
     */
    private void selectHospital() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.row_spinner);
        dialog.setCancelable(true);
        // The hospital listener writes hospCode, hospName and hospUrl straight into the fields
        // while the user browses. This snapshot lets the cancel listener put them back, so
        // cancelling leaves later requests aimed at the old hospital. Confirm uses dismiss, which
        // does not run the cancel listener, so the new values stay.
        final String prevCode = hospCode, prevName = hospName, prevUrl = hospUrl;
        dialog.setOnCancelListener(d -> {
            hospCode = prevCode;
            hospName = prevName;
            hospUrl = prevUrl;
        });

        // Find views from the dialog layout
        districtSpinner = dialog.findViewById(R.id.spinner1);
        hospSpinner = dialog.findViewById(R.id.spinner2);
        Button confirmBtn = dialog.findViewById(R.id.button1);
        Button cancelBtn = dialog.findViewById(R.id.button2);

        // Load districts of the state, show the dialog once they are loaded
        String stateId = ServiceUrl.stateCode;
        // The dialog is shown only once the district list has arrived. getDistricts turns the
        // progress view on, and both callbacks here turn it off. On failure only a toast appears
        // and the dialog is never shown. The spinner listeners below are attached before the reply
        // arrives, so installing the district adapter already triggers a hospital load.
        getDistricts(stateId, new DistrictLoadCallback() {
            @Override
            public void onComplete() {
                dialog.show();
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorMessage) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(OPDEnquiry.this, "Failed: " + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // Set listeners for district and hospital spinner changes
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected district
                DistrictDetails districtDetails = (DistrictDetails) districtSpinner.getSelectedItem();

                // A token is checked or refreshed before every hospital load. If that fails the
                // error is only logged, and the hospital spinner keeps whatever it showed before.
                authRequest.checkAndRefreshToken(new TokenCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        // Fetch hospitals for the selected district; -1 is sent as 0
                        int isPgi = Integer.parseInt(districtDetails.getId());
                        // The district id must parse as an int. For example, "-1" is sent as "0",
                        // while "12" is sent unchanged as "12".
                        if(isPgi==-1){
                            isPgi = 0;
                        }
                        getHospitalList(String.valueOf(isPgi), token); // Pass the token to your method

                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Handle error
                        Log.e("API Error", errorMessage);
                    }
                });

                // These are set as soon as a district is picked, before its hospitals arrive and
                // before confirm. The dialog's cancel listener does not restore either of them.
                districtId = districtDetails.getId();

                msd.setDistrictCode(districtId); // Set the selected district
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        hospSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each time a hospital becomes selected, including when a new hospital adapter is
                // installed, code, name and URL are overwritten. The hospital showing when confirm
                // is pressed is the one used.
                HospitalLink selectedHospital = (HospitalLink) hospSpinner.getSelectedItem();
                hospCode = selectedHospital.getHospCode();
                hospName = selectedHospital.getHospName();
                hospUrl = selectedHospital.gethospitalUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The General list is loaded for all departments first. The department spinner then fires
        // again when the new department adapter arrives and sends a General list request of its own.
        confirmBtn.setOnClickListener(v -> {
            // dismiss, not cancel, so the snapshot taken above is not restored.
            dialog.dismiss();
            select_hospital.setText(hospName); // Set selected hospital name
            getDepartments(hospCode);
            // The previous hospital's department no longer applies, so the list starts again from
            // all departments.
            deptId = "";
            getgeneralList(deptId);
            // The label is hidden only for a non-empty code. If the hospital list failed and
            // cleared the code, the label keeps its earlier visibility.
            if(!hospCode.equalsIgnoreCase("")){
                noHospitalSelected.setVisibility(View.GONE);
            }
        });

        // cancel() runs the OnCancelListener set above, restoring the previous hospital. The back
        // key does the same because the dialog is cancelable.
        cancelBtn.setOnClickListener(v -> dialog.cancel());
    }
    /**
     * The districtId parameter hides the field of the same name, so the field is not read here.
     * The token comes from the caller's token callback and is used only in the request headers.
     */
    private void getHospitalList(String districtId, String token) {
        // Initialize the hospital list
        ArrayList<HospitalLink> lstCityBind = new ArrayList<>();
        // Log the initiation of the hospital list fetching process
        Log.d("HospitalAPI", "Fetching hospital list for districtId: " + districtId);
        // Creating the JSON object for the POST request body
        JSONObject jsonObject = new JSONObject();

        try {
            // Add the districtCode parameter
            jsonObject.put("districtCode", districtId);

            // Log the request JSON containing districtId
            String jsonString = jsonObject.toString();
            Log.d("HospitalAPI", "Request JSON: " + jsonString);
        } catch (JSONException e) {
            // Log the exception if JSON creation fails
            Log.e("HospitalAPI", "JSON Exception while creating request body", e);
            // Leaves without sending a request, so the hospital spinner keeps its current
            // contents.
            return; // Exit the method if JSON creation fails
        }

        // Custom JsonRequest that parses the raw response into a JSONArray
        JsonRequest<JSONArray> jsonArrayRequest = new JsonRequest<JSONArray>(Request.Method.POST, ServiceUrl.getAllHospDtl, jsonObject.toString(),
                response -> {
                    // Log the response for debugging purposes
                    Log.d("HospitalAPI", "Response received: " + response.toString());
                    // Parse the response JSON array and add the corresponding hospital link items to the list
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            // Each element is parsed on its own. A malformed element is logged and
                            // skipped, while the other hospitals are still added.
                            JSONObject hospObj = response.getJSONObject(i);
                            HospitalLink item = new HospitalLink();
                            // optInt returns 0 when the key is missing or not numeric. For
                            // example, hospitalCode 101 or "101" becomes "101", and a missing code
                            // becomes "0".
                            item.setHospCode(String.valueOf(hospObj.optInt("hospitalCode")));
                            // optString gives "" for a missing name or URL, so such a hospital
                            // still appears, just with empty text.
                            item.setHospName(hospObj.optString("hospitalName"));
                            item.sethospitalUrl(hospObj.optString("hospitalUrl"));
                            lstCityBind.add(item);
                            // Log the parsed hospital details
                            Log.d("HospitalAPI", "Parsed hospital: " + item.getHospName() + " (" + item.getHospCode() + ")");
                        } catch (JSONException e) {
                            // Log the exception if JSON parsing fails
                            Log.e("HospitalAPI", "JSON Exception while parsing hospital data", e);
                        }
                    }
                    // Set up the spinner adapter with the parsed hospital list
                    ArrayAdapter<HospitalLink> adapter = new ArrayAdapter<>(
                            OPDEnquiry.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                            lstCityBind);
                    // Replacing the adapter drops the previous district's hospitals. The spinner
                    // then selects the first row, which updates the hospital fields through the
                    // listener.
                    hospSpinner.setAdapter(adapter);
                    // Log the spinner update action
                    Log.d("HospitalAPI", "Spinner updated with " + lstCityBind.size() + " hospitals");
                },
                error -> {
                    // Handle error
                    Log.e("HospitalAPI", "API Error", error);
                    // On failure the spinner is emptied and code and name are cleared, but hospUrl
                    // keeps its last value. Confirming now carries an empty code and name.
                    hospSpinner.setAdapter(new ArrayAdapter<>(OPDEnquiry.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, new ArrayList<HospitalLink>()));
                    hospCode = "";
                    hospName = "";
                    Toast.makeText(OPDEnquiry.this, "Unable to load hospitals", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Manually parse the response data
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Log.d("HospitalAPI", "Raw network response: " + jsonString);
                    return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    // Log the exception if the response parsing fails
                    Log.e("HospitalAPI", "Error parsing network response", e);
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Set headers for authorization and content type
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + token); // Include the token in the header
                return headers;
            }
        };

        jsonArrayRequest
                .setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));

        // Add the request to the queue
        MySingleton.getInstance(OPDEnquiry.this).addToRequestQueue(jsonArrayRequest);

        // Log that the request has been added to the queue
        Log.d("HospitalAPI", "API request added to queue");
    }
    // Load the districts of a state into the district spinner
    private void getDistricts(String stateId, DistrictLoadCallback callback) {
        // The caller is responsible for hiding the progress view again, and both callbacks in
        // selectHospital do so.
        progressView.setVisibility(View.VISIBLE);
        Log.d("getDistricts", "Fetching districts for stateId: " + stateId);
        ArrayList<DistrictDetails> lstCityBind = new ArrayList<>();
        // The state id is appended to the URL exactly as given, with no separator or encoding
        // added here.
        String url = ServiceUrl.getPatDistrictList + stateId;
        Log.d("getDistricts", "Request URL: " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Log.d("getDistricts", "Response received: " + response);
            try {
                JSONArray array = new JSONArray(response);
                Log.d("getDistricts", "Parsed JSON Array, length: " + array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Both keys are required. If one element lacks either, getString throws, the
                    // whole list is abandoned through onError, and the spinner keeps its old
                    // adapter.
                    String id = jsonObject.getString("ID");
                    String districtName = jsonObject.getString("NAME");
                    lstCityBind.add(new DistrictDetails(id, districtName));
                }

                ArrayAdapter<DistrictDetails> districtAdapter = new ArrayAdapter<>(OPDEnquiry.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, lstCityBind);
                // Installing the adapter makes the spinner select the first district, which fires
                // the district listener and starts a hospital load for it.
                districtSpinner.setAdapter(districtAdapter);
                Log.d("getDistricts", "District spinner updated with " + lstCityBind.size() + " items.");
                // onComplete is called inside the try, so an exception thrown from it is also
                // caught and reported through onError.
                callback.onComplete(); // Alert the callback on completion
            } catch (Exception e) {
                Log.e("getDistricts", "Exception while parsing response", e);
                callback.onError("Parsing error: " + e.getMessage()); // Handle error in callback
            }
        }, error -> {
            Log.e("getDistricts", "Volley error: " + error.toString());
            // Inside this lambda, "this" is the activity, so handleExceptions gets the same
            // context as the other calls.
            com.example.aiims_rx_creation.util.AppUtilityFunctions.handleExceptions(error,this);
            callback.onError("Volley error: " + error.toString());

        });
        request.setRetryPolicy(com.example.aiims_rx_creation.util.AppUtilityFunctions.customRetryPolicy);
        com.example.aiims_rx_creation.util.MySingleton.getInstance(OPDEnquiry.this).addToRequestQueue(request);
    }

    /**
     * getDistricts calls onComplete after the spinner has its adapter, or onError on a parse or
     * network failure. Callers use these to show the dialog and hide the progress view.
     */
    public interface DistrictLoadCallback {
        void onComplete();
        void onError(String errorMessage);
    }
    /**
     * The hospCode parameter fills the query string, but the base address comes from the hospUrl
     * field. For example, with base B and code "101" the request goes to B +
     * "/HISServices/service/hospopdDeptList/regdeptlist?hospCode=101".
     */
    public void getDepartments(String hospCode) {

        String url = AppUtilityFunctions.getIp(this,hospUrl)+"/HISServices/service/hospopdDeptList/regdeptlist?hospCode="+hospCode;

        Log.d("DEPT_URL", "Requesting department list from: " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ArrayList<DepartmentDetails> dpArray = new ArrayList<>();

                Log.i("getDepartments", "onResponse: "+ response);
                try {
                    JSONArray array =new JSONArray(response);
                    for(int i=0; i < array.length(); i++){
                        JSONObject jsonObject = array.getJSONObject(i);

                        // DEPT_ID and DEPT_NAME are required in every element. The id "0" is
                        // treated by the department listener as all departments.
                        String id = jsonObject.getString("DEPT_ID");
                        String deptName = jsonObject.getString("DEPT_NAME");
                        dpArray.add(new DepartmentDetails(id, deptName));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(OPDEnquiry.this, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    // Clears any rows added before the failing element, so a parse error leaves an
                    // empty spinner rather than part of a list.
                    dpArray.clear();
                }
                if (OPDEnquiry.this != null) {
                    ArrayAdapter departmentAdapter = new ArrayAdapter<>(OPDEnquiry.this, android.R.layout.simple_spinner_dropdown_item, dpArray);
                    // This replaces the previous hospital's departments. With a non-empty list the
                    // spinner selects the first row, and the department listener sends a General
                    // request for it.
                    dSpinner.setAdapter(departmentAdapter);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the spinner is left as it was, so the previous hospital's
                // departments stay selectable.
                AppUtilityFunctions.handleExceptions(error,OPDEnquiry.this);
                Log.i("error", "onErrorResponse: "+ error);
            }
        });
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(OPDEnquiry.this).addToRequestQueue(request);
    }
    /**
     * Loads every roster type for deptId. Of the three list loaders, only this one turns the
     * progress view on; all three turn it off when a reply arrives.
     */
    public void getList(String deptId) {
        progressView.setVisibility(View.VISIBLE);
        ArrayList<DepartmentValues> mProductArrayList = new ArrayList<>();
        ArrayList<DepartmentDetails> dpArray = new ArrayList<>();
        // All three loaders post to this same endpoint with the same parameters. The General and
        // Special split is done on the client from each row's rosterType.
        StringRequest request = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(this,hospUrl)+"/HISServices/service/hospconsultant/consultantByDept", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("getList", "onResponse: "+ response);
                // Hidden before parsing, so it also goes away when the reply fails to parse.
                progressView.setVisibility(View.GONE);
                try {
                    JSONArray array =new JSONArray(response);
                    for(int i=0; i < array.length(); i++){
                        JSONObject jsonObject = array.getJSONObject(i);
                        // Every key read with getString is required. If one row lacks any of them,
                        // the whole reply is rejected through dropList, not just that row.
                        String deptName = jsonObject.getString("deptName");
                        String unitName = jsonObject.getString("unitName");
                        String location = jsonObject.getString("location");
                        String roomName = jsonObject.getString("roomName");
                        // opdName is optional and defaults to "". getView hides the OPD line for
                        // such rows.
                        String opdName = jsonObject.optString("opdName","");
                        // Puts a line break after each closing bracket. For example,
                        // "Mon(9-1)Tue(2-5)" becomes "Mon(9-1)\nTue(2-5)\n".
                        String unitDays = jsonObject.getString("unitDays").replace(")", ")\n");
                        String rosterType = jsonObject.getString("rosterType");
                        mProductArrayList.add(new DepartmentValues(deptName,unitName,opdName,location,roomName,unitDays,rosterType));
                    }
                    // When several loads overlap, the reply that arrives last decides the list.
                    // The new adapter starts unfiltered, and text already in the search box is
                    // only applied again when it next changes.
                    adapter1 = new MyAdapter(OPDEnquiry.this, mProductArrayList);
                    departmentListView.setAdapter(adapter1);
                    // getCount reflects the adapter just set, so an empty reply shows
                    // noEnquiryFound instead of an empty list.
                    if(departmentListView.getCount() == 0){
                        noEnquiryFound.setVisibility(View.VISIBLE);
                        departmentListView.setVisibility(View.GONE);
                    }
                    else
                    {
                        noEnquiryFound.setVisibility(View.GONE);
                        departmentListView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dropList("Failed: " + e.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show the empty-state text as well as dropping the list. A parse
                // failure only drops the list.
                progressView.setVisibility(View.GONE);
                noEnquiryFound.setVisibility(View.VISIBLE);
                dropList("Unable to load OPD list");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deptCode", deptId);
                headers.put("hospCode", hospCode);
                return headers;
            }
        };
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(OPDEnquiry.this).addToRequestQueue(request);
    }
    /**
     * Same request as getList, but it keeps only rows whose rosterType is General. It does not
     * show the progress view itself.
     */
    public void getgeneralList(String deptId) {

        ArrayList<DepartmentValues> mProductArrayList = new ArrayList<>();
        ArrayList<DepartmentDetails> dpArray = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(this,hospUrl)+"/HISServices/service/hospconsultant/consultantByDept", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("getgeneralList", "onResponse: "+ response);
                progressView.setVisibility(View.GONE);
                try {
                    JSONArray array =new JSONArray(response);
                    for(int i=0; i < array.length(); i++){
                        JSONObject jsonObject = array.getJSONObject(i);
                        String rosterType = jsonObject.getString("rosterType");

                        // The comparison ignores case. Rows of another type are skipped before
                        // their other keys are read, so those rows may lack them without causing a
                        // failure.
                        if(rosterType.equalsIgnoreCase("General")){
                            String deptName = jsonObject.getString("deptName");
                            String unitName = jsonObject.getString("unitName");
                            String location = jsonObject.getString("location");
                            String roomName = jsonObject.getString("roomName");
                            String opdName = jsonObject.optString("opdName","");
                            String unitDays = jsonObject.getString("unitDays").replace(")", ")\n");

                            mProductArrayList.add(new DepartmentValues(deptName,unitName,opdName,location,roomName,unitDays,rosterType));
                        }
                    }
                    adapter1 = new MyAdapter(OPDEnquiry.this, mProductArrayList);
                    departmentListView.setAdapter(adapter1);
                    if(departmentListView.getCount() == 0){
                        noEnquiryFound.setVisibility(View.VISIBLE);
                        departmentListView.setVisibility(View.GONE);
                    }
                    else
                    {
                        noEnquiryFound.setVisibility(View.GONE);
                        departmentListView.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dropList("Failed: " + e.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressView.setVisibility(View.GONE);
                noEnquiryFound.setVisibility(View.VISIBLE);
                dropList("Unable to load OPD list");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> headers = new HashMap<String, String>();
                // Same rule as getList: deptCode comes from the parameter, and hospCode from the
                // field when the body is built. An empty deptCode asks for every department.
                headers.put("deptCode", deptId);
                headers.put("hospCode", hospCode);
                return headers;
            }
        };
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(OPDEnquiry.this).addToRequestQueue(request);
    }
    /**
     * Same request as getList, but it keeps only rows whose rosterType is Special. It does not
     * show the progress view itself.
     */
    public void getSpecialList(String deptId) {

        ArrayList<DepartmentValues> mProductArrayList = new ArrayList<>();
        ArrayList<DepartmentDetails> dpArray = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(this,hospUrl)+"/HISServices/service/hospconsultant/consultantByDept", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("getSpecialList", "onResponse: "+ response);
                progressView.setVisibility(View.GONE);
                try {
                    JSONArray array =new JSONArray(response);
                    for(int i=0; i < array.length(); i++){
                        JSONObject jsonObject = array.getJSONObject(i);
                        String rosterType = jsonObject.getString("rosterType");

                        // Same case-insensitive match as the General loader. Only rows whose
                        // rosterType is Special are read further.
                        if(rosterType.equalsIgnoreCase("Special")){
                            String deptName = jsonObject.getString("deptName");
                            String unitName = jsonObject.getString("unitName");
                            String location = jsonObject.getString("location");
                            String roomName = jsonObject.getString("roomName");
                            String opdName = jsonObject.optString("opdName","");
                            String unitDays = jsonObject.getString("unitDays").replace(")", ")\n");
                            mProductArrayList.add(new DepartmentValues(deptName,unitName,opdName,location,roomName,unitDays,rosterType));
                        }

                    }
                    adapter1 = new MyAdapter(OPDEnquiry.this, mProductArrayList);
                    departmentListView.setAdapter(adapter1);
                    if(departmentListView.getCount() == 0){
                        noEnquiryFound.setVisibility(View.VISIBLE);
                        departmentListView.setVisibility(View.GONE);
                    }
                    else
                    {
                        noEnquiryFound.setVisibility(View.GONE);
                        departmentListView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dropList("Failed: " + e.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressView.setVisibility(View.GONE);
                noEnquiryFound.setVisibility(View.VISIBLE);
                dropList("Unable to load OPD list");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deptCode", deptId);
                headers.put("hospCode", hospCode);
                return headers;
            }
        };
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(OPDEnquiry.this).addToRequestQueue(request);
    }

    /** A list reply that failed leaves no list behind, so the previous hospital's rows don't stay. */
    private void dropList(String message) {
        // With adapter1 null the search watcher skips filtering, so typing can't bring back the
        // rows of an earlier reply.
        adapter1 = null;
        // Only the list is hidden here. noEnquiryFound is shown by the network error paths, not by
        // the parse failure path.
        departmentListView.setVisibility(View.GONE);
        Toast.makeText(OPDEnquiry.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is treated as a speech recognition result carrying
        // RecognizerIntent.EXTRA_RESULTS. Other request codes are ignored.
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // setText fires the TextWatcher, so the spoken words filter the list just like
                    // typed text.
                    etSearch.setText(result.get(0));

                }
                break;

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home (up) button closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Backs the consultant list. mOriginalValues keeps the full reply and mDisplayedValues keeps
     * what the current search shows. Only the filter moves rows between the two.
     */
    @SuppressLint("ResourceType")
    public class MyAdapter extends BaseAdapter implements Filterable {
        /**
         * Starts as the same list object as mOriginalValues. publishResults later points it at the
         * filtered copy.
         */
        private ArrayList<DepartmentValues> mDisplayedValues;
        private ArrayList<DepartmentValues>  mOriginalValues;
        LayoutInflater inflater;

        public MyAdapter(Context context, ArrayList<DepartmentValues> mProductArrayList) {
            this.mOriginalValues = mProductArrayList;
            this.mDisplayedValues = mProductArrayList;
            if(OPDEnquiry.this!=null){
                inflater = LayoutInflater.from(context);
            }
        }
        public int getCount() {
            return mDisplayedValues.size();
        }

        /**
         * Returns the position, not the row. Code that needs the row data reads mDisplayedValues
         * by position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        /**
         * Holds the row's child views so a recycled row skips findViewById. It is stored in the
         * view's tag.
         */
        private class ViewHolder {
            RelativeLayout llContainer;
            TextView tvdeptName;
            TextView tvopdName;
            TextView tvunitName;

            TextView tvroomCode;
            TextView tvroomName;
            TextView tvshiftTime;
            TextView tvunitDays;
            TextView tvrosterType;


        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row layout is inflated only when the ListView has no recycled view to hand over.
            // Otherwise the cached holder is reused and only the texts are reset below.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.opdenquiry_listview, null);
                holder.llContainer = (RelativeLayout) convertView.findViewById(R.id.llContainer);
                holder.tvdeptName = (TextView) convertView.findViewById(R.id.tv_dept_name);
                holder.tvunitName = (TextView) convertView.findViewById(R.id.tv_unit_name);
                holder.tvroomCode = (TextView) convertView.findViewById(R.id.tv_room_code);
                holder.tvroomName = (TextView) convertView.findViewById(R.id.tv_room_name);
                holder.tvopdName = (TextView) convertView.findViewById(R.id.tv_opd_name);
                holder.tvunitDays = (TextView) convertView.findViewById(R.id.tv_unit_days);
                holder.tvshiftTime = (TextView) convertView.findViewById(R.id.tv_shift_time);
                holder.tvrosterType = (TextView) convertView.findViewById(R.id.tv_roster_type);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every text is set on each bind, because a recycled view still holds the previous
            // row's values.
            holder.tvdeptName.setText("Department: "+ mDisplayedValues.get(position).getDeptName());
            holder.tvunitName.setText("Unit: "+ mDisplayedValues.get(position).getUnitName());
            holder.tvopdName.setText("OPD Name: "+ mDisplayedValues.get(position).getOpdName());
            holder.tvunitDays.setText("Unit Day(s):\n  "+ mDisplayedValues.get(position).getUnitDays());
            holder.tvroomName.setText("Building/Block:  "+ mDisplayedValues.get(position).getLocation()+"/"+ mDisplayedValues.get(position).getRoomName());
            holder.tvroomCode.setText("Code: " +mDisplayedValues.get(position).getLocation());
            holder.tvrosterType.setText(mDisplayedValues.get(position).getRosterType());
            // The OPD line is shown only for a non-empty opdName. Visibility is set in both
            // branches so a recycled row doesn't keep the wrong state.
            if(mDisplayedValues.get(position).getOpdName().length()>0){
                holder.tvopdName.setVisibility(View.VISIBLE);
            }else{
                holder.tvopdName.setVisibility(View.GONE);

            }
            holder.llContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {


                }
            });
            return convertView;
        }
        @Override
        public Filter getFilter() {
            // A new Filter is built on every call. performFiltering runs off the UI thread, and
            // publishResults runs on the UI thread to swap the displayed list and redraw.
            return new Filter() {
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mDisplayedValues = (ArrayList<DepartmentValues> ) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new filtered values
                }

                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    ArrayList<DepartmentValues> FilteredArrayNames = new ArrayList<DepartmentValues>();
                    if (mOriginalValues == null) {
                        mOriginalValues = new ArrayList<DepartmentValues>(mDisplayedValues); // saves the original data in mOriginalValues
                    }

                    // Keep the items whose unit name contains the constraint, ignoring case
                    if (constraint == null || constraint.length() == 0) {
                        // set the Original result to return
                        results.count = mOriginalValues.size();
                        // An empty or cleared search returns the full original list, which
                        // restores every row.
                        results.values = mOriginalValues;
                    } else {
                        // The search text is lowercased once so each unit name only needs
                        // lowercasing before the contains check.
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < mOriginalValues.size(); i++) {
                            // This is a substring match on unit name only. For example, "card"
                            // matches "Cardiology Unit I" but not a row whose only match is in its
                            // department name.
                            if (mOriginalValues.get(i).getUnitName().toLowerCase().contains(constraint.toString())) {
                                // Each match is copied into a new DepartmentValues with the same
                                // seven fields, so the filtered list never holds the original
                                // objects.
                                FilteredArrayNames.add(new DepartmentValues(mOriginalValues.get(i).getDeptName(),mOriginalValues.get(i).getUnitName(),mOriginalValues.get(i).getOpdName(),mOriginalValues.get(i).getLocation(),mOriginalValues.get(i).getRoomName(),mOriginalValues.get(i).getUnitDays(),mOriginalValues.get(i).getRosterType()));
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrayNames.size();
                        results.values = FilteredArrayNames;
                    }
                    return results;
                }
            };
        }
    }
}
