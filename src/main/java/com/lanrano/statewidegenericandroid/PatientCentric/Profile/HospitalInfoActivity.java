/*
 * Shows the current hospital's name, address, email and phone, fetched from a server. onCreate
 * binds the views, styles the progress view and starts getHospitalInfo. That method posts the
 * hospital code held in ManagingSharedData and fills the four text views from the JSON array that
 * comes back. Both the success and error paths hide the progress view, and on a network error or
 * bad JSON the views keep their layout text. Tapping the phone view hands its displayed text to
 * the dialer.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Profile;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;

import java.util.HashMap;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;
import net.bohush.geometricprogressview.TYPE;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalInfoActivity extends AppCompatActivity {
    private ManagingSharedData msd;

    private AppCompatTextView hospname;
    private AppCompatTextView hospaddress;
    private AppCompatTextView hospemailid;
    private AppCompatTextView hospphoneno;
    /**
     * Set to GONE by both the response listener and the error listener; this class never makes it
     * visible again.
     */
    GeometricProgressView progressView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalinfo);
        msd = new ManagingSharedData(this);
        progressView =  findViewById(R.id.progress_view);
        progressView.setType(TYPE.KITE);
        progressView.setNumberOfAngles(10);
        progressView.setColor(Color.parseColor("#FF9F00"));
        hospname=(AppCompatTextView)findViewById(R.id.hospname);
        hospaddress=(AppCompatTextView)findViewById(R.id.hospadd);
        hospemailid=(AppCompatTextView)findViewById(R.id.hospemail);
        hospphoneno=(AppCompatTextView)findViewById(R.id.hospphone);
        // The request is asynchronous and its listener writes into the four text views, so they
        // must be bound before this call.
        getHospitalInfo();

        hospphoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = hospphoneno.getText().toString();
                // Remove hyphens
                phoneNumber = phoneNumber.replaceAll("-", "");
                // ACTION_DIAL opens the dialer with the number filled in, so the user confirms the
                // call. The number is taken from the displayed text, so whatever the view holds, NA
                // included, goes into the tel: URI.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                Uri number = Uri.parse("tel:" + phoneNumber);
                dialIntent.setData(number);
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
            }
        });

    }

    /**
     * Posts hospcode to the hospitalinfo endpoint on the host that getIp returns, and expects a
     * JSON array of hospital objects in reply.
     */
    private void getHospitalInfo() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppUtilityFunctions.getIp(this, null) + "/HISServices/service/genericService/hospitalinfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("getHospitalInfo", "onResponse: " + response);
                        progressView.setVisibility(View.GONE);
                        try {
                            // A reply that is not a JSON array throws here. The exception is only
                            // printed, so the views keep their current text.
                            JSONArray jsonArray = new JSONArray(response);
                            // Each element overwrites the same four views, so with several
                            // elements the last one is what stays on screen; an empty array
                            // changes nothing.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject hospitalObject = jsonArray.getJSONObject(i);
                                String hospitalName,hospitalAddress,hospitalPhone,hospitalEmail = "NA";
                                // Each field is read in its own try block, so a missing key sets
                                // only that field to NA and the rest of the record is still shown.
                                try {
                                    hospitalName = hospitalObject.getString("hospName");
                                } catch (Exception e) {
                                    hospitalName = "NA";
                                }
                                try {
                                    hospitalAddress = hospitalObject.getString("hospAddr");
                                } catch (Exception e) {
                                    hospitalAddress = "NA";
                                }
                                try {
                                    hospitalPhone = hospitalObject.getString("hospPhone");
                                } catch (Exception e) {
                                    hospitalPhone = "NA";
                                }
                                try {
                                    hospitalEmail= hospitalObject.getString("hospEmail");
                                } catch (Exception e) {
                                    hospitalEmail = "NA";
                                }
                                hospname.setText(hospitalName);
                                hospaddress.setText(hospitalAddress);
                                hospemailid.setText(hospitalEmail);
                                // Lets any link spans in the email text respond to taps.
                                hospemailid.setMovementMethod(LinkMovementMethod.getInstance());
                                hospphoneno.setText(hospitalPhone);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("error", "onErrorResponse: " + error);
                progressView.setVisibility(View.GONE);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The code is read from shared data when Volley asks for the body, not when the
                // request object is built.
                params.put("hospcode", msd.getHospCode());
                return params;
            }

        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        // The request goes onto the queue held by MySingleton. Volley delivers the listeners on
        // the main thread, which is why they update views directly.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

}
