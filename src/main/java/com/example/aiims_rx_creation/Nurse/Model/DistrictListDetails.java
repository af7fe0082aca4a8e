package com.example.aiims_rx_creation.Nurse.Model;

/**
 * A code and name pair for a dropdown; the ArrayAdapter shows toString, the name.
 */
public class DistrictListDetails {
    private final String id;
    private final String name;

    public DistrictListDetails(String id, String name) {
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
