/*
 * Top-level OPD response holding an integer success code, a message, today's overall counts for
 * attended and waiting, and a list of per-unit OpdList entries. It has an empty constructor for
 * setter filling and a full constructor. Its totals sit beside the per-unit totals in each
 * OpdList, and this class does not keep the two in step.
 */
package com.example.aiims_rx_creation.model;

import java.util.List;

public class OpdResponse {
    /**
     * Success is an int here, while ApiResponse keeps its success as a string, so checks must
     * match each type.
     */
    private int success;
    private String msg;
    private int today_opd_count;
    private int Total_attended;
    private int Total_waiting;
    private List<OpdList> opd_list;

    public OpdResponse() {

    }

    // Parameterized constructor
    public OpdResponse(int success, String msg, int today_opd_count, int Total_attended, int Total_waiting, List<OpdList> opdList) {
        // Attended comes before waiting in these parameters. Passing the two ints swapped still
        // compiles, but the figures are then stored reversed.
        this.success = success;
        this.msg = msg;
        this.today_opd_count = today_opd_count;
        this.Total_attended = Total_attended;
        this.Total_waiting = Total_waiting;
        // The list is stored by reference, so later changes to the caller's list show up here.
        this.opd_list = opdList;
    }

    // Getter and Setter methods
    public String getMsg() {
        return msg;
    }

    public List<OpdList> getOpd_list() {
        return opd_list;
    }

    public int getSuccess() {
        return success;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpd_list(List<OpdList> opd_list) {
        this.opd_list = opd_list;
    }

    public void setSuccess(int success) {
        this.success = success;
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


}
