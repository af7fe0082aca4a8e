/*
 * Verifies a mobile number or an ABHA number by OTP, then routes to one of four screens. byMobile
 * is set on each Get OTP tap and picks both the verify endpoint and the next screen. txnId ties
 * the OTP request to its verification. mobileNo is kept from the OTP request because the verify
 * reply is not read for it.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.model.ABHAProfile;
import com.norrodor.sovary.qrscanner.model.Address;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.util.ABHAServiceUrl;
import com.norrodor.sovary.qrscanner.util.AbhaRequest;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Head of ABHA address creation, started with the linking extras (see LoginWithABHAAddress).
 * Verifies a 10-digit mobile number, or otherwise an ABHA number, by OTP and hands on, with the
 * same extras, to the list of addresses already mapped (ShowAbhaAddressActivity) or, when there
 * are none, straight to the creation screen.
 * <p>
 * Requests (AbhaRequest, JSON POST):
 * Mobile: CREATE_ABHA_GENERATE_OTP {"mobile"} -> {"transactionId"};
 * CREATE_ABHA_VERIFY_OTP {"transactionId", "otp"} -> {"transactionId", "mappedPhrAddress": [..]}
 * -> registrationmobileno.ShowAbhaAddressActivity or CreateProfile.
 * ABHA number: CREATE_ABHA_WITH_ABHA_NUMBER_GENERATE_OTP {"healthIdNumber"} -> {"transactionId"};
 * CREATE_ABHA_WITH_ABHA_NUMBER_VERIFY_OTP {"transactionId", "otp"} -> {"transactionId",
 * "mappedPhrAddress": [..], and the holder's profile: keys of ABHAProfile and Address}
 * -> registrationwithabhanumber.ShowAbhaAddressActivity or CreatePhrAddressActivity.
 */
public class CreateAbhaActivity extends AppCompatActivity {
    EditText edtAbhaId, edtOtp;
    /**
     * mobileNo is set only on the mobile path and is handed on only there.
     */
    String txnId, mobileNo;
    boolean byMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_abha_otp);
        edtAbhaId = findViewById(R.id.edt_abha_id);
        edtOtp = findViewById(R.id.edt_otp);
        edtAbhaId.setHint("Mobile number or ABHA number");
        findViewById(R.id.btn_get_otp).setOnClickListener(v -> getOtp());
        findViewById(R.id.btn_verify).setOnClickListener(v -> verifyOtp());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void getOtp() {
        String id = edtAbhaId.getText().toString().trim();
        // Exactly ten digits is read as a mobile number; anything else, such as a fourteen-digit
        // ABHA number or one written with hyphens, goes to the ABHA number path.
        byMobile = id.matches("\\d{10}");
        if (id.isEmpty()) {
            Toast.makeText(this, "Enter your mobile number or ABHA number", Toast.LENGTH_SHORT).show();
        } else if (byMobile) {
            mobileNo = id;
            AbhaRequest.post(this, ABHAServiceUrl.CREATE_ABHA_GENERATE_OTP, AbhaRequest.body("mobile", id), null, this::otpSent);
        } else {
            AbhaRequest.post(this, ABHAServiceUrl.CREATE_ABHA_WITH_ABHA_NUMBER_GENERATE_OTP, AbhaRequest.body("healthIdNumber", id), null, this::otpSent);
        }
    }

    private void otpSent(JSONObject response) {
        txnId = response.optString("transactionId");
        Toast.makeText(this, "OTP sent", Toast.LENGTH_SHORT).show();
    }

    private void verifyOtp() {
        // A null txnId means no OTP reply has arrived yet, so there is nothing to verify.
        if (txnId == null) {
            Toast.makeText(this, "Get an OTP first", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = byMobile ? ABHAServiceUrl.CREATE_ABHA_VERIFY_OTP : ABHAServiceUrl.CREATE_ABHA_WITH_ABHA_NUMBER_VERIFY_OTP;
        AbhaRequest.post(this, url, AbhaRequest.body("transactionId", txnId, "otp", edtOtp.getText().toString().trim()), null, this::verified);
    }

    private void verified(JSONObject response) {
        JSONArray mapped = response.optJSONArray("mappedPhrAddress");
        // A missing array and an empty one both count as no addresses.
        boolean hasAddresses = mapped != null && mapped.length() > 0;
        // Four outcomes: a mobile number with addresses goes to the mobile list, one without to
        // CreateProfile; an ABHA number with addresses goes to that package's list, one without to
        // CreatePhrAddressActivity.
        Intent intent = new Intent(this, byMobile
                ? (hasAddresses ? com.norrodor.sovary.qrscanner.registrationmobileno.ShowAbhaAddressActivity.class : CreateProfile.class)
                : (hasAddresses ? com.norrodor.sovary.qrscanner.registrationwithabhanumber.ShowAbhaAddressActivity.class : CreatePhrAddressActivity.class));
        // The starting extras are put first, so the keys added after them win on any clash.
        intent.putExtras(getIntent());
        // Prefers the transaction id in the verify reply and falls back to the one from the OTP
        // request.
        intent.putExtra("txnId", response.optString("transactionId", txnId));
        // The array goes on as its JSON text, not as an object, so the next screen has to parse
        // it.
        intent.putExtra("mappedPhrAddress", String.valueOf(mapped));
        if (byMobile) {
            intent.putExtra("mobileNo", mobileNo);
        } else {
            // On the ABHA number path the verify reply itself holds the holder's profile, so both
            // models are built from it.
            intent.putExtra("ABHA_PROFILE", new ABHAProfile(response));
            intent.putExtra("ADDRESS_DETAILS", new Address(response));
            // True when abdmlinkConfirm was present in the starting intent, whatever its value.
            intent.putExtra("intentForLinking", getIntent().hasExtra("abdmlinkConfirm"));
        }
        startActivity(intent);
    }
}
