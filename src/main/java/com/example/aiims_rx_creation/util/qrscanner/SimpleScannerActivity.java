// Stand-in for the camera barcode/QR scanner: a device camera is not rebuilt here. Its layout's
// content frame, where the camera view would go, holds an entry for the code that is read; the code
// is typed in and returned as the String extra "scanResult" with RESULT_OK, as a scan would be.
package com.example.aiims_rx_creation.util.qrscanner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.databinding.ActivitySimpleScannerBinding;

public class SimpleScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySimpleScannerBinding binding = ActivitySimpleScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        EditText codeEditText = new EditText(this);
        codeEditText.setHint("Scanned code");
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        layout.addView(codeEditText);
        layout.addView(doneButton);
        binding.contentFrame.addView(layout);

        doneButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("scanResult", codeEditText.getText().toString()));
            finish();
        });
    }
}
