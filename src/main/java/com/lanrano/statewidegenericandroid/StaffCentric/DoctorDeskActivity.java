/*
 * Shows the hospital's web doctor desk for the stored seat inside a WebView. onCreate builds the
 * address once from the server base, the desk path and the seat id, and onBackPressed leaves the
 * screen only when the WebView has no earlier page.
 */
package com.lanrano.statewidegenericandroid.StaffCentric;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;

/**
 * OPD Lite, the older doctor desk: the hospital's web desk (HISDRDESK DoctorDeskAction) for the
 * signed-in seat, shown in a WebView.
 */
public class DoctorDeskActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_desk);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String seatId = new ManagingSharedData(this).getSeatId();
        webView.loadUrl(AppUtilityFunctions.getIp(this, "") + ServiceUrl.DoctorDeskUrl + seatId);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
