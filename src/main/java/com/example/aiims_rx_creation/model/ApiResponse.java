/*
 * Holds a string success flag and a list of FrequentData records, created empty and filled through
 * setters.
 */
package com.example.aiims_rx_creation.model;

import java.util.List;

public class ApiResponse {

    private String success;
    /**
     * The capitalised field name is kept as is, and its getter and setter use the same spelling
     * with the underscore.
     */
    private List<FrequentData> Frequent_data;

    public ApiResponse() {
    }

    public List<FrequentData> getFrequent_data() {
        return Frequent_data;
    }

    public String getSuccess() {
        return success;
    }

    public void setFrequent_data(List<FrequentData> frequent_data) {
        Frequent_data = frequent_data;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
