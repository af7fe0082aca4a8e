/*
 * Shows the ABHA address passed in the "phrAdress" extra and, on first creation, links it to the
 * patient's PIN through a GET request to the hospital URL held in the "abdmlinkConfirm" extra.
 * linkAbha reads the intent extras and hands them to ConfirmLinking, which shows the progress
 * card, queues a Volley request and parses the reply. A successful reply stores the ID through
 * ManagingSharedData, and a fully confirmed link removes "abdmlinkConfirm" from the intent. On
 * failure it shows a toast and, when "intentForLinking" is true, a dialog whose Retry runs
 * linkAbha again. linkingStatus POSTs a status check and calls ConfirmLinking only when the reply
 * says the PIN is unlinked.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResponseAbhaAddressCreationActivity extends AppCompatActivity {
    TextView textView;
    Button button;
    ManagingSharedData msd;
    CardView progressView;
    /**
     * Sent as the actionflag query parameter by both linkAbha and linkingStatus, which pass this
     * field unchanged.
     */
    private String ActionFlag = "1";
    /**
     * Read from the launching intent in onCreate (default false); it decides whether a failed link
     * also opens the Retry / Redirect to Home dialog or only shows a toast.
     */
    Boolean intentForLinking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityCollector so that finishAllExcept can close this screen;
        // onDestroy removes it again.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_response_abha_address_creation);

        //use of sharedprefrence class
        msd = new ManagingSharedData(this);



        textView =findViewById(R.id.Success);
        button = findViewById(R.id.materialSuccess);

        //For back arrow on action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Intent intent =getIntent();
        // The same "phrAdress" extra is read again in linkAbha and sent to the server as the ABHA
        // ID.
        String phrAddres = intent.getStringExtra("phrAdress");
        textView.setText("Your ABHA Address is created Successfully: " + phrAddres);


        //get intent data
        intentForLinking = getIntent().getBooleanExtra("intentForLinking",false);

        progressView = findViewById(R.id.progressBarCardView);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity registered with ActivityCollector except
                // LoginWithABHAAddress, so the user lands back on that screen.
                ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
            }
        });


        // Linking begins without any user action, on the first creation of this screen.
        if (savedInstanceState == null) {
            // A recreated activity (for example after rotation) has a non-null bundle, so the link
            // request is not sent a second time.
            linkAbha();
        }

    }


    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow behaves like the done button instead of returning to the
        // previous screen.
        ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Posts crno, hospcode and healthId as form parameters; isNewUSer is not sent here but is
     * forwarded to ConfirmLinking as its isTrue value.
     */
    private void linkingStatus(String url, String AbhaID, String crno, String hospCode, String isNewUSer) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("linkingStatus", "onResponse: " + response);
                try {
                    JSONObject resObj = new JSONObject(response);
                    String result = resObj.getString("result");

                    // Only this exact reply text, compared case-insensitively, leads on to
                    // linking; any other result is shown to the user as a toast.
                    if (result.equalsIgnoreCase("PIN No. not Link with any ABHA ID")) {
                        String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
                        String crnumber = getIntent().getStringExtra("crno");
                        String moblno = getIntent().getStringExtra("mobileno");
                        String hospcode = getIntent().getStringExtra("abdmlinkHosCode");
                        String verifyedusingmethod = getIntent().getStringExtra("authMethod");
                        ABHAProfile profile = (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
                        Address address = (Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");

                        if (abdmlinkConfirm != null) {
                            // The birth date is built by joining day, month and year with hyphens
                            // in that order, and it is sent as the yob parameter.
                            ConfirmLinking(abdmlinkConfirm, profile.getFullName(), AbhaID, (profile.getDayOfBirth() + "-" + profile.getMonthOfBirth() + "-" + profile.getYearOfBirth()), moblno, address.getAddressLine(), address.getStateName(), address.getDistrictName(), profile.getGender(), crnumber, ActionFlag, verifyedusingmethod, isNewUSer, hospcode);
                        }

                    }else{
                        Toast.makeText(ResponseAbhaAddressCreationActivity.this, result, Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramV = new HashMap<>();
                paramV.put("crno", crno);
                paramV.put("hospcode", hospCode);
                paramV.put("healthId", AbhaID);
                return paramV;
            }
        };

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000,2,1f));

        // Volley delivers both callbacks on the main thread, so they can touch views and show
        // toasts directly.
        MySingleton.getInstance(ResponseAbhaAddressCreationActivity.this).addToRequestQueue(stringRequest);
    }


    /**
     * Reads the extras fresh on each call, so once a successful link has removed
     * "abdmlinkConfirm", later calls (such as Retry) send nothing. It always passes "true" as
     * isTrue.
     */
    public void linkAbha(){
        String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
        String crnumber = getIntent().getStringExtra("crno");
        String moblno = getIntent().getStringExtra("mobileno");
        String hospcode =getIntent().getStringExtra("abdmlinkHosCode");
        String verifyedusingmethod = getIntent().getStringExtra("authMethod");
        String AbhaID = getIntent().getStringExtra("phrAdress");

        ABHAProfile profile = (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        Address address = (Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");

        // When "abdmlinkConfirm" is present, the "ABHA_PROFILE" and "ADDRESS_DETAILS" extras must
        // also be present, because their getters are called without a null check.
        if(abdmlinkConfirm !=null)
        {
            ConfirmLinking(abdmlinkConfirm,profile.getFullName(),AbhaID,(profile.getDayOfBirth()+"-"+profile.getMonthOfBirth()+"-"+profile.getYearOfBirth()), moblno,address.getAddressLine(), address.getStateName(), address.getDistrictName(), profile.getGender(), crnumber, ActionFlag, verifyedusingmethod, "true", hospcode);
        }
    }

    /**
     * hospUrl must already end with the query prefix for the health ID, because healthid is
     * appended straight after it. Every value is passed through Uri.encode, so an address such as
     * "ab@sbx" is sent as "ab%40sbx".
     */
    public void ConfirmLinking(final String hospUrl, final String name, final String healthid, final String yob, final String mobileNo, final String address, final String stateName, final String distName, final String gender, final String crno, final String actionFlag, final String verifyBy, final String isNewUSerOrOthers, final String hospCode) {
        // The progress card is hidden again on every exit path: success, parse error and network
        // error.
        progressView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, hospUrl + Uri.encode(healthid) + "&mobileNo=" + Uri.encode(mobileNo) + "&name=" + Uri.encode(name) + "&yob=" + Uri.encode(yob) + "&gender=" + Uri.encode(gender) + "&address=" + Uri.encode(address) + "&state=" + Uri.encode(stateName) + "&district=" + Uri.encode(distName) + "&crno=" + Uri.encode(crno) + "&actionflag=" + Uri.encode(actionFlag) + "&authMode=" + Uri.encode(verifyBy) + "&isTrue=" + Uri.encode(isNewUSerOrOthers) + "&hospcode=" + Uri.encode(hospCode), response -> {
            Log.d("ConfirmLinking", response);
            Log.d("ConfirmLinking1", hospUrl + "&actionflag=" + actionFlag);
            try {

                // Hidden before parsing starts, so a reply that fails to parse still leaves the
                // card hidden.
                progressView.setVisibility(View.GONE);


                JSONObject jsonObjectStatusMess = new JSONObject(response);
                // Only "1" counts as success. "0" and any other status get the same failure toast
                // and the same optional dialog.
                String statuscode = jsonObjectStatusMess.getString("status_code");
                if (statuscode.equalsIgnoreCase("1")) {

                    // The ID is saved as soon as the status is "1", before the inner result is
                    // checked, so it is stored even when that result is not "1".
                    msd.setNdhmHealthId(healthid);


                    // The "message" field holds JSON encoded as a string, so it is parsed a second
                    // time to read "result".
                    String linkStatus = jsonObjectStatusMess.getString("message");
                    JSONObject jsonObjects = new JSONObject(linkStatus);
                    String result = jsonObjects.getString("result");
                    if (result.equalsIgnoreCase("1")) {
                        // Dropping this extra means that a later linkAbha call finds it null and
                        // sends no second request.
                        getIntent().removeExtra("abdmlinkConfirm");
                        Toast.makeText(ResponseAbhaAddressCreationActivity.this, "ABHA is successfully linked with Your PIN Number", Toast.LENGTH_SHORT).show();
                        Log.d("ConfirmLinking", "ABHA is successfully linked with Your PIN Number");

                    } else {
                        Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                        Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");

                        // Without the linking flag, a failure ends with the toast and no dialog.
                        if(intentForLinking){
                            linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                        }
                    }
                } else if (statuscode.equalsIgnoreCase("0")) {
                    Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                    Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                    if(intentForLinking){
                        linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                    }

                }else {
                    Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                        Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                    if(intentForLinking){
                        linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                    }
                }
            } catch (Exception e) {
                // Reached when a field is missing or the reply or message is not valid JSON; it is
                // treated as a failed link.
                progressView.setVisibility(View.GONE);
                Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                if(intentForLinking){
                    linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                }
            }

        }, volleyError -> {
            // Called once Volley gives up, after the retry policy's attempts are used up or on an
            // error response.
            progressView.setVisibility(View.GONE);
            Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
            if(intentForLinking){
                linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
            }
        });

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000,2,1f));
        MySingleton.getInstance(ResponseAbhaAddressCreationActivity.this).addToRequestQueue(stringRequest);
    }

    private void linkingFailedABHAAlert(String message) {
        // Wrapped in runOnUiThread so the dialog is always built on the main thread, whoever calls
        // this method.
        runOnUiThread(() -> {
            // Showing a dialog on a finishing or destroyed activity would fail because its window
            // is gone, so that case is logged and skipped.
            if (!isFinishing() && !isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ResponseAbhaAddressCreationActivity.this);
                builder.setMessage(message);

                builder.setCancelable(true);

                builder.setPositiveButton(
                        "Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Retry runs the whole linking path again; another failure opens a
                                // new dialog.
                                linkAbha();

                            }
                        });

                builder.setNegativeButton(
                        "Redirect to Home",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Goes back to the login screen in the same way as the done
                                // button.
                                ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);

                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            } else {
                Log.w("ABHA", "Activity not valid. Skipping dialog.");
            }
        });
    }


}
