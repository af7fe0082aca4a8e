package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.statewidegenericandroid.R;
import com.pdfview.PDFView;

import java.io.File;

/**
 * Shows a saved PDF (a prescription or a lab report) whose file path comes in the "imagepath"
 * extra.
 */
public class ViewPdfLabReportActivity extends AppCompatActivity {
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpdf);

        pdfView = findViewById(R.id.pdfView);
        pdfView.fromFile(new File(getIntent().getStringExtra("imagepath"))).show();
    }
}
