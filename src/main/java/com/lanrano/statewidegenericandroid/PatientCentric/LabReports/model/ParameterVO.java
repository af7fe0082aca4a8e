/*
 * Builds, from a lab-report JSON array, one entry per parameter code holding that code's readings
 * over time. getTestDetails walks each dated record and its DETAILS items. It creates a
 * ParameterVO the first time a code appears; after that it uses getParameterList to find the
 * code's existing reading list and appends to it. Codes come out in first-seen order, and each
 * code's readings in record order.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParameterVO {
    @SerializedName("PARAMETERNAME")
    String parameterName;
    @SerializedName("PARAMETERCODE")
    String parameterCode;
    @SerializedName("DETAILS")
    ArrayList<ParameterDetails> parameterDetails;

    public ParameterVO(){

    }

    public ParameterVO(String parameterName, String parameterCode, ArrayList<ParameterDetails> parameterDetails) {
        this.parameterName = parameterName;
        this.parameterCode = parameterCode;
        this.parameterDetails = parameterDetails;
    }

    /**
     * Expects objects with ENTRYDATE and a DETAILS array whose items carry PARAMETERCODE,
     * PARAMETERNAME, RANGE and VALUE. Example: records dated D1 and D2 that both list code HB give
     * one HB entry with two readings, D1 then D2. A missing key throws JSONException, which is
     * printed and stops parsing, so whatever was built up to that point is returned.
     */
    public static ArrayList<ParameterVO> getTestDetails(JSONArray array){
        ArrayList<ParameterVO> testDetails = new ArrayList<ParameterVO>();
        ArrayList<String> parameterCodeList=new ArrayList<String>();
        try {
            // Works on a new array parsed from the input's text, so the caller's array is only
            // read.
            JSONArray icmrJsonArray = new JSONArray(array.toString());
            for (int i = 0; i < icmrJsonArray.length(); i++) {

                JSONObject temp = icmrJsonArray.getJSONObject(i);
                String entry = temp.getString("ENTRYDATE");

                JSONArray detailsArray = temp.getJSONArray("DETAILS");
                for (int j = 0; j < detailsArray.length(); j++) {
                    String code = detailsArray.getJSONObject(j).getString("PARAMETERCODE");
                    String name = detailsArray.getJSONObject(j).getString("PARAMETERNAME");
                    // Strips the literal "&nbsp;" markup from the range text.
                    String range = detailsArray.getJSONObject(j).getString("RANGE").replaceAll("&nbsp;","");
                    String value = detailsArray.getJSONObject(j).getString("VALUE");


                    // The name is taken from the first item seen for a code; names on later items
                    // with that code are not stored.
                    if(parameterCodeList.contains(code)){
                        getParameterList(testDetails,code).add(new ParameterDetails(entry,range,value));
                    }else{
                        parameterCodeList.add(code);
                        ArrayList<ParameterDetails> parameterDetailsList = new ArrayList<ParameterDetails>();
                        parameterDetailsList.add(new ParameterDetails(entry,range,value));
                        testDetails.add(new ParameterVO(name,code,parameterDetailsList));
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        return testDetails;
    }

    /**
     * Scans every entry and returns the details list of the last one whose code matches ignoring
     * case, or null when none does.
     */
    public static ArrayList<ParameterDetails> getParameterList(ArrayList<ParameterVO> testDetails, String code) {
        ArrayList<ParameterDetails> parameterDetailsList=null;
        for(int i=0;i<testDetails.size();i++){
            if(testDetails.get(i).getParameterCode().equalsIgnoreCase(code)){
                parameterDetailsList=testDetails.get(i).getParameterDetails();
            }
        }
        return parameterDetailsList;
    }

    public String getParameterCode() {
        return parameterCode;
    }

    public ArrayList<ParameterDetails> getParameterDetails() {
        return parameterDetails;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterCode(String parameterCode) {
        this.parameterCode = parameterCode;
    }

    public void setParameterDetails(ArrayList<ParameterDetails> parameterDetails) {
        this.parameterDetails = parameterDetails;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }
}
