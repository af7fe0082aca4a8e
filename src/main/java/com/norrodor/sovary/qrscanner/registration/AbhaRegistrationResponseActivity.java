/*
 * Shows the outcome of creating or finding an ABHA profile passed in the intent, and on first
 * creation asks a server to link that ABHA to a PIN number with a GET request built from profile
 * and address extras. onCreate fills the views, then calls linkAbha with "true" or "false" from
 * the NEW_USER extra. linkAbha calls ConfirmLinking only while the "abdmlinkConfirm" extra is
 * present. ConfirmLinking parses a nested JSON reply; on success it stores the health id and
 * removes that extra, and on any failure it shows a toast and, when intentForLinking is set, a
 * Retry dialog that calls linkAbha again. Registration with ActivityCollector lets cancel and up
 * navigation finish every collected activity except the login screen.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.model.ABHAProfile;
import com.norrodor.sovary.qrscanner.model.Address;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;
import com.norrodor.sovary.qrscanner.util.AppUtilityFunctions;
import com.norrodor.sovary.qrscanner.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AbhaRegistrationResponseActivity extends AppCompatActivity {
    TextView resultTextView1;
    Button cancelButton;
    TextView abhaNoView;
    TextView abhaaddressView;
    TextView NameView;
    TextView GenderView;
    TextView dobView;
    ABHAProfile abhaProfile;
    ManagingSharedData msd;
    CardView progressView;
    /**
     * Read from the "intentForLinking" extra. Only when true do linking failures open the Retry
     * dialog; otherwise they only show a toast.
     */
    Boolean intentForLinking = false;
    /**
     * Sent as the actionflag query value on every ConfirmLinking call and never changed in this
     * class.
     */
    private String ActionFlag = "1";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Set from the NEW_USER extra. It decides whether "true" or "false" is sent as isTrue, both on
     * the first attempt and on each retry.
     */
    boolean isNewUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_abha_registration_response);
        msd = new ManagingSharedData(this);
        resultTextView1 = findViewById(R.id.resultTextView1);
        abhaNoView = findViewById(R.id.abhaNoView);
        abhaaddressView = findViewById(R.id.abhaaddressView);
        NameView = findViewById(R.id.NameView);
        GenderView = findViewById(R.id.GenderView);
        dobView = findViewById(R.id.dobView);
        cancelButton = findViewById(R.id.btn_cancel);
        progressView = findViewById(R.id.progressBarCardView);
        intentForLinking = getIntent().getBooleanExtra("intentForLinking", false);
        // The profile must be present: every view update below dereferences it.
        abhaProfile = (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        isNewUser = getIntent().getBooleanExtra("NEW_USER", false);
        // Shows the date as day-month-year, e.g. 5, 7, 1990 becomes "5-7-1990". ConfirmLinking
        // reads this TextView back as yob, so this line must run before linkAbha, and changing the
        // format changes the request.
        dobView.setText(abhaProfile.getDayOfBirth() + "-" + abhaProfile.getMonthOfBirth() + "-" + abhaProfile.getYearOfBirth());
        if (isNewUser){
            resultTextView1.setText("Your Abha Profile is SuccessFully Created");
            // savedInstanceState is null only on a fresh start, so the link request is not sent
            // again when the activity is recreated.
            if (savedInstanceState == null)
                linkAbha("true");
        }else{
            if (savedInstanceState == null)
                linkAbha("false");
            if (abhaProfile.getHealthIdNumber().equalsIgnoreCase("null")){
                resultTextView1.setText("Your ABHA Profile is Already Exists\nPlease Login");
            }else{
                resultTextView1.setText("Your ABHA Profile is Already Exists\nPlease Login");
            }
        }

        NameView.setText(abhaProfile.getFirstName()+" "+abhaProfile.getMiddleName()+" "+abhaProfile.getLastName());
        abhaNoView.setText(abhaProfile.getPhrAddress());
        abhaaddressView.setText(abhaProfile.getHealthIdNumber());
        // Any code other than "M" or "F", e.g. "O", shows as Other. A null gender throws here.
        if (abhaProfile.getGender().equals("M")) {
            GenderView.setText("Male");
        } else if (abhaProfile.getGender().equals("F")) {
            GenderView.setText("Female");
        } else {
            GenderView.setText("Other");
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes every activity registered with ActivityCollector except the login screen.
                ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
        return true;
    }

    /**
     * Posts crno, hospcode and healthId as form parameters. If the "result" field equals "PIN No.
     * not Link with any ABHA ID" (ignoring case), it rereads the intent extras and calls
     * ConfirmLinking just as linkAbha does. Any other result is shown as a toast, and network
     * errors are only printed.
     */
    private void linkingStatus(String url, String AbhaID, String crNo, String hosCode, String isNewUser) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("linkingStatus", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    if (result.equalsIgnoreCase("PIN No. not Link with any ABHA ID")) {
                        String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
                        String crno = getIntent().getStringExtra("crno");
                        String mobileno = getIntent().getStringExtra("mobileno");
                        String abdmlinkHosCode = getIntent().getStringExtra("abdmlinkHosCode");
                        String authMethod = getIntent().getStringExtra("authMethod");
                        abhaProfile = (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
                        Address addresServiceDetails = (Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");
                        // ADDRESS_DETAILS is dereferenced without a check, so it must be present
                        // whenever abdmlinkConfirm is.
                        if (abdmlinkConfirm != null)
                            ConfirmLinking(abdmlinkConfirm, AbhaRegistrationResponseActivity.this.abhaProfile.getFullName(), AbhaRegistrationResponseActivity.this.abhaProfile.getPhrAddress(), dobView.getText().toString(), mobileno, addresServiceDetails.getAddressLine(), addresServiceDetails.getStateName(), addresServiceDetails.getDistrictName(), AbhaRegistrationResponseActivity.this.abhaProfile.getGender(), crno, ActionFlag, authMethod, isNewUser, abdmlinkHosCode);
                    } else {
                        Toast.makeText(AbhaRegistrationResponseActivity.this, result, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("crno", crNo);
                params.put("hospcode", hosCode);
                params.put("healthId", AbhaID);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * The "abdmlinkConfirm" extra serves both as the base URL for ConfirmLinking and as the switch
     * that enables linking.
     */
    public void linkAbha(String isNewUser) {
        String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
        String crno = getIntent().getStringExtra("crno");
        String mobileno = getIntent().getStringExtra("mobileno");
        String abdmlinkHosCode = getIntent().getStringExtra("abdmlinkHosCode");
        String authMethod = getIntent().getStringExtra("authMethod");
        abhaProfile = (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        Address addresServiceDetails = (Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");
        // After a successful link removes the extra, this check fails and a later call does
        // nothing.
        if (abdmlinkConfirm != null)
            ConfirmLinking(abdmlinkConfirm, this.abhaProfile.getFullName(), this.abhaProfile.getPhrAddress(), dobView.getText().toString(), mobileno, addresServiceDetails.getAddressLine(), addresServiceDetails.getStateName(), addresServiceDetails.getDistrictName(), this.abhaProfile.getGender(), crno, ActionFlag, authMethod, isNewUser, abdmlinkHosCode);
    }

    // URL-encodes a query value; a null value is sent as "null"
    private static String encodeParam(String value) {
        try {
            // UTF-8 is always available, so the catch only guards the checked exception. Spaces
            // become "+" and "&" becomes "%26", so "A & B" is sent as "A+%26+B" and cannot split
            // the query.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * The healthId value is appended to url without a key, so url must already end with the start
     * of the query and the healthId parameter name followed by "=". Every other value gets its own
     * "&key=" prefix.
     */
    public void ConfirmLinking(String url, String name, String healthId, String yob, String mobileNo, String address, String stateName, String districtName, String gender, String crno, String actionFlag, String authMode, String isNewUser, String hospcode) {
        // Stays visible until one of the paths below hides it: the status branch, the catch, or
        // the error listener.
        progressView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url + encodeParam(healthId) + "&mobileNo=" + encodeParam(mobileNo) + "&name=" + encodeParam(name) + "&yob=" + encodeParam(yob) + "&gender=" + encodeParam(gender) + "&address=" + encodeParam(address) + "&state=" + encodeParam(stateName) + "&district=" + encodeParam(districtName) + "&crno=" + encodeParam(crno) + "&actionflag=" + encodeParam(actionFlag) + "&authMode=" + encodeParam(authMode) + "&isTrue=" + encodeParam(isNewUser) + "&hospcode=" + encodeParam(hospcode),
                response -> {
                    Log.d("ConfirmLinking", response);
                    Log.d("ConfirmLinking1", "actionflag=" + actionFlag);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A status_code of "1" only means the call went through. Whether linking
                        // succeeded is decided by the nested result.
                        String statusCode = jsonObject.getString("status_code");
                        progressView.setVisibility(View.GONE);
                        if (statusCode.equalsIgnoreCase("1")) {
                            String result = jsonObject.getString("message");
                            // The "message" field holds JSON as text, e.g. {"result":"1"}, so it
                            // is parsed a second time.
                            JSONObject jsonObject1 = new JSONObject(result);
                            String result1 = jsonObject1.getString("result");
                            if (result1.equalsIgnoreCase("1")) {
                                // Stores the linked health id in shared data only on a nested
                                // result of "1".
                                msd.setNdhmHealthId(healthId);
                                // Removing the extra makes later linkAbha calls, such as a Retry,
                                // skip ConfirmLinking.
                                getIntent().removeExtra("abdmlinkConfirm");
                                Toast.makeText(this, "ABHA is successfully linked with Your PIN Number", Toast.LENGTH_SHORT).show();
                                Log.d("ConfirmLinking", "ABHA is successfully linked with Your PIN Number");
                            } else {
                                Toast.makeText(this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                                Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                                if (intentForLinking)
                                    linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                            }
                        } else if (statusCode.equalsIgnoreCase("0")) {
                            Toast.makeText(this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                            Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                            if (intentForLinking)
                                linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                        } else {
                            Toast.makeText(this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                            Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                            if (intentForLinking)
                                linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                        }
                    } catch (Exception e) {
                        progressView.setVisibility(View.GONE);
                        Toast.makeText(this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                        Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                        if (intentForLinking)
                            linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                    }
                }, error -> {
            // Reached when the request fails after the retry policy gives up. The user sees the
            // same failure toast and dialog as for a rejected link.
            progressView.setVisibility(View.GONE);
            Toast.makeText(this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
            if (intentForLinking)
                linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
        });
        // Uses the same retry policy values as the other requests in these activities.
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void linkingFailedABHAAlert(String message) {
        runOnUiThread(() -> {
            // The callback can arrive after the activity has closed, and showing a dialog on a
            // finishing or destroyed window can fail, so the alert is skipped.
            if (isFinishing() || isDestroyed()) {
                Log.w("ABHA", "linkingFailedABHAAlert: Skipped — Activity not valid");
                return;
            }
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Uses the same isTrue value as the first attempt. The retry goes through
                    // linkAbha, so it rereads the extras.
                    if (isNewUser) {
                        linkAbha("true");
                    } else {
                        linkAbha("false");
                    }
                }
            });
            alertDialogBuilder.setNegativeButton("Redirect to Home", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Abandons linking and returns to the login screen by closing all other
                    // collected activities.
                    ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        });
    }


}
