/*
 * Mutable bag of five follow-up strings with only the implicit default constructor. Every field
 * starts null until its setter runs, so readers must expect null for anything not yet set.
 */
package com.example.aiims_rx_creation.model;

public class FollowUpData {

    /**
     * Dates, flags and the day count are all plain strings, and nothing here checks format or
     * numeric range. Any parsing is left to the caller, so an empty or non-numeric days value is
     * stored as is.
     */
    private String scheduledDate ;
    private String endTreatment ;
    private String sos ;
    private String remarks ;
    private String days ;

    public String getDays() {
        return days;
    }

    public String getEndTreatment() {
        return endTreatment;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getSos() {
        return sos;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setEndTreatment(String endTreatment) {
        this.endTreatment = endTreatment;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScheduledDate(String scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setSos(String sos) {
        this.sos = sos;
    }
}
