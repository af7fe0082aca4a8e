/*
 * Immutable triple of dose strings: an id, an extracted id and a name. They are set once in the
 * constructor and read back through getters, and with no setters they cannot change after
 * creation.
 */
package com.example.aiims_rx_creation.model;

public class Dose {
    private String doseId;
    private String  extractedDoseId;
    private String  doseName;

    /**
     * Arguments are stored in the given order without checks, so null or empty values pass through
     * unchanged.
     */
    public Dose(String doseId, String extractedDoseId, String doseName) {
        this.doseId = doseId;
        this.extractedDoseId = extractedDoseId;
        this.doseName = doseName;
    }

    public String getDoseId() {
        return doseId;
    }

    public String getDoseName() {
        return doseName;
    }
    public String getExtractedDoseId() {
        return extractedDoseId;
    }
}
