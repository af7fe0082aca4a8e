/*
 * Confirms a newly created ABHA address to the user and, when the launching screen supplied a
 * confirm-link URL, links that address to the patient's hospital record. onCreate shows the
 * address and, on first creation, calls linkAbha, which gathers patient details from the intent
 * extras and hands them to ConfirmLinking. ConfirmLinking sends one GET request and routes each
 * outcome either to storing the linked id or to a failure toast. When intentForLinking is set,
 * failures also open a dialog whose Retry repeats linkAbha. Redirect to Home, the Up arrow and the
 * success button end the flow through ActivityCollector.finishAllExcept, with LoginWithABHAAddress
 * as the exception.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
    /**
     * linkAbha sends this value as the actionflag query value. ConfirmLinking's parameter of the
     * same name shadows this field, so inside that method the argument is what gets logged and
     * sent.
     */
    private String ActionFlag = "1";
    CardView progressView;
    /**
     * Read from the launching intent in onCreate. Only when it is true do linking failures add the
     * Retry/Home dialog on top of the toast; otherwise a failure shows just the toast.
     */
    Boolean intentForLinking = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy, so the collector can close this screen
        // together with the others when finishAllExcept runs.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_response_abha_address_creation);
        textView = (TextView) findViewById(R.id.Success);
        button = (Button) findViewById(R.id.materialSuccess);
        progressView=findViewById(R.id.progressBarCardView);
        msd=new ManagingSharedData(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra key is spelled "phrAdress" and must match the sender exactly. linkAbha reads
        // the same key to get the ABHA id it sends.
        String phrAddress = getIntent().getStringExtra("phrAdress");
        textView.setText("Your ABHA Address is created Successfully: "+phrAddress);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the registration flow by finishing the collected screens except
                // LoginWithABHAAddress; the Up arrow and the dialog's Redirect to Home do the
                // same.
                ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
            }
        });
        intentForLinking=getIntent().getBooleanExtra("intentForLinking",false);
        // Linking starts on the first creation of this screen, with isTrue sent as "true".
        if (savedInstanceState == null) {
            // Skipping this when savedInstanceState is non-null, as after a rotation, keeps a
            // configuration change from sending a second linking request.
            linkAbha("true");
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
    /**
     * Posts crno, hospcode and healthId as form fields and reads "result" from the JSON reply.
     * Only the exact text "PIN No. not Link with any ABHA ID" (case ignored) goes on to
     * ConfirmLinking, using AbhaID as the id and the patient details from the intent. Any other
     * result is shown as a toast, and isNewUser is passed through as ConfirmLinking's isTrue.
     */
    private void linkingStatus(String url, String AbhaID,String crNo,String hosCode,String isNewUser) {
        StringRequest jsonObjectRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("linkingStatus", "onResponse: "+response);
                try {
                    JSONObject obj = new JSONObject(response);
                    String result=obj.getString("result");
                    if (result.equalsIgnoreCase("PIN No. not Link with any ABHA ID")){
                        String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
                        // This local crNo comes from the intent extra and shadows the parameter;
                        // the parameter is what getParams sends.
                        String crNo=getIntent().getStringExtra("crno");
                        String mobileno=getIntent().getStringExtra("mobileno");
                        String abdmlinkHosCode=getIntent().getStringExtra("abdmlinkHosCode");
                        String authMethod=getIntent().getStringExtra("authMethod");
                        ABHAProfile abhaProfile= (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
                        Address address=(Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");
                        if (abdmlinkConfirm!=null) {
                            ConfirmLinking(abdmlinkConfirm, abhaProfile.getFullName(), AbhaID, abhaProfile.getDayOfBirth()+"-"+abhaProfile.getMonthOfBirth()+"-"+abhaProfile.getYearOfBirth(), mobileno, address.getAddressLine(), address.getStateName(), address.getDistrictName(), abhaProfile.getGender(), crNo, ActionFlag, authMethod, isNewUser, abdmlinkHosCode);
                        }
                    }else {
                        Toast.makeText(ResponseAbhaAddressCreationActivity.this,result,Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A non-JSON body or a missing "result" key ends here with only a stack trace
                    // and no toast.
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("crno",crNo);
                params.put("hospcode",hosCode);
                params.put("healthId",AbhaID);
                return params;
            }
        };
        jsonObjectRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Does nothing unless the intent still carries abdmlinkConfirm. ConfirmLinking removes that
     * extra after a successful link, so a later Retry finds it null and sends nothing. When the
     * extra is present, ABHA_PROFILE and ADDRESS_DETAILS are dereferenced, so those extras must
     * also be supplied.
     */
    public void linkAbha(String isNewUser){
        String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
        String crNo=getIntent().getStringExtra("crno");
        String mobileno=getIntent().getStringExtra("mobileno");
        String abdmlinkHosCode=getIntent().getStringExtra("abdmlinkHosCode");
        String authMethod=getIntent().getStringExtra("authMethod");
        ABHAProfile abhaProfile= (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
        Address address=(Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");
        String phrAddress = getIntent().getStringExtra("phrAdress");
        if (abdmlinkConfirm!=null) {
            // Date of birth is joined day-month-year with hyphens and sent as yob. For example,
            // values 7, 4 and 1991 produce "7-4-1991".
            ConfirmLinking(abdmlinkConfirm, abhaProfile.getFullName(),phrAddress, abhaProfile.getDayOfBirth()+"-"+abhaProfile.getMonthOfBirth()+"-"+abhaProfile.getYearOfBirth(), mobileno, address.getAddressLine(), address.getStateName(), address.getDistrictName(), abhaProfile.getGender(), crNo, ActionFlag, authMethod, isNewUser, abdmlinkHosCode);
        }
    }
    /**
     * Shows the progress card, then sends a GET whose URL is abdmlinkConfirm followed directly by
     * the encoded abhaId, so that string must already end where the id value belongs. The other
     * values follow as named, Uri.encode-escaped query parameters, and the progress card is hidden
     * again on the response path and on the error path.
     */
    public void ConfirmLinking(String abdmlinkConfirm, String patName, String abhaId, String patDob,
                               String mobileNo,String patAddress,String patState,String patDistrict,
                               String patGender,String patCrNo,String ActionFlag,String authMode,String isTrue,String abdmlinkHosCode)

    {
        progressView.setVisibility(View.VISIBLE);
        StringRequest stringRequest=new StringRequest(Request.Method.GET, abdmlinkConfirm+Uri.encode(abhaId)+"&mobileNo="+Uri.encode(mobileNo)+"&name="+Uri.encode(patName)+"&yob="+Uri.encode(patDob)+"&gender="+Uri.encode(patGender)+"&address="+Uri.encode(patAddress)+"&state="+Uri.encode(patState)+"&district="+Uri.encode(patDistrict)+"&crno="+Uri.encode(patCrNo)+"&actionflag="+Uri.encode(ActionFlag)+"&authMode="+Uri.encode(authMode)+"&isTrue="+Uri.encode(isTrue)+"&hospcode="+Uri.encode(abdmlinkHosCode), response -> {
            Log.d("ConfirmLinking", response);
            Log.d("ConfirmLinking1", "actionflag="+ActionFlag);
            try {
                progressView.setVisibility(View.GONE);
                JSONObject jsonObject=new JSONObject(response);
                String statusCode = jsonObject.getString("status_code");
                // A link counts as made only when status_code is "1" and the "message" field,
                // itself a JSON string parsed a second time, has result "1". For example,
                // {"status_code":"1","message":"{\"result\":\"1\"}"} succeeds. Status "1" with
                // result "0", status "0", any other code, or a parse failure all fall to the same
                // failure handling.
                if (statusCode.equalsIgnoreCase("1")) {
                    String message = jsonObject.getString("message");
                    JSONObject obj1 = new JSONObject(message);
                    String result = obj1.getString("result");
                    if (result.equalsIgnoreCase("1")) {
                        // Stores the linked id through ManagingSharedData, then drops
                        // abdmlinkConfirm from the intent so linkAbha will not link again from
                        // this screen.
                        msd.setNdhmHealthId(abhaId);
                        getIntent().removeExtra("abdmlinkConfirm");
                        Toast.makeText(ResponseAbhaAddressCreationActivity.this, "ABHA is successfully linked with Your PIN Number", Toast.LENGTH_SHORT).show();
                        Log.d("ConfirmLinking", "ABHA is successfully linked with Your PIN Number");
                    } else {
                        Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                        Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                        if (intentForLinking)
                            linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                    }
                } else if (statusCode.equalsIgnoreCase("0")){
                    Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                    Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                    if (intentForLinking)
                        linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                } else {
                    Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                    Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                    if (intentForLinking)
                        linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
                }
            } catch (Exception e) {
                // Reached when the body is not JSON or lacks status_code, message or result, and
                // handled like a failed link.
                progressView.setVisibility(View.GONE);
                Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
                Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
                if (intentForLinking)
                    linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
            }
        }, error ->{
            // Network errors and HTTP error statuses arrive here once Volley stops retrying, and
            // are handled like a failed link.
            progressView.setVisibility(View.GONE);
            Toast.makeText(ResponseAbhaAddressCreationActivity.this, "Unable to link ABHA with Your PIN Number. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.d("ConfirmLinking", "Unable to link ABHA with Your PIN Number. Please try again later.");
            if (intentForLinking)
                linkingFailedABHAAlert("Unable to link ABHA with Your PIN Number. Please try again later.");
        });
        // Both requests use the same CustomRetryPolicy arguments and go on the shared MySingleton
        // request queue, so their response lambdas run later, after this method has returned.
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }
    private void linkingFailedABHAAlert(String message) {
        // Posts to the UI thread and checks isFinishing and isDestroyed because the response can
        // arrive after the user has left. Showing a dialog on a finished activity fails with a bad
        // window token.
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                AlertDialog.Builder build = new AlertDialog.Builder(this);
                build.setMessage(message);
                build.setCancelable(true);
                build.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Retry repeats the whole linkAbha path with isTrue "true". If an earlier
                        // success removed abdmlinkConfirm, nothing is sent.
                        linkAbha("true");
                    }
                });
                build.setNegativeButton("Redirect to Home", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ActivityCollector.finishAllExcept(LoginWithABHAAddress.class);
                    }
                });
                AlertDialog alert = build.create();
                alert.show();
            } else Log.w("ABHA", "Activity not valid \u2014 skipping alert.");
        });
    }
}
