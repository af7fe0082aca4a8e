/*
 * Drives a patient self-registration screen. It loads states and districts into address spinners
 * and lets the user pick a hospital through a dialog fed by a district list and a per-district
 * hospital list. It validates the form before submitting it. Submission runs as two chained
 * requests: a form POST to the chosen hospital's server returns a generated CR number, and only
 * then, after a token check, a JSON POST records that number centrally. The fields
 * selectedHospcode, hospName and hospUrl are shared by the dialog, the validation gate and both
 * requests, and they are written to ManagingSharedData before submitting and again after the
 * central insert succeeds. All network work goes through Volley, so each step continues in a
 * callback rather than in sequence.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity {

    private Button btnRegister;
    /**
     * emobile is disabled during setup and filled from the stored mobile number, so the number
     * that is validated and sent is the stored one, not typed input.
     */
    private EditText edtPatName, eage, edtAddress, efathername, emothername, espousename, eemail,emobile;

    private Spinner sspinner, districtSpinner, hospSpinner, filteredDistrictSpinner;

    /**
     * Holds "M", "F" or "T", or "-1" while the placeholder item is selected; the gender spinner
     * listener sets it.
     */
    private String genderId = "";
    /**
     * A unit suffix with a leading space, appended to the typed age when the request body is
     * built; for example, age "7" with Weeks selected is sent as "7 Wk".
     */
    private String agemonthId = "";
    String generatedCrno,patName1,gender,age,hospUrl;
    /**
     * A numeric code as a string, or "-1" for the placeholder; the marital status spinner listener
     * sets it.
     */
    private String maritalstatusId = "";
    /**
     * Counts state spinner callbacks. While it is zero, the next callback moves the spinner to the
     * default state, so the default is applied once and later choices by the user are not
     * overridden.
     */
    int byDefaultState = 0;
    /**
     * "-1" means nothing has been chosen yet. stateId and districtId come from the address
     * spinners, hospitalDistrictId from the dialog's district spinner, and hospCode and hospName
     * start from stored values in onCreate.
     */
    String stateId = "-1", districtId = "-1", hospitalDistrictId = "-1", hospCode = "-1", hospName = "";
    private ManagingSharedData msd;
    GeometricProgressView progressView;
    AuthenticationSingleton authRequest;
    Button select_hospital;
    /**
     * The hospital code that is actually submitted; registerUser refuses to continue while it is
     * null, empty or "-1".
     */
    String selectedHospcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Created first because registrationFormInitializeViews reads the stored mobile number
        // through it.
        msd = new ManagingSharedData(this);
        progressView = findViewById(R.id.progress_view);
        select_hospital = findViewById(R.id.select_hospital);
        registrationFormInitializeViews();
        // Only queues the states request; the state spinner fills, and the district request chain
        // starts, when the response arrives.
        getStates();
        hospUrl = msd.getHospUrl();
        // The previously stored hospital is the starting selection, so a user can register without
        // opening the hospital dialog.
        selectedHospcode=msd.getHospCode();
        authRequest = new AuthenticationSingleton(this);
        hospName = msd.getHospName();
        hospCode = msd.getHospCode();
        select_hospital.setText(hospName);
        select_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHospital();
            }
        });
    }
  /**
   * Builds a dialog with a district spinner and a hospital spinner and shows it only after the
   * district list has loaded. Picking a district fetches its hospitals, and picking a hospital
   * updates the shared hospital fields at once. Done keeps the choice and relabels the button,
   * while cancelling rolls the fields back to their earlier values.
   */
  private void selectHospital(){
      final Dialog dialog = new Dialog(this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.row_spinner);
      // Cancelable, so the back key also fires the cancel listener below and restores the earlier
      // hospital.
      dialog.setCancelable(true);
      // A snapshot of the current choice. The hospital spinner overwrites these fields as soon as
      // an item is selected, so cancelling needs the old values to restore them.
      final String prevCode = selectedHospcode, prevName = hospName, prevUrl = hospUrl;
      dialog.setOnCancelListener(d -> {
          selectedHospcode = prevCode;
          hospName = prevName;
          hospUrl = prevUrl;
      });
      filteredDistrictSpinner = dialog.findViewById(R.id.spinner1);
      hospSpinner = dialog.findViewById(R.id.spinner2);
      Button btnDone = dialog.findViewById(R.id.button1);
      Button btnCancel = dialog.findViewById(R.id.button2);

      // The dialog is shown only when the load succeeds. On failure the user sees a toast, no
      // dialog appears, and the hospital fields stay unchanged.
      getFilteredDistricts(ServiceUrl.stateCode, new DistrictLoadCallback() {
          @Override
          public void onComplete() {
              dialog.show();
              progressView.setVisibility(View.GONE);
          }
          @Override
          public void onError(String e) {
              progressView.setVisibility(View.GONE);
              Toast.makeText(RegistrationActivity.this, "Failed: " + e, Toast.LENGTH_SHORT).show();
          }
      });

      filteredDistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

              DistrictDetails filteredDistrictDetails = (DistrictDetails) filteredDistrictSpinner.getSelectedItem();
              // Hospitals are fetched only once a token is available, because getHospitalList
              // sends it as a bearer header.
              authRequest.checkAndRefreshToken(new TokenCallback() {
                  @Override
                  public void onTokenReceived(String at) {
                      // The id must parse as an int. -1 is mapped to 0, so id "-1" requests
                      // districtCode "0", while "12" stays "12".
                      int districtCode = Integer.parseInt(filteredDistrictDetails.getId());
                      districtCode = (districtCode == -1) ? 0 : districtCode;  // Set to 0 if -1
                      getHospitalList(String.valueOf(districtCode), at);
                  }
                  @Override
                  public void onError(String errorMessage) {
                      Log.e("API Error", errorMessage);
                  }
              });
              // Stored at once, before the hospital request answers. getDistricts later uses this
              // stored code to preselect the matching address district.
              hospitalDistrictId = filteredDistrictDetails.getId();
              msd.setDistrictCode(hospitalDistrictId);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {

          }
      });
      hospSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              HospitalLink hospitalLink = (HospitalLink) hospSpinner.getSelectedItem();
              // Setting a new non-empty hospital list selects its first item and calls this
              // listener too, so the shared fields follow the first hospital of a freshly loaded
              // district until the user picks another.
              selectedHospcode = hospitalLink.getHospCode();
              hospName=hospitalLink.getHospName();
              hospUrl=hospitalLink.gethospitalUrl();

          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {

          }
      });
      btnDone.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // dismiss, unlike cancel, does not fire the cancel listener, so the choice made in
              // the dialog is kept.
              dialog.dismiss();
              select_hospital.setText(hospName);
              msd.setHospitalType("ALL");
          }
      });

      // Cancel restores the hospital that was chosen before the dialog opened.
      btnCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dialog.cancel();
          }
      });
  }
    /**
     * Posts {"districtCode": id} with the bearer token and replaces the hospital spinner's list
     * with the returned array. On a failed request it installs an empty list and clears the
     * selected code and name, which blocks registration until another hospital loads.
     */
    private void getHospitalList(String districtId, String at) {
        ArrayList<HospitalLink> hospitalLinks = new ArrayList<>();

        Log.d("HospitalAPI", "Fetching hospital list for districtId: " + districtId);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("districtCode", districtId);
            Log.d("HospitalAPI", "Request JSON: " + jsonBody.toString());
        } catch (JSONException e) {
            Log.e("HospitalAPI", "JSON Exception while creating request body", e);
            // Without a body nothing is sent, and the spinner keeps its old list.
            return;
        }

        // JsonRequest needs parseNetworkResponse to turn the raw body into a JSONArray; that
        // override is supplied below. The request body is sent as a JSON string.
        JsonRequest<org.json.JSONArray> jsonRequest = new JsonRequest<org.json.JSONArray>(
                Request.Method.POST, ServiceUrl.getAllHospDtl, jsonBody.toString(),
                response -> {
                    Log.d("HospitalAPI", "Response received: " + response.toString());

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject object = response.getJSONObject(i);
                            HospitalLink hospitalLink = new HospitalLink();
                            // optInt yields 0 for a missing or non-numeric code, so such a
                            // hospital gets code "0" instead of being skipped. Missing names and
                            // URLs become empty strings.
                            hospitalLink.setHospCode(String.valueOf(object.optInt("hospitalCode")));
                            hospitalLink.setHospName(object.optString("hospitalName"));
                            hospitalLink.sethospitalUrl(object.optString("hospitalUrl"));

                            hospitalLinks.add(hospitalLink);
                            Log.d("HospitalAPI", "Parsed hospital: " + hospitalLink.getHospName() + " (" + hospitalLink.getHospCode() + ")");
                        } catch (JSONException e) {
                            Log.e("HospitalAPI", "JSON Exception while parsing hospital data", e);
                        }
                    }

                    // Update spinner
                    ArrayAdapter<HospitalLink> adapter = new ArrayAdapter<>(RegistrationActivity.this,
                            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, hospitalLinks);
                    hospSpinner.setAdapter(adapter);
                    Log.d("HospitalAPI", "Spinner updated with " + hospitalLinks.size() + " hospitals");

                }, error -> {
            Log.e("HospitalAPI", "API Error", error);
            hospSpinner.setAdapter(new ArrayAdapter<>(RegistrationActivity.this,
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, new ArrayList<HospitalLink>()));
            // An empty code fails the hospital check in registerUser, so the user must choose
            // again.
            selectedHospcode = "";
            hospName = "";
            Toast.makeText(RegistrationActivity.this, "Unable to load hospitals", Toast.LENGTH_SHORT).show();
        }) {

            @Override
            protected Response<org.json.JSONArray> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes using the charset named in the response headers. A body that is not
                    // a JSON array becomes a ParseError, and Volley delivers it to the error
                    // listener above.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                    Log.d("HospitalAPI", "Raw network response: " + jsonString);
                    return Response.success(new org.json.JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    Log.e("HospitalAPI", "Error parsing network response", e);
                    return Response.error(new ParseError(e));
                }
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + at);
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(this).addToRequestQueue(jsonRequest);
        Log.d("HospitalAPI", "API request added to queue");
    }
    /**
     * Loads the districts of the given state into the dialog's district spinner and reports
     * through the callback: onComplete after the adapter is set, onError on a parse or network
     * failure. The progress view shown here is hidden by the caller's callback, not by this
     * method.
     */
    private void getFilteredDistricts(String stateCode, DistrictLoadCallback callback) {
        progressView.setVisibility(View.VISIBLE);

        Log.d("getDistricts", "Fetching districts for stateId: " + stateCode);

        ArrayList<DistrictDetails> districtDetailsArrayList = new ArrayList<>();
        String requestUrl = ServiceUrl.getPatDistrictList + stateCode;
        Log.d("getDistricts", "Request URL: " + requestUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl,
                response -> {
                    Log.d("getDistricts", "Response received: " + response);

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        Log.d("getDistricts", "Parsed JSON Array, length: " + jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // getString throws on a missing ID or NAME. That aborts the whole list
                            // and reports a parsing error rather than showing a partial list.
                            String id = object.getString("ID");
                            String name = object.getString("NAME");
                            districtDetailsArrayList.add(new DistrictDetails(id, name));
                        }

                        ArrayAdapter<DistrictDetails> adapter = new ArrayAdapter<>(RegistrationActivity.this,
                                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, districtDetailsArrayList);
                        filteredDistrictSpinner.setAdapter(adapter);
                        Log.d("getDistricts", "District spinner updated with " + districtDetailsArrayList.size() + " items.");
                        // Called after the adapter is set, so the dialog opens with the loaded
                        // districts already in place.
                        callback.onComplete();

                    } catch (Exception e) {
                        Log.e("getDistricts", "Exception while parsing response", e);
                        callback.onError("Parsing error: " + e.getMessage());
                    }
                },
                error -> {
                    Log.e("getDistricts", "Volley error: " + error.toString());
                    AppUtilityFunctions.handleExceptions(error, this);
                    callback.onError("Volley error: " + error.toString());
                });

        stringRequest.setRetryPolicy(com.example.aiims_rx_creation.util.AppUtilityFunctions.customRetryPolicy);
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    /**
     * Lets selectHospital wait for the asynchronous district load before showing its dialog.
     */
    public interface DistrictLoadCallback {
        void onComplete();
        void onError(String e);
    }
    /**
     * Binds the form fields and wires the spinners. Gender, age unit and marital status map their
     * labels to the codes held in the fields above, and the state and district spinners chain into
     * getDistricts and the stored ids.
     */
    private void registrationFormInitializeViews() {
        edtPatName = findViewById(R.id.efname);
        eage = findViewById(R.id.eage);
        efathername = findViewById(R.id.fathername);
        emothername = findViewById(R.id.mothername);
        espousename = findViewById(R.id.spousename);
        emobile = findViewById(R.id.emobile);
        eemail = findViewById(R.id.eemail);
        edtAddress = findViewById(R.id.edt_address);
        Spinner sgender = findViewById(R.id.sgender);
        Spinner agemonth = findViewById(R.id.agemonth);
        Spinner maritalstatus = findViewById(R.id.maritalstatus);
        btnRegister = findViewById(R.id.btn_register);
        emobile.setEnabled(false);
        emobile.setText(msd.getMobileNo());

        String arGender[] = {"Select Gender", "Male", "Female", "Transgender"};
        String agemonths[] = {"Years", "Months", "Weeks", "Days"};
        String maritalfield[] = {"Select Marital Status", "Unmarried", "Divorced", "Married", "Other", "Separated", "Widow / Widower"};
        ArrayAdapter genderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arGender);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sgender.setAdapter(genderAdapter);
        // Starts at the placeholder code before any selection callback runs.
        genderId = "-1";
        sgender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder check is a separate if, so it resets the code to "-1" and the
                // chain below finds no match; every real label overwrites it.
                if (arGender[position].equalsIgnoreCase("Select Gender")) {
                    genderId = "-1";
                }
                if (arGender[position].equalsIgnoreCase("Male")) {
                    genderId = "M";
                } else if (arGender[position].equalsIgnoreCase("Female")) {
                    genderId = "F";
                } else if (arGender[position].equalsIgnoreCase("Transgender")) {
                    genderId = "T";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter agemonthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, agemonths);
        agemonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        agemonth.setAdapter(agemonthAdapter);
        // Years is the default and matches the spinner's first item, so an untouched spinner
        // sends, for example, "30 Yr".
        agemonthId = " Yr";
        agemonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (agemonths[position].equalsIgnoreCase("Years")) {
                    agemonthId = " Yr";
                } else if (agemonths[position].equalsIgnoreCase("Months")) {
                    agemonthId = " Mth";
                } else if (agemonths[position].equalsIgnoreCase("Weeks")) {
                    agemonthId = " Wk";
                } else if (agemonths[position].equalsIgnoreCase("Days")) {
                    agemonthId = " D";
                }
            }

            @Override

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter maritalAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, maritalfield);
        maritalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maritalstatus.setAdapter(maritalAdapter);
        maritalstatusId = "-1";
        maritalstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Codes do not follow list order: the item at index 3, Married, sends "2", and the
                // item at index 1, Unmarried, sends "1".
                if (maritalfield[position].equalsIgnoreCase("Select Marital Status")) {
                    maritalstatusId = "-1";
                }
                if (maritalfield[position].equalsIgnoreCase("Divorced")) {
                    maritalstatusId = "4";
                } else if (maritalfield[position].equalsIgnoreCase("Married")) {
                    maritalstatusId = "2";
                } else if (maritalfield[position].equalsIgnoreCase("Other")) {
                    maritalstatusId = "6";
                } else if (maritalfield[position].equalsIgnoreCase("Separated")) {
                    maritalstatusId = "5";
                } else if (maritalfield[position].equalsIgnoreCase("Unmarried")) {
                    maritalstatusId = "1";
                } else if (maritalfield[position].equalsIgnoreCase("Widow / Widower")) {
                    maritalstatusId = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sspinner = findViewById(R.id.sstate);
        districtSpinner = findViewById(R.id.sdistrict);
        // Binds the layout's hospital spinner; selectHospital later points this same field at the
        // dialog's spinner.
        hospSpinner = findViewById(R.id.hosplist);
        sspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Jump to the default state only on the first selection callback
                if (byDefaultState == 0) {
                    // ServiceUrl.stateCodeReg is passed as a list position, not as a state id.
                    sspinner.setSelection(ServiceUrl.stateCodeReg);
                    byDefaultState++;
                }

                // Each state selection requests that state's districts and records its id; the
                // district spinner is replaced when the response arrives.
                StateDetails stateDetails = (StateDetails) sspinner.getSelectedItem();
                getDistricts(stateDetails.getId());
                stateId = stateDetails.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DistrictDetails districtDetails = (DistrictDetails) districtSpinner.getSelectedItem();
                // Only records the id; districtId stays "-1" until a district list has loaded and
                // fired this listener.
                districtId = districtDetails.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Missing keys or bad JSON print a trace and show a message. The state spinner then stays
     * empty and no districts are ever requested.
     */
    private void getStates() {
        ArrayList<StateDetails> stateDetailsArrayList = new ArrayList<>();
        // Sends a POST with no parameters. Setting the adapter on success triggers the state
        // listener, which starts the first districts request.
        StringRequest getDistricts = new StringRequest(Request.Method.POST, ServiceUrl.urlstates, response -> {
            Log.i("getStates", "onResponse: " + response);
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String id = object.getString("ID");
                    String name = object.getString("NAME");
                    stateDetailsArrayList.add(new StateDetails(id, name));
                }

                sspinner.setAdapter(new ArrayAdapter<>(this, com.libizo.R.layout.support_simple_spinner_dropdown_item,
                        stateDetailsArrayList));
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to load states", Toast.LENGTH_SHORT).show();
            }
        }, error -> AppUtilityFunctions.handleExceptions(error, this));
        getDistricts.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(getDistricts);
    }

    /**
     * Loads the address district list for a state. If the hospital dialog stored a district code,
     * it preselects the district whose id equals that code; if none matches, the first district
     * stays selected.
     */
    private void getDistricts(String stateId) {
        ArrayList<DistrictDetails> districtDetailsArrayList = new ArrayList<>();
        StringRequest getStateRequest = new StringRequest(Request.Method.GET, ServiceUrl.urldistricts + stateId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                districtDetailsArrayList.clear();
                Log.i("getDistricts", "onResponse: " + response);

                try {

                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String id = object.getString("ID");
                        String name = object.getString("NAME");
                        districtDetailsArrayList.add(new DistrictDetails(id, name));
                    }
                    ArrayAdapter<DistrictDetails> districtDetailsArrayAdapter = new ArrayAdapter<DistrictDetails>(RegistrationActivity.this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, districtDetailsArrayList);
                    districtSpinner.setAdapter(districtDetailsArrayAdapter);

                    // Ids are compared as exact strings, so a stored "07" does not match "7".
                    String savedDistrictCode = msd.getDistrictCode();

                    // Null or empty means no district was picked in the hospital dialog, so the
                    // first item stays selected.
                    if (savedDistrictCode != null && !savedDistrictCode.isEmpty()) {
                        for (int i = 0; i < districtDetailsArrayList.size(); i++) {
                            DistrictDetails districtDetails = districtDetailsArrayList.get(i);
                            if (districtDetails.getId().equals(savedDistrictCode)) {
                                districtSpinner.setSelection(i);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, error -> AppUtilityFunctions.handleExceptions(error, this));
        getStateRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(getStateRequest);
    }

    /**
     * Posts the form as form parameters to the chosen hospital's registration service. On status
     * "1" it keeps the returned name, CR number, gender and age, obtains a token, and passes them
     * to InsertCrIntoCentricDB. The register button stays disabled while the request is in flight,
     * so a second tap cannot submit twice.
     */
    private void save(String patGender, String patName, String patCrNo, String email, String patMobileNo, String address, String patAge, String country_code, String district_code, String state_code, String fatherName, String motherName, String spouseName, String maritalStatus, String isPaymentDone, String isGatewayAvailable) {

        btnRegister.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        StringRequest genericAPI = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(this,hospUrl)+"/HISServices/service/NewRegistrationService/getCrNo", response -> {
            btnRegister.setEnabled(true);
            Log.i("PatRegistration", "onResponse: " + response);
            progressView.setVisibility(View.GONE);
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Any other status shows the failure message and leaves the form ready for
                    // another try; a reply missing expected keys goes to the catch below with the
                    // same message.
                    if (status.equals("1")) {
                        patName1 = jsonObject.getString("patName");
                        generatedCrno=jsonObject.getString("CrNo");
                        gender=jsonObject.getString("patGender");
                        age=jsonObject.getString("patAge");
                        // Shown again because the central insert still follows; that request's
                        // listeners hide it.
                        progressView.setVisibility(View.VISIBLE);
                        authRequest.checkAndRefreshToken(new TokenCallback() {
                            @Override
                            public void onTokenReceived(String at) {
                                String seatId="101";
                                // Sends the name, age and gender returned by the server rather
                                // than the typed ones, together with the mobile number passed to
                                // save.
                                InsertCrIntoCentricDB(generatedCrno,seatId,selectedHospcode,patName1,patMobileNo,age,gender);
                            }
                            @Override
                            public void onError(String errorMessage) {
                                progressView.setVisibility(View.GONE);
                                Log.e("API Error", errorMessage);
                            }
                        });
                    } else {
                        Toast.makeText(RegistrationActivity.this, getResources().getString(R.string.unable_to_register_patient), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    progressView.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(RegistrationActivity.this, getResources().getString(R.string.unable_to_register_patient), Toast.LENGTH_SHORT).show();
                    btnRegister.setEnabled(true);
                }

            }

        }, error -> {
            // Restores the button and hides progress so the user can retry after a network
            // failure.
            btnRegister.setEnabled(true);
            progressView.setVisibility(View.GONE);
            AppUtilityFunctions.handleExceptions(error, RegistrationActivity.this);

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("patGender", patGender);
                params.put("patName", patName);
                params.put("patCrNo", patCrNo);
                params.put("email", email);
                params.put("patMobileNo", patMobileNo);
                params.put("address", address);
                // Volley builds the body when it sends the request, so the hospital code is read
                // at that point, not when save was called.
                params.put("hospCode",selectedHospcode);
                // The unit suffix is joined here; for example, age "3" with Months selected
                // becomes "3 Mth".
                params.put("patAge", patAge + agemonthId);
                params.put("country_code", country_code);
                params.put("district_code", district_code);
                params.put("state_code", state_code);
                params.put("fatherName", fatherName);
                params.put("motherName", motherName);
                params.put("spouseName", spouseName);
                params.put("maritalStatus", maritalStatus);
                params.put("isPaymentDone", isPaymentDone);
                params.put("isGatewayAvailable", isGatewayAvailable);
                Log.i("PatRegistrationData", "onResponse: " + params);

                return params;
            }
        };

        MySingleton.getInstance(RegistrationActivity.this).addToRequestQueue(genericAPI);

    }
    /**
     * Sends the generated CR number with the hospital code, name, mobile number, age and gender as
     * JSON to the central service. On status 1 it stores the patient and hospital in shared data,
     * opens the summary screen with the same details, and closes this screen.
     */
    private void InsertCrIntoCentricDB(String crno,String seatId,String hosCode,String patName,String patMobileNo,String patAge,String patGender) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("puk", crno);
            jsonBody.put("seatId", seatId);
            jsonBody.put("hospitalCode", hosCode);
            jsonBody.put("patientName", patName);
            jsonBody.put("mobileNo", patMobileNo);
            jsonBody.put("age", patAge);
            jsonBody.put("gender", patGender);

            Log.i("InsertCrIntoCentricDB", "JSON Body: " + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    AppUtilityFunctions.getIp(this,hospUrl) + "/HisServicesMobileApp/centricService/insertCrnoCentral",
                    jsonBody,
                    response -> {
                        progressView.setVisibility(View.GONE);
                        Log.i("InsertCrIntoCentricDB", "Response: " + response.toString());
                        try {
                            int status = response.getInt("status");
                            String message = response.getString("message");

                            // Only status 1 stores anything; any other status shows the server's
                            // message and stores nothing.
                            if (status == 1) {
                                msd.setHospCode(selectedHospcode);
                                msd.setPatName(patName);
                                msd.setCrNo(crno);
                                msd.setHospName(hospName);
                                msd.setHospUrl(hospUrl);

                                Toast.makeText(RegistrationActivity.this, "Data inserted successfully.", Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(this, RegistrationSummaryActivity.class);
                                i.putExtra("name", patName);
                                i.putExtra("crno", crno);
                                i.putExtra("gender", patGender);
                                i.putExtra("age", patAge);
                                i.putExtra("hospCode", selectedHospcode);
                                i.putExtra("hospName",hospName);
                                startActivity(i);
                                // Finishing removes the form from the back stack, so pressing back
                                // on the summary screen does not return to it.
                                finish();
                            } else {
                                Toast.makeText(RegistrationActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RegistrationActivity.this, "Invalid response format", Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        progressView.setVisibility(View.GONE);
                        Log.e("InsertCrIntoCentricDB", "Error: " + error.toString());


                        // When the error carries a reply body, such as one sent with an HTTP error
                        // status, it is decoded as UTF-8 and shown. Timeouts and connection
                        // failures carry no reply and get the generic message.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String errorResponse = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            Log.e("InsertCrIntoCentricDB", "Server Error Response: " + errorResponse);
                            Toast.makeText(RegistrationActivity.this, "Server Error: " + errorResponse, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(RegistrationActivity.this, "Network error occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + msd.getToken());
                    headers.put("Content-Type", "application/json");
                    return headers;
                }
            };

            Log.i("InsertCrIntoCentricDB", "Sending API Request...");
            MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

        } catch (JSONException e) {
            Log.e("InsertCrIntoCentricDB", "JSON Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Gates submission in order: a chosen hospital, then a name, then an age, then
     * RegistrationValidation, and finally a consent dialog whose Proceed button calls save.
     */
    public void registerUser(View view) {


        String age = eage.getText().toString().trim();
        String efather = efathername.getText().toString().trim();
        String espouse = espousename.getText().toString().trim();
        String state = stateId;
        String district = districtId;
        String mobileNo = emobile.getText().toString();
        String email = eemail.getText().toString();

        String mother = emothername.getText().toString().trim();
        String patname = edtPatName.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();

        // An empty code or "-1" means no hospital has been chosen. A failed hospital load in the
        // dialog sets the code to empty, which leads here.
        if (selectedHospcode != null && !selectedHospcode.equalsIgnoreCase("") && !selectedHospcode.equalsIgnoreCase("-1")) {

            if (TextUtils.isEmpty(patname)) {
                edtPatName.setError("Please Enter Patient's Name");
                edtPatName.setFocusable(true);
                return;
            }
            if (TextUtils.isEmpty(age)) {
                eage.setError("Please Enter Patient's Age");
                eage.setFocusable(true);
                return;
            }
            RegistrationValidation rValidation = new RegistrationValidation(this, genderId, patname, "0", email, mobileNo, address, age, "IND", district, state, efather, mother, espouse, maritalstatusId, "0", "0");
            int flag = rValidation.checkValidation();
            // Only a result of 1 continues; any other result stops here with no further message
            // from this method.
            if (flag == 1) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText("I give consent to register and share data with " + hospName + ".");
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(checkBox);

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setView(linearLayout);

                dialog.setTitle("You're register with " + hospName);
                dialog.setMessage("Do you want to proceed?");
                patname=AppUtilityFunctions.capitalizeString(patname);
                String finalPatname = patname;
                dialog.setPositiveButton("Proceed", (dialogInterface, i) -> {
                    // Stored before the request is sent, so the chosen hospital persists even if
                    // registration later fails.
                    msd.setHospUrl(hospUrl);
                    msd.setHospCode(selectedHospcode);
                    save(genderId, finalPatname, "11", email, mobileNo, address, age, "IND", district, state, efather, mother, espouse, maritalstatusId, "0", "0");
                });
                dialog.setNegativeButton("Cancel", null);

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();

                // getButton is called after show, once the dialog has created its buttons. Proceed
                // starts disabled until the checkbox is ticked.
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setEnabled(false);

                // Proceed is only allowed once consent is given
                checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (checkBox.isChecked()) {
                        positiveButton.setEnabled(true);
                    } else {
                        positiveButton.setEnabled(false);
                    }
                });

            }

        } else {
            Toast.makeText(this, "Please Select Hospital", Toast.LENGTH_SHORT).show();
            select_hospital.requestFocus();

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's home arrow closes this screen the same way back does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
