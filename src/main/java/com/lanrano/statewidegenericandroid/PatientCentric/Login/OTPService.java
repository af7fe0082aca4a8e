/*
 * Sends a mobile number and SMS flag as a JSON POST to the OTP endpoint and reports the result
 * through OTPResponseListener. requestOTP shows a blocking progress dialog, builds the body and
 * queues a Volley request that carries a bearer-token header. Each outcome dismisses the dialog
 * before calling the listener. A reply whose status is "1" goes to onSuccess with the server's
 * msg, and every other outcome goes to onError, including transport errors and replies that cannot
 * be read.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norrodor.sovary.qrscanner.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OTPService {
    private static final String API_URL = ServiceUrl.getOTPFromMobileNo;
    private Context context;
    /**
     * Refers to the dialog from the latest requestOTP call, and the callbacks dismiss whichever
     * dialog it refers to when they run.
     */
    private ProgressDialog progressDialog;

    /**
     * onSuccess receives the server's msg, and onError receives either the server's msg or a fixed
     * text describing a local or transport failure.
     */
    public interface OTPResponseListener {
        void onSuccess(String message);
        void onError(String message);
    }

    public OTPService(Context context) {
        this.context = context;
    }

    public void requestOTP(String mobileNo, int smsFlag, String token, OTPResponseListener listener) {
        Log.d("OTPService", "Starting OTP request");
        Log.d("OTPService", "Mobile No: " + mobileNo + ", SMS Flag: " + smsFlag);

        // Show progress dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Requesting OTP...");
        // The dialog is not cancelable, so it stays up until a callback or the body-building
        // failure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("mobileNo", mobileNo);
            requestBody.put("smsFlag", smsFlag);
            Log.d("OTPService", "Request Body: " + requestBody.toString());
        } catch (Exception e) {
            // If building the body throws, nothing is queued and the listener gets onError right
            // after the dialog closes.
            Log.e("OTPService", "Error creating JSON request body", e);
            progressDialog.dismiss();
            listener.onError("Error creating request");
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                API_URL,
                requestBody,
                response -> {
                    progressDialog.dismiss();
                    Log.d("OTPService", "Raw Response: " + response.toString());

                    try {
                        // The response is re-parsed from its text, and getString throws when msg
                        // or status is absent, which lands in the catch below as onError;
                        // getString also coerces a numeric status, so 1 and "1" both match.
                        JSONObject jsonResponse = new JSONObject(response.toString());
                        String msg = jsonResponse.getString("msg");
                        String status = jsonResponse.getString("status");

                        Log.d("OTPService", "Parsed Response - Status: " + status + ", Msg: " + msg);

                        if (status.equals("1")) {
                            listener.onSuccess(msg);
                        } else {
                            listener.onError(msg);
                        }
                    } catch (Exception e) {
                        Log.e("OTPService", "Error parsing response", e);
                        listener.onError("Error parsing response");
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    String errorMessage;
                    // Timeout and no-connection are tested before NetworkError because
                    // NoConnectionError is a subclass of NetworkError in Volley, so moving that
                    // test later would give it the generic network message.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        errorMessage = "Network issue, please try again!";
                    } else if (error instanceof AuthFailureError) {
                        errorMessage = "Authentication error!";
                    } else if (error instanceof ServerError) {
                        errorMessage = "Server error, please try again!";
                    } else if (error instanceof NetworkError) {
                        errorMessage = "Network error, check your connection!";
                    } else if (error instanceof ParseError) {
                        errorMessage = "Response parsing error!";
                    } else {
                        errorMessage = "Error requesting OTP";
                    }

                    Log.e("OTPService", "Volley Error: " + error.toString(), error);
                    listener.onError(errorMessage);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };

        // Replaces Volley's default retry policy with the app's custom policy, built with 5000, 2
        // and 1f.
        jsonObjectRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));

        Log.d("OTPService", "Adding request to queue: " + API_URL);
        // The request is only queued here, so requestOTP returns at once and the listener is
        // called later from the callbacks.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }
}
