/*
 * Fetches a profile card as a Base64-encoded PDF using the token passed in the intent, decodes it
 * and shows it in a PDF viewer. onCreate reads the token, shows a progress dialog and starts the
 * request. The Volley response listener parses the JSON reply and passes the "base64String" field
 * to generateBase64AbhaCard, which decodes it and hands the bytes to displayPDF. The progress
 * dialog is the only shared state, and both the success and error listeners dismiss it.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.MySingleton;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AbhaCardActivity extends AppCompatActivity {
    /**
     * Must be created and shown before getProfileCardPdf queues the request, because both Volley
     * listeners call dismiss on it.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abha_card);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extras must exist and hold "jass". Its value is sent as the X-Token header, and a
        // missing extras bundle throws here.
        String token = getIntent().getExtras().getString("jass");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.show();
        getProfileCardPdf(token);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * Posts to the card endpoint with only headers set. Volley delivers either listener on the
     * main thread, so the listeners can touch views and the dialog directly.
     */
    private void getProfileCardPdf(String token){
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://health-records.example/hip/phr/profile/phr/getCardPdf", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A reply without "base64String" throws JSONException, which lands in the
                    // catch and shows a toast. The dialog has already been dismissed by then.
                    String base64pdf = jsonObject.getString("base64String");

                    generateBase64AbhaCard(base64pdf);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AbhaCardActivity .this, "Unable to get Abha Card Please try Again later1", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(AbhaCardActivity.this, "Something went wrong Please try Again later", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces Volley's default headers with exactly these two entries.
                Map<String,String> params=new HashMap<>();
                params.put("X-Token",token);
                params.put("Content-Type","application/json");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void generateBase64AbhaCard(String base64pdf){
        try {

            // An invalid Base64 string throws IllegalArgumentException. It is caught below and
            // only printed, so the viewer stays empty with no message to the user.
            byte[] pdfAsBytes = Base64.decode( base64pdf , Base64.DEFAULT);

            displayPDF(pdfAsBytes);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void displayPDF(byte[] pdfAsBytes) {
        PDFView pdfView = findViewById(R.id.pdfView);
        pdfView.documentFitsView();
        pdfView.fromBytes(pdfAsBytes)
                // Set to false to disable swipe gestures
                .enableSwipe(false)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                // Set the default page to be the first page
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        pdfView.getTop();

                        pdfView.fitToWidth();
                    }
                })
                // Load the PDF
                .load();
    }

}
