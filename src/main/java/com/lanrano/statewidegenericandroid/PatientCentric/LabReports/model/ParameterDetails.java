/*
 * Holds one dated reading of a lab parameter, with its value and reference range kept as strings.
 * Gson maps the upper-case JSON keys onto the fields.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model;

import com.google.gson.annotations.SerializedName;

public class ParameterDetails {

    @SerializedName("ENTRYDATE")
    String date;
    @SerializedName("RANGE")
    String range;
    @SerializedName("VALUE")
    String value;

    /**
     * Stores all three strings exactly as given, null included; nothing is parsed or trimmed here.
     */
    public ParameterDetails(String date, String range, String value) {
        this.date = date;
        this.range = range;
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public String getRange() {
        return range;
    }

    public String getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
