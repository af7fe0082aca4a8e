/*
 * Collects a profile for a verified mobile number and asks the gateway to create the chosen ABHA
 * address. The form is prefilled from the starting extras. createAddress checks the date and the
 * address, then builds one flat map of strings as the request body. After the reply it reuses that
 * map, now holding the server's address, as the JSON the profile models are built from.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.model.ABHAProfile;
import com.norrodor.sovary.qrscanner.model.Address;
import com.norrodor.sovary.qrscanner.util.ABHAServiceUrl;
import com.norrodor.sovary.qrscanner.util.AbhaRequest;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;

import org.json.JSONObject;

import java.util.Map;

/**
 * Creates an ABHA address for a mobile number verified by CreateAbhaActivity (extras txnId,
 * mobileNo and the linking extras; Fname, Lname, Address and GenderCode prefill the form).
 * <p>
 * Request (AbhaRequest, JSON POST): CREATE_PHR_ADDRESS {"transactionId", "mobile", "phrAddress",
 * "firstName", "lastName", "fullName", "gender", "dayOfBirth", "monthOfBirth", "yearOfBirth",
 * "addressLine", "stateName", "districtName"} -> {"phrAddress"}, the address created. Then
 * ResponseAbhaAddressCreationActivity with phrAdress, and ABHA_PROFILE and ADDRESS_DETAILS made
 * from the profile sent.
 */
public class CreateProfile extends AppCompatActivity {
    EditText edtFirstName, edtLastName, edtGender, edtDob, edtAddress, edtState, edtDistrict, edtAbhaAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_create_profile);
        edtFirstName = findViewById(R.id.edt_first_name);
        edtLastName = findViewById(R.id.edt_last_name);
        edtGender = findViewById(R.id.edt_gender);
        edtDob = findViewById(R.id.edt_dob);
        edtAddress = findViewById(R.id.edt_address);
        edtState = findViewById(R.id.edt_state);
        edtDistrict = findViewById(R.id.edt_district);
        edtAbhaAddress = findViewById(R.id.edt_abha_address);
        // A missing prefill extra leaves its field empty, since TextView.setText treats null as
        // empty.
        edtFirstName.setText(getIntent().getStringExtra("Fname"));
        edtLastName.setText(getIntent().getStringExtra("Lname"));
        edtAddress.setText(getIntent().getStringExtra("Address"));
        edtGender.setText(getIntent().getStringExtra("GenderCode"));
        findViewById(R.id.btn_submit).setOnClickListener(v -> createAddress());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void createAddress() {
        // The date is split on "-": "05-03-1990" gives three parts, read as day, month and year,
        // while "05/03/1990" gives one part and is refused. Only the number of parts is checked,
        // not their values.
        String[] dob = edtDob.getText().toString().trim().split("-");
        String name = edtAbhaAddress.getText().toString().trim();
        if (dob.length != 3 || name.isEmpty()) {
            Toast.makeText(this, "Enter the date of birth as DD-MM-YYYY and an ABHA address", Toast.LENGTH_SHORT).show();
            return;
        }
        String firstName = edtFirstName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        // The body joins the transaction id and mobile number from the verify step with the form.
        // An address typed without "@" gets ABHAServiceUrl.SBX appended. fullName is trimmed, so
        // "A" with an empty last name gives "A" with no trailing space.
        Map<String, String> profile = AbhaRequest.body("transactionId", getIntent().getStringExtra("txnId"),
                "mobile", getIntent().getStringExtra("mobileNo"),
                "phrAddress", name.contains("@") ? name : name + ABHAServiceUrl.SBX,
                "firstName", firstName, "lastName", lastName, "fullName", (firstName + " " + lastName).trim(),
                "gender", edtGender.getText().toString().trim(),
                "dayOfBirth", dob[0], "monthOfBirth", dob[1], "yearOfBirth", dob[2],
                "addressLine", edtAddress.getText().toString().trim(),
                "stateName", edtState.getText().toString().trim(),
                "districtName", edtDistrict.getText().toString().trim());
        AbhaRequest.post(this, ABHAServiceUrl.CREATE_PHR_ADDRESS, profile, null, response -> {
            // AbhaRequest.body returns a HashMap, so the map can be updated here. The server's
            // phrAddress replaces the one sent, and the sent one stays when the reply lacks it.
            profile.put("phrAddress", response.optString("phrAddress", profile.get("phrAddress")));
            // Both models read from this map; keys it lacks, such as middleName and
            // healthIdNumber, come out as empty strings through optString.
            JSONObject created = new JSONObject(profile);
            Intent intent = new Intent(this, ResponseAbhaAddressCreationActivity.class).putExtras(getIntent());
            // The extra key is phrAdress, the same key CreatePhrAddressActivity uses, so both must
            // change together.
            intent.putExtra("phrAdress", profile.get("phrAddress"));
            intent.putExtra("ABHA_PROFILE", new ABHAProfile(created));
            intent.putExtra("ADDRESS_DETAILS", new Address(created));
            intent.putExtra("intentForLinking", getIntent().hasExtra("abdmlinkConfirm"));
            intent.putExtra("authMethod", "MOBILE_OTP");
            startActivity(intent);
        });
    }
}
