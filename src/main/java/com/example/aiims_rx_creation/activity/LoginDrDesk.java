/*
 * Signs staff in by first fetching a salt, hashing the typed password with it, and posting the
 * result to the login check. The chain is login button, fetchSaltAndLogin, checkLogin, saveUser,
 * then openDesk; the loader blocks touches from the salt request until the login reply or a
 * failure. saveUser stores the module name that openDesk reads back from shared data, so the two
 * must run in that order. ServiceUrl.init runs on create and again after the user is saved, so
 * later URLs use the stored hospital.
 */
package com.example.aiims_rx_creation.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Staff sign-in for the doctor, nurse and bio-medical waste desks and, for other hospital staff,
 * the staff home (StaffMainActivity). The password is sent as
 * SHA-512(SHA-512(password + username) + salt), with a salt fetched from drlogin/salt. On success
 * the user's details are saved to shared data, where the desks read them, and the desk of the
 * user's role is opened.
 */
public class LoginDrDesk extends AppCompatActivity {
    private static final String TAG = "LoginDrDesk";
    private EditText usernameEditText, passwordEditText;
    private CardView progressBar;
    private ManagingSharedData msd;
    /**
     * Starts false to match a hidden password field; flipped by the eye icon.
     */
    private boolean passwordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msd = new ManagingSharedData(this);
        // Runs before any ServiceUrl value below is read, including on the early-return path.
        ServiceUrl.init(this);

        // The patient login screen sends a staff user who is still signed in straight on.
        if ("true".equals(getIntent().getStringExtra("fromLoginScreen")) && !msd.getUsername().isEmpty()) {
            // Returns before setContentView, so none of the view fields are set; openDesk does not
            // touch them.
            openDesk(msd.getWhichModuleToLogin());
            return;
        }

        setContentView(R.layout.activity_login_dr_desk);
        usernameEditText = findViewById(R.id.usernameEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        progressBar = findViewById(R.id.progressBarCardView);
        ImageView passwordToggle = findViewById(R.id.passwordToggleImageView);
        TextView forgotPassword = findViewById(R.id.forgotPasswordTextView);
        Button loginButton = findViewById(R.id.continueButton);

        passwordToggle.setOnClickListener(v -> {
            passwordShown = !passwordShown;
            // Only the variation changes; the text class is kept so the typed value stays the
            // same.
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | (passwordShown
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            passwordEditText.setSelection(passwordEditText.getText().length());
        });

        forgotPassword.setOnClickListener(v -> startActivity(new Intent(this, ForgetPasswordActivity.class)));

        loginButton.setOnClickListener(v -> {
            // Only the username is trimmed: spaces in the password count, and the untrimmed
            // password goes into the hash.
            String username = usernameEditText.getText().toString().trim();
            String password = passwordEditText.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Please enter username and password", Toast.LENGTH_SHORT).show();
                return;
            }
            fetchSaltAndLogin(username, password);
        });
    }

    /**
     * Hashes the typed password with the salt returned by a GET request, then hands off to
     * checkLogin; hashing failure or a request error removes the loader.
     */
    private void fetchSaltAndLogin(String username, String password) {
        showLoader(true);
        StringRequest saltRequest = new StringRequest(Request.Method.GET, ServiceUrl.loginSalturl,
                response -> {
                    // Trimmed so a trailing newline in the body does not become part of the salted
                    // hash.
                    String salt = response.trim();
                    try {
                        // Inner hash is of password then username, outer of that hex plus salt:
                        // for user "u1", password "p1", salt "s", the inputs are "p1u1" and then
                        // hex("p1u1") + "s".
                        String hashedPassword = AppUtilityFunctions.digestHex(AppUtilityFunctions.digestHex(password + username) + salt);
                        checkLogin(username, hashedPassword, salt);
                    } catch (Exception e) {
                        // checkLogin will not run, so the loader has to be removed here or the
                        // window stays untouchable.
                        showLoader(false);
                        Log.e(TAG, "Hashing failed", e);
                    }
                },
                error -> {
                    showLoader(false);
                    AppUtilityFunctions.handleExceptions(error, this);
                });
        saltRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(saltRequest);
    }

