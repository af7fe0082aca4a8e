package com.example.aiims_rx_creation.Nurse.Model;

/**
 * A code and name pair for a dropdown; the ArrayAdapter shows toString, the name.
 */
public class HospitalDetails {
    private final String id;
    private final String name;

    public HospitalDetails(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
