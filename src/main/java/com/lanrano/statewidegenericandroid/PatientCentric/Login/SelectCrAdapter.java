/*
 * Binds RegisteredPatientDetails entries to ListView rows showing a number and a name/gender/age
 * line. A row tap drops the stored token keys when the tapped record's health id differs from the
 * stored abhaAddress. It then saves the record's fields through ManagingSharedData, opens
 * MainActivity and finishes the host, so the context must be an Activity.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.model.RegisteredPatientDetails;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import java.util.ArrayList;

public class SelectCrAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference. Changes the caller makes to this list appear once the view is refreshed.
     */
    private ArrayList<RegisteredPatientDetails> selectCrList;
    private ManagingSharedData msd;

    public SelectCrAdapter(Context context, ArrayList<RegisteredPatientDetails> arraylist) {
        this.context = context;
        this.selectCrList = arraylist;
    }

    @Override
    public int getCount() {
        return selectCrList.size();
    }

    @Override
    public Object getItem(int i) {
        return selectCrList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position.
        return i;
    }

    @Override
    public View getView(final int position, View view,ViewGroup parent) {
        // inflate the layout for each list row
        if (view == null) {
            // Rows are recycled, so each call sets the text and the click listener again; a reused
            // row never keeps an earlier item's tap.
            view = LayoutInflater.from(context).inflate(R.layout.select_cr_list_model, parent, false);
        }

        // get current item to be displayed
        final RegisteredPatientDetails item = (RegisteredPatientDetails) getItem(position);

        // get the TextViews for CR number and patient name
        TextView tv_crNo = (TextView) view.findViewById(R.id.tv_crno);
        TextView tv_patName = (TextView) view.findViewById(R.id.tv_patient_name);

        tv_crNo.setText("Pin No. " + item.getCrno());
        // For example, name X, gender F and age 30 give "X (F/30) " with a trailing space.
        tv_patName.setText(item.getFullName() + " (" + item.getGender() + "/" + item.getAge() + ") ");


        msd = new ManagingSharedData(context);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compare the existing ABHA with the newly selected one

                if(!PreferenceManager.getDefaultSharedPreferences(context).getString("abhaAddress", "").equals(item.getNdhmhealthid())) {
                    // First, clear ABHA-related data before switching
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    // The stored address defaults to an empty string when missing. A record with a
                    // null health id never matches, so its tap always clears these keys.
                    prefs.edit()
                            .remove("token")
                            .remove("abhaAddress")
                            .remove("loginMethod")
                            .remove("tokenGeneratedTime")
                            .remove("tokenExpireIn")
                            .apply();
                }

                // The tapped row's position is stored along with the record's own fields.
                msd.setSeletedCrNoIndex(position);
                msd.setCrNo(item.getCrno());
                msd.setPatName(item.getFullName());
                msd.setNdhmHealthId(item.getNdhmhealthid());
                msd.setRegcardExp(item.getRegcardExp());

                msd.setWhichModuleToLogin("patientlogin");
                Intent actionintent = new Intent(context, MainActivity.class);
                actionintent.putExtra("fromLoginScreen", "true");
                // The context is cast to Activity to finish it, so an adapter built with any other
                // context would throw ClassCastException on tap.
                context.startActivity(actionintent);
                ((Activity) context).finish();
            }
        });

        return view;
    }
}
