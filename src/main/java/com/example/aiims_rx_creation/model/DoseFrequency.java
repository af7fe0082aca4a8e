/*
 * Immutable pair of a frequency id and name, fixed at construction and exposed only through
 * getters. Null values are stored as given.
 */
package com.example.aiims_rx_creation.model;

public class DoseFrequency {
    private String freqId;
    private String freqName;

    public DoseFrequency(String freqId, String freqName) {
        this.freqId = freqId;
        this.freqName = freqName;
    }

    public String getFreqId() {
        return freqId;
    }

    public String getFreqName() {
        return freqName;
    }
}
