/*
 * Saves and reads one string under "ndhmHealthId" in the private "userinfo" preferences file.
 */
package com.norrodor.sovary.qrscanner.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ManagingSharedData {

    private SharedPreferences sharedPreferences;

    public ManagingSharedData(Context contex){

        sharedPreferences = contex.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    public String setNdhmHealthId(String recordid){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ndhmHealthId", recordid);
        // commit writes synchronously and its result is ignored, so "data saved" comes back even
        // if the write fails.
        editor.commit();
        return "data saved";
    }
    public String getNdhmHealthId(){

        return sharedPreferences.getString("ndhmHealthId", "");

    }

}