    private void checkLogin(String username, String hashedPassword, String salt) {
        // The login path comes from a second ServiceUrl class and is joined to ip, while the salt
        // URL is taken whole.
        String url = ServiceUrl.ip + com.lanrano.statewidegenericandroid.util.ServiceUrl.loginCheckurl;
        StringRequest loginRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    // Loader cleared first so that every outcome below, success or failure, leaves
                    // the window touchable.
                    showLoader(false);
                    try {
                        JSONObject user = new JSONObject(response);
                        // Any status other than the string "1", including a missing one, is a
                        // failed login; the server's message is shown when present.
                        if (!"1".equals(user.optString("status"))) {
                            Toast.makeText(this, user.optString("message", "Invalid username or password"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // saveUser must come first: openDesk reads the module name that saveUser
                        // writes.
                        saveUser(user, username, hashedPassword, salt);
                        openDesk(msd.getWhichModuleToLogin());
                    } catch (Exception e) {
                        Log.e(TAG, "Login response not readable", e);
                        Toast.makeText(this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    showLoader(false);
                    AppUtilityFunctions.handleExceptions(error, this);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user", username);
                params.put("pass", hashedPassword);
                // The salt sent is the same one that went into the hash above.
                params.put("salt", salt);
                params.put("hcode", msd.getHospCode());
                return params;
            }
        };
        loginRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(loginRequest);
    }

    /**
     * Writes what the desks read. The hospital is the one that answered unless the reply names
     * another; ServiceUrl is rebuilt for it.
     */
    private void saveUser(JSONObject user, String username, String hashedPassword, String salt) {
        msd.setUsername(username);
        msd.setPassword(hashedPassword);
        msd.setSalt(salt);
        // Falls back to the username when the reply has no display name.
        msd.setUserDisplayName(user.optString("userdisplayname", username));
        msd.setSeatId(user.optString("seatid"));
        msd.setUserId(user.optString("userId"));
        msd.setEmloyeeCode(user.optString("employeeCode"));
        // A missing hospCode keeps the stored one; the value is written to both HospCode and
        // Hcode.
        String hospCode = user.optString("hospCode", msd.getHospCode());
        msd.setHospCode(hospCode);
        msd.setHcode(hospCode);
        msd.setHospUrl(user.optString("hospUrl", ServiceUrl.ip));
        msd.setHospName(user.optString("hospName", msd.getHospName()));
        // Lower-cased so the role checks ignore case; they are tried nurse, bmw, doctor in turn,
        // so a role naming two of these gets the first, and an empty or unknown role gets
        // "stafflogin".
        String role = user.optString("role").toLowerCase();
        msd.setRole(role);
        msd.setWhichModuleToLogin(role.contains("nurse") ? "nurselogin" : role.contains("bmw") ? "bmwlogin"
                : role.contains("doctor") ? "doctorlogin" : "stafflogin");
        // Comes after the hospital code and URL are saved so the rebuild sees the new values.
        ServiceUrl.init(this);
    }

    private void openDesk(String module) {
        String desk;
        // Any module not matched, including "doctorlogin" or an empty name, falls through to
        // ChooseDepartmentActivity.
        if ("nurselogin".equalsIgnoreCase(module)) {
            desk = "com.example.aiims_rx_creation.Nurse.NurseDashboard";
        } else if ("bmwlogin".equalsIgnoreCase(module)) {
            desk = "com.example.aiims_rx_creation.BioMedicalWaste.BmwDashboardActivity";
        } else if ("stafflogin".equalsIgnoreCase(module)) {
            desk = "com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.StaffMainActivity";
        } else {
            desk = "com.example.aiims_rx_creation.activity.ChooseDepartmentActivity";
        }
        // Classes are named by string in a ComponentName; finish takes the login screen off the
        // back stack so Back does not return to it.
        startActivity(new Intent().setComponent(new ComponentName(this, desk)));
        finish();
    }

    private void showLoader(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE blocks touches on the whole window, so login cannot be pressed
            // again while a request is running; each failure path in this class calls
            // showLoader(false).
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
