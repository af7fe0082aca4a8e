/*
 * Signs a person in to ABHA by OTP and passes the resulting profile on, together with the extras
 * this screen was started with. Three fields carry state between taps and network replies:
 * byMobile records which path the last Get OTP took, txnId holds the gateway's transaction, and
 * token holds the login token. Get OTP must come before Verify. On the mobile path a dialog of
 * mapped addresses sits between the OTP check and the token, and both paths end in loggedIn, which
 * fetches the profile.
 */
package com.norrodor.sovary.qrscanner.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.model.ABHAProfile;
import com.norrodor.sovary.qrscanner.model.Address;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.registration.AbhaRegistrationResponseActivity;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.norrodor.sovary.qrscanner.util.ABHAServiceUrl;
import com.norrodor.sovary.qrscanner.util.AbhaRequest;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Head of the ABHA flows, started with the linking extras (mobileno, crno, abhaAddress,
 * abdmlinkConfirm, abhaLinkingStatus, abdmlinkHosCode, Fname, Lname, Address, GenderCode). Logs in
 * by OTP with an ABHA address, or with a 10-digit mobile number, and shows the profile on
 * AbhaRegistrationResponseActivity, which links it when abdmlinkConfirm is present. "Create ABHA"
 * hands the same extras to CreateAbhaActivity; after a login, "ABHA Card" shows the card.
 * <p>
 * Requests (AbhaRequest, JSON POST):
 * ABHA address: ABHAADDRESS_OTP {"phrAddress"} -> {"transactionId"};
 * ABHAADDRESS_VERIFY_OTP {"transactionId", "otp"} -> {"token"}.
 * Mobile: LOGIN_WITH_MOBILEEMAIL_INIT {"mobile"} -> {"transactionId"};
 * LOGIN_MOBILE_EMAIL_PREVERIFY {"transactionId", "otp"} -> {"transactionId", "mappedPhrAddress": [..]};
 * LOGIN_MOBILE_EMAIL_GET_TOKEN {"transactionId", "phrAddress"} -> {"token"}.
 * Then PROFILE_VIEW {} with X-Token: token -> the profile (keys of ABHAProfile and Address).
 */
public class LoginWithABHAAddress extends AppCompatActivity {
    /**
     * edtAbhaId takes either kind of identifier; the path is chosen from its text each time Get
     * OTP is tapped.
     */
    EditText edtAbhaId, edtOtp;
    Button btnAbhaCard;
    /**
     * txnId stays null until the first OTP reply arrives, and verifyOtp refuses to run before
     * that; token is set only in loggedIn and is what the ABHA Card button hands on.
     */
    String txnId, token;
    boolean byMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_abha_otp);
        edtAbhaId = findViewById(R.id.edt_abha_id);
        edtOtp = findViewById(R.id.edt_otp);
        btnAbhaCard = findViewById(R.id.btn_abha_card);
        Button btnCreate = findViewById(R.id.btn_create);
        edtAbhaId.setHint("ABHA address or mobile number");
        edtAbhaId.setText(getIntent().getStringExtra("abhaAddress"));
        btnCreate.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_get_otp).setOnClickListener(v -> getOtp());
        findViewById(R.id.btn_verify).setOnClickListener(v -> verifyOtp());
        // All extras of the starting intent are copied on, so creation keeps the linking data.
        btnCreate.setOnClickListener(v -> startActivity(new Intent(this, CreateAbhaActivity.class).putExtras(getIntent())));
        // The token goes under the extra key jass; before any login it is null.
        btnAbhaCard.setOnClickListener(v -> startActivity(new Intent(this, AbhaCardActivity.class).putExtra("jass", token)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void getOtp() {
        String id = edtAbhaId.getText().toString().trim();
        // Exactly ten digits means a mobile number: "0123456789" takes the mobile path, while an
        // eleven-digit string or anything with letters is treated as an ABHA address.
        byMobile = id.matches("\\d{10}");
        if (id.isEmpty()) {
            Toast.makeText(this, "Enter your ABHA address or mobile number", Toast.LENGTH_SHORT).show();
        } else if (byMobile) {
            AbhaRequest.post(this, ABHAServiceUrl.LOGIN_WITH_MOBILEEMAIL_INIT, AbhaRequest.body("mobile", id), null, this::otpSent);
        } else {
            // An address typed without "@" gets ABHAServiceUrl.SBX appended; one with "@" is sent
            // unchanged.
            String phrAddress = id.contains("@") ? id : id + ABHAServiceUrl.SBX;
            AbhaRequest.post(this, ABHAServiceUrl.ABHAADDRESS_OTP, AbhaRequest.body("phrAddress", phrAddress), null, this::otpSent);
        }
    }

    private void otpSent(JSONObject response) {
        txnId = response.optString("transactionId");
        Toast.makeText(this, "OTP sent", Toast.LENGTH_SHORT).show();
    }

    private void verifyOtp() {
        if (txnId == null) {
            Toast.makeText(this, "Get an OTP first", Toast.LENGTH_SHORT).show();
            return;
        }
        String otp = edtOtp.getText().toString().trim();
        // Uses the path chosen at the last Get OTP, not the field's current text, so editing the
        // field after requesting an OTP does not switch paths.
        if (byMobile) {
            AbhaRequest.post(this, ABHAServiceUrl.LOGIN_MOBILE_EMAIL_PREVERIFY, AbhaRequest.body("transactionId", txnId, "otp", otp), null, this::chooseAddress);
        } else {
            AbhaRequest.post(this, ABHAServiceUrl.ABHAADDRESS_VERIFY_OTP, AbhaRequest.body("transactionId", txnId, "otp", otp), null, this::loggedIn);
        }
    }

    private void chooseAddress(JSONObject response) {
        // The pre-verify reply may carry a new transaction id; if it has none, the one from the
        // OTP request is kept for the token call.
        txnId = response.optString("transactionId", txnId);
        JSONArray mapped = response.optJSONArray("mappedPhrAddress");
        // A missing array gives a zero-length list, which the check below turns into a toast
        // instead of a dialog.
        String[] addresses = new String[mapped == null ? 0 : mapped.length()];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = mapped.optString(i);
        }
        if (addresses.length == 0) {
            Toast.makeText(this, "No ABHA address is linked to this mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped row's index selects the address; its token request reuses txnId and ends in
        // loggedIn like the address path.
        new AlertDialog.Builder(this).setTitle("Choose your ABHA address").setItems(addresses, (dialog, which) ->
                AbhaRequest.post(this, ABHAServiceUrl.LOGIN_MOBILE_EMAIL_GET_TOKEN, AbhaRequest.body("transactionId", txnId, "phrAddress", addresses[which]), null, this::loggedIn)).show();
    }

    private void loggedIn(JSONObject response) {
        token = response.optString("token");
        // The profile call has an empty JSON body; the token rides in the X-Token header, which
        // AbhaRequest adds when the token is not null.
        AbhaRequest.post(this, ABHAServiceUrl.PROFILE_VIEW, AbhaRequest.body(), token, profile -> {
            btnAbhaCard.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, AbhaRegistrationResponseActivity.class).putExtras(getIntent());
            intent.putExtra("ABHA_PROFILE", new ABHAProfile(profile));
            intent.putExtra("ADDRESS_DETAILS", new Address(profile));
            intent.putExtra("NEW_USER", false);
            // Only whether abdmlinkConfirm was passed counts, not its value.
            intent.putExtra("intentForLinking", getIntent().hasExtra("abdmlinkConfirm"));
            intent.putExtra("authMethod", "MOBILE_OTP");
            startActivity(intent);
        });
    }
}
