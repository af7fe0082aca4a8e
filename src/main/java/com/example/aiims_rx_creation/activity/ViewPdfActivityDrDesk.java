/*
 * Displays a PDF report in the embedded pdfView and lets the user share it. The Base64 text comes
 * from DataStoreSingleton, and the reportType and entryFrom extras come from the intent.
 * saveAndOpenPdf decodes the text, writes it under myReports in the app's external documents
 * folder and records the path in filePath. The share button and the permission callback both read
 * that field, so sharing works only after a write has begun. Both the back button and system back
 * return to DashboardActivity in a cleared task when entryFrom is CreateRx; otherwise they just
 * finish.
 */
package com.example.aiims_rx_creation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.ActivityViewpdfDrDeskBinding;
import com.example.aiims_rx_creation.util.DataStoreSingleton;

import java.io.File;
import java.io.FileOutputStream;

public class ViewPdfActivityDrDesk extends AppCompatActivity {

    /**
     * Inflated in onCreate; pdfView, backButton and shareButton are all reached through it.
     */
    private ActivityViewpdfDrDeskBinding binding;

    private String base64;
    private String reportType;
    private String entryFrom;
    /**
     * Path of the written PDF. It stays null until saveAndOpenPdf opens its output stream, and the
     * share button treats null or empty as nothing to share.
     */
    private String filePath;
    /**
     * Matched in onRequestPermissionsResult to resume a share that waited for the user's answer.
     */
    private static final int REQUEST_CODE_PERMISSION_READ_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding=ActivityViewpdfDrDeskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // The PDF bytes come from the singleton, not the intent; the extras only gate this step
        // and supply the file name and origin. With no extras nothing is written, filePath stays
        // null and pdfView stays empty.
        if (intent.getExtras() != null) {
            base64 = DataStoreSingleton.getInstance().getBase64PDF();
            reportType = intent.getStringExtra("reportType");
            entryFrom = intent.getStringExtra("entryFrom");

            saveAndOpenPdf(base64, reportType);
        }

        binding.backButton.setOnClickListener(view -> {
            // Check if entryFrom is not null and equals "CreateRx"
            if (entryFrom != null && entryFrom.equalsIgnoreCase("CreateRx")) {
                // Navigate to DashboardActivity
                Intent dashBoardIntent = new Intent(ViewPdfActivityDrDesk.this, DashboardActivity.class);
                // Clearing the task leaves the dashboard as the only screen, so back from there
                // cannot return to this viewer.
                dashBoardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dashBoardIntent.putExtra("fetchAllData", false); // Pass the data
                startActivity(dashBoardIntent);
            }
            // Finish the current activity
            finish();
        });

        binding.shareButton.setOnClickListener(view -> {
            try {
                // A failed decode returns before filePath is set, so that case shows the
                // share_file message here instead of sharing.
                if (filePath != null && !filePath.isEmpty()) {
                    shareFile(filePath);
                } else {
                    Toast.makeText(this, R.string.share_file, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // Share file method
    private void shareFile(String filePath) {
        // Only the storage read permission decides whether sharing goes ahead now or waits for the
        // permission result: READ_MEDIA_IMAGES from Android 13, as PatientDetailsActivity asks,
        // where READ_EXTERNAL_STORAGE is no longer granted.
        String readStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // If not granted, the share is deferred: onRequestPermissionsResult calls performFileShare
        // with the same filePath field once the user allows it.
        if (ContextCompat.checkSelfPermission(ViewPdfActivityDrDesk.this, readStorage) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ViewPdfActivityDrDesk.this, new String[]{readStorage}, REQUEST_CODE_PERMISSION_READ_STORAGE);
        } else {
            performFileShare(filePath);
        }
    }

    private void performFileShare(String filePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);

        // Checks the disk rather than trusting filePath, because filePath is assigned before the
        // bytes are written.
        if (file.exists()) {
            share.setType("application/pdf");

            try {
                // getUriForFile throws if the authority does not match a provider declared in the
                // manifest, or if the file lies outside that provider's configured paths; the
                // catch below turns either case into a toast.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.lanrano.tamilnadu.provider", file);
                // These grants let the receiving app open the content URI without holding a
                // storage permission of its own.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");

                startActivity(Intent.createChooser(share, "Share File"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error sharing file: " + e.getMessage(), Toast.LENGTH_LONG).show();
                Log.d("pdfshare", "Response: " + e.getMessage());
            }
        } else {
            Toast.makeText(this, "File does not exist at path: " + filePath, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_READ_STORAGE:
                // An empty grantResults array, as happens when the request is interrupted, is
                // handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    performFileShare(filePath);
                } else {
                    Toast.makeText(ViewPdfActivityDrDesk.this, "Permission denied to read your External storage", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * System back follows the same CreateRx rule as the on-screen back button, so both exits land
     * on the same screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Check if entryFrom is not null and equals "CreateRx"
        if (entryFrom != null && entryFrom.equalsIgnoreCase("CreateRx")) {
            // Navigate to DashboardActivity
            Intent dashBoardIntent = new Intent(ViewPdfActivityDrDesk.this, DashboardActivity.class);
            dashBoardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dashBoardIntent.putExtra("fetchAllData", false); // Pass the data
            startActivity(dashBoardIntent);
        }
        // Finish the current activity
        finish();
    }

    /**
     * Writes base64Pdf to myReports/<reportType>.pdf and shows it. For example, reportType "Rx"
     * gives .../Documents/myReports/Rx.pdf; a second Rx report overwrites the first, and a null
     * reportType gives null.pdf.
     */
    private void saveAndOpenPdf(String base64Pdf, String reportType) {
        // Define the file path with a .pdf extension
        File myDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "myReports");
        String filesPath = myDirectory.getPath() + "/" + reportType + ".pdf";

        // Decode the Base64 PDF string into a byte array
        byte[] pdfBytes;
        try {
            // Malformed Base64 throws IllegalArgumentException, and the method returns before any
            // file is written or filePath is set.
            pdfBytes = Base64.decode(base64Pdf, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e("saveAndOpenPdf", "Base64 decoding error: " + e.getMessage(), e);
            Toast.makeText(this, "Error decoding PDF data.", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if (!myDirectory.exists()) {
                // A failed mkdirs is only logged; the FileOutputStream below then throws, and the
                // outer catch reports it.
                if (!myDirectory.mkdirs()) {
                    Log.d("saveAndOpenPdf", "Failed to create directory");
                }
            }

            // Write the PDF data to the file
            try (FileOutputStream myOutputStream = new FileOutputStream(filesPath, false)) { // Note: 'false' to overwrite
                // Set before write and flush, so filePath names the file even if writing then
                // throws.
                filePath = filesPath;
                myOutputStream.write(pdfBytes);
                myOutputStream.flush();
                Toast.makeText(this, "PDF saved to " + filesPath, Toast.LENGTH_SHORT).show();
                Log.d("saveAndOpenPdf", "PDF saved to " + filesPath);

                // Load and display the PDF without opening in a third-party app
                File file = new File(filesPath);
                // The bytes have already been flushed, so the viewer reads the complete file from
                // disk.
                binding.pdfView.fromFile(file)
                        .show(); // This displays the PDF within the pdfView
            }
        } catch (Exception e) {
            // Any exception from opening, writing or displaying the file ends here; the user sees
            // only this toast.
            Log.e("saveAndOpenPdf", "Error saving PDF: " + e.getMessage(), e);
            Toast.makeText(this, "Error saving PDF. Please grant storage permission.", Toast.LENGTH_SHORT).show();
        }
    }
}
