/*
 * Asks for a username and, when the trimmed entry is not empty, opens an OTP bottom sheet; an
 * empty entry only shows a toast.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.fragment.OtpBottomSheetFragment;

public class ForgetPasswordActivity extends AppCompatActivity {

    private EditText usernameEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        usernameEditText = findViewById(R.id.usernameEditText);
        Button continueButton = findViewById(R.id.continueButton);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an entry of only spaces count as empty.
                String username = usernameEditText.getText().toString().trim();
                if (!username.isEmpty()) {
                    // Show OTP Bottom Sheet
                    OtpBottomSheetFragment otpBottomSheetFragment = new OtpBottomSheetFragment();
                    // The tag lets the fragment manager find this sheet again by name.
                    otpBottomSheetFragment.show(getSupportFragmentManager(), "OtpBottomSheetFragment");
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "Username is required", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
