package com.example.aiims_rx_creation.model;

/**
 * One district of a state. The name is what a spinner shows; the id is what is sent to the server.
 */
public class DistrictDetails {
    private String id;
    private String name;

    public DistrictDetails(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
