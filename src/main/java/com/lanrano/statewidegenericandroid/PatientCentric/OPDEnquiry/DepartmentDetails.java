package com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry;

/**
 * One OPD department of a hospital. The name is what a spinner shows; the id is what is sent to
 * the server.
 */
public class DepartmentDetails {
    private String id;
    private String name;

    public DepartmentDetails(String id, String name) {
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
