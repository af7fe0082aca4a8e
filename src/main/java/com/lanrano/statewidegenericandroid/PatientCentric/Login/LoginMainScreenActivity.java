/*
 * Runs the patient login by mobile number and OTP (one-time password). On start it may send an
 * already set-up user straight to a later screen. Otherwise it checks the number, requests an OTP,
 * and then posts an AES-encrypted request to verify the OTP. Every network call first goes through
 * authRequest.checkAndRefreshToken, and only its callback passes the bearer token on to sendOtp,
 * login or GetCrListFromMobileNo. One button serves both steps, and its label decides which step a
 * tap runs. After a successful check, the records linked to the number are fetched, and the user
 * goes to SelectCrActivity if any exist or to RegistrationActivity if none do.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norrodor.sovary.qrscanner.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.AESUtils;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;
import com.lanrano.statewidegenericandroid.util.TokenCallback;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.google.android.material.textfield.TextInputLayout;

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

public class LoginMainScreenActivity extends AppCompatActivity {
    private Button btnLogin;
    private EditText edtMobileNumber, edtOtp;
    private LinearLayout llMobileLayout, llOTPLayout, staffMobileLayout;
    private TextView tvReEnterMobileNumber, tvTimer, tvnrp;
    TextView tvTnc;
    private String mobile, strOtp;
    TextInputLayout textInputLayout;

    ManagingSharedData msd;
    GeometricProgressView progressView;
    AuthenticationSingleton authRequest;

    CardView progressBar;

    int loginType = 5;
    List<CrMapping> crMappingList = new ArrayList<>();
    /**
     * Kept as a field so startOtpTimer can cancel a running countdown before starting a new one,
     * which stops two timers from writing to tvTimer at once.
     */
    CountDownTimer otpTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main_screen);
        msd=new ManagingSharedData(this);
        // Set on every creation of this screen, before any routing decision is made.
        msd.setFirstTimeRun(true);

        ManagingSharedData msd = new ManagingSharedData(this);

        authRequest=new AuthenticationSingleton(this);



        staffMobileLayout=findViewById(R.id.staff_view);

        // Routing on the saved login module. When a branch starts another activity it calls
        // finish, but onCreate still runs to the end and binds the views below.
        try {
            String m = msd.getWhichModuleToLogin();
            if (m.equalsIgnoreCase("patientlogin") && !msd.getHospUrl().isEmpty()) {
                if (msd.getCrNo().equalsIgnoreCase("")) {
                    // A patient with a saved hospital URL but no chosen CR number must pick one
                    // before reaching the main screen.
                    startActivity(new Intent(this, SelectCrActivity.class));
                    finish();
                } else if(msd.getHospUrl().equalsIgnoreCase("")){
                    startActivity(new Intent(this, HospitalSelectionActivity.class));
                    finish();
                }else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else if (m.equalsIgnoreCase("nurselogin") || m.equalsIgnoreCase("doctorlogin")) {
                // The nurse and doctor modules go to LoginDrDesk and pass the "fromLoginScreen"
                // extra as a string.
                Intent i = new Intent(this, LoginDrDesk.class);
                i.putExtra("fromLoginScreen", "true");
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnLogin=findViewById(R.id.btn_login);
        tvTimer=findViewById(R.id.tv_timer);
        textInputLayout=findViewById(R.id.textInputLayout);
        // Enabling errors up front lets the later setError calls show their message under the
        // mobile field.
        textInputLayout.setErrorEnabled(true);
        tvTnc=findViewById(R.id.tv_tnc);
        tvnrp=findViewById(R.id.tv_nrp);

        // The terms text comes from a string resource that holds HTML markup, so it is rendered
        // rather than shown raw.
        tvTnc.setText(Html.fromHtml(this.getResources().getString(R.string.tv_tnc)));

        progressView = findViewById(R.id.progress_view);
        progressView.setType(TYPE.KITE);
        progressView.setNumberOfAngles(10);
        progressView.setColor(Color.parseColor("#FF9F00"));

        edtMobileNumber = findViewById(R.id.edt_mobile_no);
        edtOtp = findViewById(R.id.edt_otp);

        llMobileLayout = findViewById(R.id.ll_mobile_no);
        llOTPLayout = findViewById(R.id.ll_otp);

        tvReEnterMobileNumber = findViewById(R.id.tv_reenter_mobileno);

        // Takes the user back to the mobile-number step. Restoring the patient label matters,
        // because btnLogin reads the label to decide whether the next tap requests an OTP.
        tvReEnterMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llOTPLayout.setVisibility(View.GONE);
                llMobileLayout.setVisibility(View.VISIBLE);

                btnLogin.setText(R.string.login_as_patient);
            }
        });
    }

    /**
     * Opens the staff login without the "fromLoginScreen" extra and closes this screen.
     */
    public void doctorLogin(View v) {
        Intent intent = new Intent(this, LoginDrDesk.class);
        startActivity(intent);
        finish();
    }

    /**
     * Click handler for the single login button. The label picks the action: the patient label
     * validates the number and requests an OTP, and any other label (for example "Login", which
     * sendOtp sets) submits the OTP.
     */
    public void btnLogin(View view) {

        mobile = edtMobileNumber.getText().toString();

        // A case-insensitive match against this literal. handleLoginError sets the same text, so
        // after an error the button returns to requesting an OTP.
        if (btnLogin.getText().toString().equalsIgnoreCase("Login as Patient")) {
            // The checks run in order and the first failure wins. For "0987654321" the length is
            // 10 but the first character is '0', so the "remove 0" message shows. For "5123456789"
            // the first character '5' is below '6', so the "should begin with 6, 7, 8 or 9" error
            // shows.
            if (mobile.length() == 0) {
                textInputLayout.setError("Mobile number can't be empty.");
            } else if (mobile.length() != 10) {
                textInputLayout.setError("Mobile number should be of 10 digits!");
            } else if (mobile.charAt(0) == '0') {
                textInputLayout.setError("Please remove 0 before mobile number and enter the 10 digit mobile number!");
            } else if (mobile.charAt(0) < '6') {
                textInputLayout.setError("Mobile number should begin with 6, 7, 8 or 9!");
            } else {


                progressView.setVisibility(View.VISIBLE);
                // The OTP is requested only after a valid token arrives. If fetching the token
                // fails, the spinner is hidden and the error is only logged.
                authRequest.checkAndRefreshToken(new TokenCallback() {
                    @Override
                    public void onTokenReceived(String token) {
                        // Handle the valid token
                        sendOtp(mobile, token);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Handle error
                        progressView.setVisibility(View.GONE);
                        Log.e("API Error", errorMessage);

                    }
                });


            }

        } else {
            progressView.setVisibility(View.VISIBLE);
            authRequest.checkAndRefreshToken(new TokenCallback() {
                @Override
                public void onTokenReceived(String token) {
                    // Disabled while the verification request is in flight. Both the success and
                    // the error handler of login turn it back on.
                    btnLogin.setEnabled(false);
                    login(mobile, edtOtp.getText().toString(), token);
                    // The field is cleared once the OTP has been read, so a retry needs a fresh
                    // entry.
                    edtOtp.setText("");
                }

                @Override
                public void onError(String errorMessage) {
                    // Handle error
                    progressView.setVisibility(View.GONE);
                    Log.e("API Error", errorMessage);

                }
            });

        }
    }

    /**
     * Asks OTPService for an OTP for this number, passing ServiceUrl.smsFlag and the token. On
     * success it switches to the OTP layout, hides the staff section, relabels the button "Login"
     * and restarts the resend countdown. On failure it shows the service's message and leaves the
     * layout unchanged.
     */
    private void sendOtp(String mobile, String token) {
        progressView.setVisibility(View.VISIBLE);

        new OTPService(this).requestOTP(mobile, ServiceUrl.smsFlag, token, new OTPService.OTPResponseListener() {
            @Override
            public void onSuccess(String otp) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "OTP Sent: " + otp, Toast.LENGTH_SHORT).show();
                edtOtp.setVisibility(View.VISIBLE);
                btnLogin.setEnabled(true);

                llOTPLayout.setVisibility(View.VISIBLE);
                llMobileLayout.setVisibility(View.GONE);
                staffMobileLayout.setVisibility(View.INVISIBLE);
                btnLogin.setText("Login");
                startOtpTimer(); // Restart timer
            }

            @Override
            public void onError(String errorMessage) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a 180-second countdown and turns tvTimer into a "Resend OTP" link when it ends.
     */
    private void startOtpTimer() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        // Removes any earlier resend listener, so the label cannot be tapped while the countdown
        // runs.
        tvTimer.setOnClickListener(null);
        otpTimer = new CountDownTimer(180 * 1000, 1000) { // 180 sec timer
            public void onTick(long millisUntilFinished) {
                tvTimer.setVisibility(View.VISIBLE);
                // Splits the remaining time into whole minutes and seconds. For example, 125000 ms
                // gives 125 s, which is 2 minutes and 5 seconds, shown as "Resend OTP in 02:05".
                long minutes = (millisUntilFinished / 1000) / 60;
                long seconds = (millisUntilFinished / 1000) % 60;
                tvTimer.setText(String.format("Resend OTP in %02d:%02d", minutes, seconds));
            }

            public void onFinish() {
                tvTimer.setVisibility(View.VISIBLE);
                tvTimer.setText("Resend OTP");
                // A resend fetches a new token and calls sendOtp with the number stored in the
                // mobile field. On success this restarts the timer and clears this listener again.
                tvTimer.setOnClickListener(view -> {
                    progressView.setVisibility(View.VISIBLE);
                    authRequest.checkAndRefreshToken(new TokenCallback() {
                        @Override
                        public void onTokenReceived(String token) {
                            // Handle the valid token
                            sendOtp(mobile, token);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // Handle error
                            progressView.setVisibility(View.GONE);
                            Log.e("API Error", errorMessage);

                        }
                    });
                });
            }

        }.start();
    }


    /**
     * Verifies the OTP by posting the JSON {mobileNo, umid: "", otp} to the registration endpoint.
     * The JSON is encrypted with AESUtils and sent as the raw request body. A valid reply leads on
     * to GetCrListFromMobileNo.
     */
    private void login(String mobileNo, String otp, String token) {
        progressView.setVisibility(View.VISIBLE);
        List<CrMapping> crMappingList = new ArrayList<>();

        try {
            Log.d("LoginDebug", "Starting login with mobile: " + mobileNo);

            JSONObject jsonRequestObj = new JSONObject();
            jsonRequestObj.put("mobileNo", mobileNo);
            jsonRequestObj.put("umid", "");
            jsonRequestObj.put("otp", otp);

            String encryptedRequestBody = AESUtils.encrypt(jsonRequestObj.toString(), getApplicationContext());

            Log.d("LoginDebug", "Encrypted Request Body: " + encryptedRequestBody);

            // If encryption gives null, the method stops here and no request is queued.
            if (encryptedRequestBody == null) {
                Log.e("LoginError", "Encryption failed: AESUtils returned null. Private key may be missing.");
                Toast.makeText(this, "Encryption failed. Please try again later.", Toast.LENGTH_LONG).show();
                progressView.setVisibility(View.GONE);
                return;
            }

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    ServiceUrl.getRegisteredPatientPreviousRegistrations,
                    response -> {
                        btnLogin.setEnabled(true);

                        Log.d("LoginDebug", "API response received");

                        try {
                            ManagingSharedData msd = new ManagingSharedData(this);

                            JSONObject resultObj = new JSONObject(response);
                            Log.d("LoginDebug", "Raw API Response: " + response);

                            // optString returns "" for a missing key, so a reply without "valid"
                            // counts as a failed login and shows its message, or "No message" if
                            // it has none.
                            String valid = resultObj.optString("valid");
                            String encryptedData = resultObj.optString("encryptedData");
                            String message = resultObj.optString("message", "No message");

                            Log.d("LoginDebug", "valid: " + valid + ", message: " + message);

                            // Only "1" counts as success. The decrypted payload must contain a
                            // "patientdetails" array, otherwise getJSONArray throws and the catch
                            // resets the screen. The array's contents are only logged.
                            if ("1".equals(valid)) {
                                String decryptedData = AESUtils.decrypt(encryptedData, getApplicationContext());

                                if (decryptedData == null) {
                                    throw new Exception("Decryption failed: possibly due to missing key or corrupted data.");
                                }

                                Log.d("LoginDebug", "Decrypted API Response received");

                                JSONObject decryptedJson = new JSONObject(decryptedData);
                                JSONArray jsonArray = decryptedJson.getJSONArray("patientdetails");

                                Log.d("LoginDebug", "Patient details array length: " + jsonArray.length());

                                progressView.setVisibility(View.VISIBLE);
                                // A second token check runs before the record lookup. The mobile
                                // number is saved to shared data only once that token arrives.
                                authRequest.checkAndRefreshToken(new TokenCallback() {
                                    @Override
                                    public void onTokenReceived(String token) {
                                        Log.d("LoginDebug", "Token received");
                                        msd.setMobileNo(mobileNo);
                                        GetCrListFromMobileNo(mobileNo, token);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        progressView.setVisibility(View.GONE);
                                        Log.e("LoginDebug", "Token error: " + errorMessage);
                                    }
                                });
                                // Returning here skips the spinner-hiding line below, so the
                                // progress view stays on until GetCrListFromMobileNo answers.
                                return;

                            } else {
                                Log.w("LoginDebug", "Login failed with message: " + message);
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("LoginDebug", "Exception during response handling", e);
                            handleLoginError();
                        }

                        progressView.setVisibility(View.GONE);
                    },
                    error -> {
                        Log.e("LoginDebug", "Volley error during login", error);
                        progressView.setVisibility(View.GONE);
                        handleErrorResponse(error, this);
                        btnLogin.setEnabled(true);
                    }) {

                @Override
                public byte[] getBody() {
                    try {
                        if (encryptedRequestBody != null) {
                            return encryptedRequestBody.getBytes("UTF-8");
                        } else {
                            Log.e("LoginDebug", "getBody(): Encrypted request body is null.");
                            return null;
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e("LoginDebug", "getBody(): Encoding error", e);
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    Log.d("LoginDebug", "Request headers with bearer token");
                    // The token captured from the caller's callback is sent as a Bearer
                    // credential.
                    headers.put("Authorization", "Bearer " + token);
                    headers.put("Content-Type", "application/json");
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            // The verification request and the record lookup use the same retry settings.
            stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
            Log.d("LoginDebug", "Adding request to queue...");
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            Log.e("LoginDebug", "Exception in login()", e);
            handleLoginError();
        }
    }

    /**
     * Puts the UI back in the mobile-number step with the staff section visible. The label must
     * stay exactly "Login as Patient" so that btnLogin's text check sends the next tap down the
     * OTP-request path.
     */
    private void handleLoginError() {
        llOTPLayout.setVisibility(View.GONE);
        llMobileLayout.setVisibility(View.VISIBLE);
        staffMobileLayout.setVisibility(View.VISIBLE);
        btnLogin.setEnabled(true);
        btnLogin.setText("Login as Patient");

    }

    /**
     * Opens MainActivity with the "fromLoginScreen" flag but does not finish, so Back returns to
     * this screen.
     */
    public void btnHealthWorkerLogin(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromLoginScreen", "true");
        startActivity(intent);
    }

    /**
     * Back is always consumed here and handled by exitByBackKey instead of the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns a Volley error into a message for the user. It picks a default by error type, then
     * replaces it with the server's "message" field when the response body is JSON that contains
     * one.
     */
    private void handleErrorResponse(VolleyError error, Context context) {
        String errorMessage;

        // These are tested before NetworkError. In Volley, NoConnectionError is a subclass of
        // NetworkError, so testing it later would give it the more generic text.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            errorMessage = "Network error. Please check your internet connection.";
        } else if (error instanceof AuthFailureError) {
            errorMessage = "Authentication failed. Please check your credentials.";
        } else if (error instanceof ServerError) {
            errorMessage = "Server error. Please try again later.";
        } else if (error instanceof NetworkError) {
            errorMessage = "Network issue detected. Please check your connection.";
        } else if (error instanceof ParseError) {
            errorMessage = "Response parsing error. Please report this issue.";
        } else {
            errorMessage = "An unknown error occurred.";
        }

        // Check if the error contains a response with a message
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                String errorData = new String(error.networkResponse.data, "UTF-8");
                JSONObject errorObj = new JSONObject(errorData);
                if (errorObj.has("message")) {
                    errorMessage = errorObj.getString("message");
                }
            } catch (Exception e) {
                Log.e("API Error", "Error parsing error response: " + e.getMessage());
            }
        }

        Log.e("API Error", errorMessage);
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the exit confirmation only when the framework fragment back stack is empty. Otherwise
     * the back press does nothing, because onKeyDown has already consumed it.
     */
    protected void exitByBackKey() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            new AlertDialog.Builder(this)
                    .setMessage("Do you want to exit application?")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                }
                            }).show();
        }
    }

    /**
     * POSTs the mobile number as a form parameter and expects a JSON array of record objects. Each
     * object becomes a CrMapping stored in the crMappingList field, and the result decides the
     * next screen.
     */
    private void GetCrListFromMobileNo(String mobileNo, String token) {
        progressView.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, ServiceUrl.getCrMappedWithNumber,
                response -> {
                    progressView.setVisibility(View.GONE);  // Hide loading view
                    Log.d("CR_Mapping_Response", response);

                    try {
                        // Convert response string to JSON array
                        JSONArray jsonArray = new JSONArray(response);
                        // Cleared first so that repeating the lookup never adds to records from an
                        // earlier reply.
                        crMappingList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // optString fills any missing key with "", so a partial object still
                            // produces a CrMapping rather than failing.
                            CrMapping crMapping = new CrMapping(
                                    jsonObject.optString("patientName"), // patientName
                                    jsonObject.optString("mobileNo"),     // mobileNo
                                    jsonObject.optString("puk"),          // puk
                                    jsonObject.optString("isValid"),      // isValid
                                    jsonObject.optString("entryDate"),    // entryDate
                                    jsonObject.optString("seatId"),       // seatId
                                    jsonObject.optString("hospitalCode"), // hospCode
                                    jsonObject.optString("hospitalUrl"),  // hospUrl
                                    jsonObject.optString("hospitalName")  // hospName
                            );


                            crMappingList.add(crMapping);
                        }

                        // If any record exists, the list is passed as a Parcelable extra to
                        // SelectCrActivity and this screen closes. An empty array opens
                        // RegistrationActivity without finishing, so Back returns here.
                        if (crMappingList.size() > 0) {
                            Intent regIntent = new Intent(this, SelectCrActivity.class);
                            regIntent.putParcelableArrayListExtra("crList", new ArrayList<>(crMappingList));
                            startActivity(regIntent);
                            finish();
                        } else {
                            startActivity(new Intent(this, RegistrationActivity.class));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressView.setVisibility(View.GONE);
                        Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    error.printStackTrace();
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(this, "Network Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {

            // Supplies the form body, since getBody is not overridden for this request.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobileNo", mobileNo);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };


        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy( 5000, 2, 1.0f ) );

        MySingleton.getInstance(this).addToRequestQueue(request);
    }


}
