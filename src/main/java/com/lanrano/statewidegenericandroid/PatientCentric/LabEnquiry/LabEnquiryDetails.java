package com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry;

/**
 * One lab test a hospital offers: the test, the lab that does it and its charge.
 */
public class LabEnquiryDetails {
    private String testName;
    private String labName;
    private String testCharge;

    public LabEnquiryDetails(String testName, String labName, String testCharge) {
        this.testName = testName;
        this.labName = labName;
        this.testCharge = testCharge;
    }

    public String getTestName() {
        return testName;
    }

    public String getLabName() {
        return labName;
    }

    public String getTestCharge() {
        return testCharge;
    }
}
