/*
 * Holds OPD figures for one unit: its code, today's count, the waiting and attended totals, and a
 * list of UnitWisePatient entries. It can be built empty for setter-based filling or all at once
 * through the five-argument constructor. OpdResponse carries a list of these.
 */
package com.example.aiims_rx_creation.model;

import java.util.List;

public class OpdList {
    private String unit_code;
    /**
     * Counts are primitive ints, so an object made by the empty constructor reports zero for them
     * rather than null.
     */
    private int today_opd_count;
    private int Total_waiting;
    private int Total_attended;
    private List<UnitWisePatient> unit_wise_patient_list;
    public OpdList() {

    }
    /**
     * Waiting comes before attended in this constructor, the reverse of OpdResponse's constructor,
     * so check the order when passing both counts.
     */
    public OpdList(String unit_code, int today_opd_count, int total_waiting, int total_attended, List<UnitWisePatient> unit_wise_patient_list) {
        this.unit_code = unit_code;
        this.today_opd_count = today_opd_count;
        this.Total_waiting = total_waiting;
        this.Total_attended = total_attended;
        this.unit_wise_patient_list = unit_wise_patient_list;
    }

    public int getToday_opd_count() {
        return today_opd_count;
    }

    public int getTotal_attended() {
        return Total_attended;
    }

    public int getTotal_waiting() {
        return Total_waiting;
    }

    public String getUnit_code() {
        return unit_code;
    }

    /**
     * Returns the stored list reference, which stays null until it is set through the constructor
     * or setter.
     */
    public List<UnitWisePatient> getUnit_wise_patient_list() {
        return unit_wise_patient_list;
    }

    public void setToday_opd_count(int today_opd_count) {
        this.today_opd_count = today_opd_count;
    }

    public void setTotal_attended(int total_attended) {
        Total_attended = total_attended;
    }

    public void setTotal_waiting(int total_waiting) {
        Total_waiting = total_waiting;
    }

    public void setUnit_code(String Unit_Code) {
        this.unit_code = Unit_Code;
    }


    public void setUnit_wise_patient_list(List<UnitWisePatient> unit_wise_patient_list) {
        this.unit_wise_patient_list = unit_wise_patient_list;
    }



}
