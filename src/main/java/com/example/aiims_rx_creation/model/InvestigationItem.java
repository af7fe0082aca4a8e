/*
 * Mutable record of a test name, date, status and request number, all strings. They are set
 * together in the constructor and individually by setters.
 */
package com.example.aiims_rx_creation.model;

public class InvestigationItem {

    private String testName;
    private String date;
    private String status;
    private String reqDno;

    /**
     * The order here differs from Investigation: the test name comes first and the request number
     * last, so arguments for one constructor cannot be reused for the other.
     */
    public InvestigationItem(String testName, String date, String status, String reqDno) {
        this.testName = testName;
        this.date = date;
        this.status = status;
        this.reqDno = reqDno;
    }

    public String getDate() {
        return date;
    }

    public String getReqDno() {
        return reqDno;
    }

    public String getStatus() {
        return status;
    }

    public String getTestName() {
        return testName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReqDno(String reqDno) {
        this.reqDno = reqDno;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
