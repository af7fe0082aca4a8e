/*
 * Lists the ABHA addresses in the "mappedPhrAddress" JSON array as radio buttons with their check
 * circles removed, and tells the user when exactly one already exists. Confirming copies the
 * transaction ID, profile, address and linking extras into an intent for CreatePhrAddressActivity,
 * then closes this screen and starts that one. Cancel and the up arrow simply finish.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.model.ABHAProfile;
import com.norrodor.sovary.qrscanner.model.Address;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;

import org.json.JSONArray;
import org.json.JSONException;

public class ShowAbhaAddressActivity extends AppCompatActivity {
    Button btn_success, btn_cancel;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_show_abha_address2);

        RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup);

// Populating radiogroup with radiobuttons

        btn_success = findViewById(R.id.btn_success);
        btn_cancel = findViewById(R.id.btn_cancel);
        textView = findViewById(R.id.textView);
        // Expected to be a JSON array of address strings; if it does not parse, the exception is
        // printed and the group stays empty.
        String arrMapAddress = getIntent().getStringExtra("mappedPhrAddress");
        final String txnid = getIntent().getStringExtra("txnId");


        try {
            JSONArray addressArray = new JSONArray(arrMapAddress);
            // Only an array of exactly one address changes the heading; other counts keep the
            // layout's text.
            if (addressArray.length() == 1) {
                textView.setText("You already have Abha Address. Do you still want to create new");
            }
            for (int i = 0; i < addressArray.length(); i++) {
                RadioButton rdbtn = new RadioButton(this);

                rdbtn.setText(addressArray.getString(i));
                // Each button's view ID is its array position, so the first address gets ID 0, the
                // second ID 1, and so on.
                rdbtn.setId(i);



                group.addView(rdbtn);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Removing the button drawable leaves only the address text visible for each child of the
        // group.
        final int childCount = group.getChildCount();
        for (int x = 0; x < childCount; x++) {
            View btn = group.getChildAt(x);
            if (btn instanceof RadioButton) {
                ((RadioButton) btn).setButtonDrawable(null);
            }
        }


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowAbhaAddressActivity.this, CreatePhrAddressActivity.class);
                intent.putExtra("txnId",txnid);

                ABHAProfile profile = (ABHAProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
                Address address = (Address) getIntent().getSerializableExtra("ADDRESS_DETAILS");

                intent.putExtra("ADDRESS_DETAILS", address);
                intent.putExtra("ABHA_PROFILE", profile);

                String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
                String moblno = getIntent().getStringExtra("mobileno");
                String crnumber = getIntent().getStringExtra("crno");
                String hospcode =getIntent().getStringExtra("abdmlinkHosCode");
                String abhaLinkingStatus = getIntent().getStringExtra("abhaLinkingStatus");
                String patdetailurl = getIntent().getStringExtra("patdetailurl");

                String nishaFName = getIntent().getStringExtra("Fname");
                String nishaLName = getIntent().getStringExtra("Lname");
                String nishaAddress = getIntent().getStringExtra("Address");
                String nishaGenderCode = getIntent().getStringExtra("GenderCode");

                // Uses the same key that ResponseAbhaAddressCreationActivity reads to decide
                // whether a failed link shows the retry dialog; it defaults to false when absent.
                intent.putExtra("intentForLinking", Boolean.valueOf(getIntent().getBooleanExtra("intentForLinking",false)));

                intent.putExtra("mobileno",moblno);
                intent.putExtra("crno",crnumber);
                intent.putExtra("abdmlinkConfirm",abdmlinkConfirm);
                intent.putExtra("abdmlinkHosCode",hospcode);
                intent.putExtra("abhaLinkingStatus",abhaLinkingStatus);
                intent.putExtra("patdetailurl",patdetailurl);

                intent.putExtra("Fname",nishaFName);
                intent.putExtra("Lname", nishaLName);
                intent.putExtra("Address", nishaAddress);
                intent.putExtra("GenderCode", nishaGenderCode);

                // Because this activity finishes before the next one starts, it is not left in the
                // back stack underneath the creation screen.
                finish();
                startActivity(intent);
            }
        });
    }



    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityCollector so that finishAllExcept no longer tries to
        // close it.
        ActivityCollector.removeActivity(this);
    }
}
