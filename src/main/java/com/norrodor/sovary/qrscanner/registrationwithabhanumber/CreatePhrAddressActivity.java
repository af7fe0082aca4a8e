/*
 * Lets a person verified by ABHA number choose an ABHA address and submits it with the transaction
 * id from CreateAbhaActivity. On success it forwards every starting extra, including the profile
 * models, and adds only the created address and the auth method.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.util.ABHAServiceUrl;
import com.norrodor.sovary.qrscanner.util.AbhaRequest;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;

/**
 * Creates an ABHA address for an ABHA number verified by CreateAbhaActivity (extras txnId,
 * ABHA_PROFILE, ADDRESS_DETAILS, intentForLinking and the linking extras, all handed on).
 * <p>
 * Request (AbhaRequest, JSON POST): CREATE_ABHA_WITH_ABHA_NUMBER_CREATE_PHR_ADDRESS
 * {"transactionId", "phrAddress"} -> {"phrAddress"}, the address created. Then
 * ResponseAbhaAddressCreationActivity with phrAdress.
 */
public class CreatePhrAddressActivity extends AppCompatActivity {
    EditText edtAbhaAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_create_phr_address);
        edtAbhaAddress = findViewById(R.id.edt_abha_address);
        findViewById(R.id.btn_submit).setOnClickListener(v -> createAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void createAddress() {
        String name = edtAbhaAddress.getText().toString().trim();
        // Whitespace alone counts as empty, since the text is trimmed first.
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter an ABHA address", Toast.LENGTH_SHORT).show();
            return;
        }
        // A bare name becomes name + ABHAServiceUrl.SBX; anything containing "@" is sent as typed.
        String phrAddress = name.contains("@") ? name : name + ABHAServiceUrl.SBX;
        AbhaRequest.post(this, ABHAServiceUrl.CREATE_ABHA_WITH_ABHA_NUMBER_CREATE_PHR_ADDRESS,
                AbhaRequest.body("transactionId", getIntent().getStringExtra("txnId"), "phrAddress", phrAddress), null, response -> {
            // The starting extras are copied first, so ABHA_PROFILE, ADDRESS_DETAILS and
            // intentForLinking reach the result screen unchanged.
            Intent intent = new Intent(this, ResponseAbhaAddressCreationActivity.class).putExtras(getIntent());
            // The address from the reply wins; the one sent is the fallback when the reply omits
            // it.
            intent.putExtra("phrAdress", response.optString("phrAddress", phrAddress));
            intent.putExtra("authMethod", "MOBILE_OTP");
            startActivity(intent);
        });
    }
}
