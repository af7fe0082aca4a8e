/*
 * Lists the ABHA addresses already mapped to a mobile number and lets the user either stop or go
 * on to create another one. onCreate parses the "mappedPhrAddress" extra as a JSON array and adds
 * one radio button per entry, with its indicator removed. It then wires the two buttons: cancel
 * finishes this screen, while success starts CreateProfile carrying the transaction id, the mobile
 * number and the linking extras this screen received.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.util.ActivityCollector;

import org.json.JSONArray;
import org.json.JSONException;

public class ShowAbhaAddressActivity extends AppCompatActivity {
    TextView textView;
    Button btn_cancel,btn_success;
    /**
     * Read from the "mobileNo" extra. The success button forwards it under that key and separately
     * forwards the lowercase "mobileno" extra, since extra keys are case-sensitive.
     */
    String mobileNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_show_abha_address);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        btn_cancel=findViewById(R.id.btn_cancel);
        btn_success=findViewById(R.id.btn_success);
        textView=findViewById(R.id.textView);
        if(getSupportActionBar()!=null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String mappedPhrAddress = getIntent().getStringExtra("mappedPhrAddress");
        mobileNo = getIntent().getStringExtra("mobileNo");
        String txnId = getIntent().getStringExtra("txnId");
        try {
            // A missing or malformed extra throws JSONException, which is only printed and leaves
            // the group without buttons. Exactly one entry swaps in the "already have" prompt,
            // while two or more keep the layout's text.
            JSONArray jsonArray = new JSONArray(mappedPhrAddress);
            if (jsonArray.length()==1){
                textView.setText("You already have Abha Address. Do you still want to create new");
            }
            for (int i= 0; i< jsonArray.length(); i++){

                RadioButton rdbtn = new RadioButton(this);
                rdbtn.setText(jsonArray.getString(i));
                // Ids follow the array index, so an array of two strings gives buttons with ids 0
                // and 1, unique within the group.
                rdbtn.setId(i);
                radioGroup.addView(rdbtn);

            }
        }catch (JSONException jsonException){
            jsonException.printStackTrace();

        }
        int childCount = radioGroup.getChildCount();

        for (int i= 0; i< childCount; i++){
            View child = radioGroup.getChildAt(i);
            // A null button drawable hides the radio circle, so each address shows as plain text.
            if (child instanceof RadioButton){
                ((RadioButton)child).setButtonDrawable(null);
            }


            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Cancel only closes this screen, going back to the screen beneath it.
                  finish();
                }
            });
            btn_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the CreateProfile intent by copying each listed incoming extra under
                    // its own key; an absent extra is forwarded as null.
                    Intent intent = new Intent(ShowAbhaAddressActivity.this, CreateProfile.class);
                    intent.putExtra("txnId", txnId);
                    intent.putExtra("mobileNo", mobileNo);
                    String abdmlinkConfirm = getIntent().getStringExtra("abdmlinkConfirm");
                    String mobileno=getIntent().getStringExtra("mobileno");
                    String crNo=getIntent().getStringExtra("crno");
                    String abdmlinkHosCode=getIntent().getStringExtra("abdmlinkHosCode");
                    String abhaLinkingStatus = getIntent().getStringExtra("abhaLinkingStatus");
                    String patDetailUrl = getIntent().getStringExtra("patdetailurl");
                    String Fname = getIntent().getStringExtra("Fname");
                    String Lname = getIntent().getStringExtra("Lname");
                    String Address = getIntent().getStringExtra("Address");
                    String GenderCode = getIntent().getStringExtra("GenderCode");
                    intent.putExtra("mobileno", mobileno);
                    intent.putExtra("crno",crNo);
                    intent.putExtra("abdmlinkConfirm", abdmlinkConfirm);
                    intent.putExtra("abdmlinkHosCode", abdmlinkHosCode);
                    intent.putExtra("abhaLinkingStatus", abhaLinkingStatus);
                    intent.putExtra("patdetailurl", patDetailUrl);
                    intent.putExtra("Fname", Fname);
                    intent.putExtra("Lname", Lname);
                    intent.putExtra("Address", Address);
                    intent.putExtra("GenderCode", GenderCode);
                    // Calling finish first still lets startActivity launch CreateProfile. It also
                    // takes this screen off the back stack, so Back from there does not return
                    // here.
                    finish();
                    startActivity(intent);

                }
            });
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like cancel and closes only this screen.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the collector stops tracking this screen once it
        // is destroyed.
        ActivityCollector.removeActivity(this);
    }
}
