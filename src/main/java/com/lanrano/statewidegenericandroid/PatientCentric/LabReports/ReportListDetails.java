/*
 * Holds one test from the testDetails response unchanged. ReportListAdapter reads its getters to
 * fill a row and sends the whole object in an intent. reqDNo keys both the PDF request and the
 * saved file's name. Serializing it also needs ReportListParamsDetails to be Serializable, which
 * it is.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One lab test of the patient as testDetails returns it, with its parameters. Passed whole to
 * ParameterView as the "reportListDetails" extra.
 */
public class ReportListDetails implements Serializable {
    String testName, reqDNo, reportDate, fasting, status, hospitalname;
    /**
     * The list passed in is stored as given, not copied, so the caller and this object share it.
     */
    ArrayList<ReportListParamsDetails> parameters;

    public ReportListDetails(String testName, String reqDNo, String reportDate, String fasting, String status, String hospitalname, ArrayList<ReportListParamsDetails> parameters) {
        this.testName = testName;
        this.reqDNo = reqDNo;
        this.reportDate = reportDate;
        this.fasting = fasting;
        this.status = status;
        this.hospitalname = hospitalname;
        this.parameters = parameters;
    }

    /**
     * Returns testName under the name getName.
     */
    public String getName() {
        return testName;
    }

    public String getReqDNo() {
        return reqDNo;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getFasting() {
        return fasting;
    }

    public String getStatus() {
        return status;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public ArrayList<ReportListParamsDetails> getParameters() {
        return parameters;
    }
}
