/*
 * Shows the about-us screen: onCreate inflates the layout and builds a ManagingSharedData bound to
 * this activity, and the class holds no other logic.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Profile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

public class AboutUsActivity extends AppCompatActivity {
    private ManagingSharedData msd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        msd=new ManagingSharedData(this);
    }
}
