package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import java.io.Serializable;

/**
 * One parameter of a lab report as testDetails returns it: its name, reference range and result
 * (the result already stripped to digits and dots).
 */
public class ReportListParamsDetails implements Serializable {
    String parameterName, fromRefRange, toRefRange, unit, totRefRange, result;

    public ReportListParamsDetails(String parameterName, String fromRefRange, String toRefRange, String unit, String totRefRange, String result) {
        this.parameterName = parameterName;
        this.fromRefRange = fromRefRange;
        this.toRefRange = toRefRange;
        this.unit = unit;
        this.totRefRange = totRefRange;
        this.result = result;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getFromRefRange() {
        return fromRefRange;
    }

    public String getToRefRange() {
        return toRefRange;
    }

    public String getUnit() {
        return unit;
    }

    public String getResult() {
        return result;
    }
}
