/*
 * Checks a new-password form: both fields must be filled and must match exactly, and only then
 * does it open the login screen. A mismatch clears just the confirm field. The password is only
 * compared here and is neither stored nor sent anywhere.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.databinding.ActivityCreateNewPassBinding;

public class CreateNewPassActivity extends AppCompatActivity {
     private ActivityCreateNewPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
         binding = ActivityCreateNewPassBinding.inflate(getLayoutInflater());
         setContentView(binding.getRoot());
        binding.saveButton.setOnClickListener(view -> {
            String password = binding.newPassswordEditText.getText().toString();
            String confirmPassword = binding.confirmPasswordEditText.getText().toString();

            // The comparison uses exact equals with no trimming and is case sensitive, so "abc "
            // and "abc" count as different.
            if (password.isEmpty() || confirmPassword.isEmpty()) {
                // Both fields are required
                Toast.makeText(this, "Both fields are required", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(confirmPassword)) {
                // Passwords don't match
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();

                binding.confirmPasswordEditText.setText(""); // Clear the confirm password field
            } else {
                // Both fields are filled and match
                Intent intent = new Intent(CreateNewPassActivity.this, LoginDrDesk.class);
                // This activity is not finished, so pressing Back from the login screen returns to
                // this form.
                startActivity(intent); // Go to the login screen
            }
        });
    }
}
