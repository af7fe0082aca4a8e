/*
 * Mutable record of one investigation, holding the report date, request number, test name and
 * hospital code as strings. The constructor sets all four, and each can be replaced by its setter.
 */
package com.example.aiims_rx_creation.model;

public class Investigation {
    private String reportDate;
    private String reqNo;
    private String testName;
    private String hosCode;

    /**
     * Argument order is date, request number, test name, hospital code. Because all four are
     * strings, swapping two still compiles, so callers must keep this order.
     */
    public Investigation(String reportDate, String reqNo, String testName, String hosCode) {
        this.reportDate = reportDate;
        this.reqNo = reqNo;
        this.testName = testName;
        this.hosCode = hosCode;
    }

    public String getHosCode() {
        return hosCode;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getReqNo() {
        return reqNo;
    }

    public String getTestName() {
        return testName;
    }

    public void setHosCode(String hosCode) {
        this.hosCode = hosCode;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

}
