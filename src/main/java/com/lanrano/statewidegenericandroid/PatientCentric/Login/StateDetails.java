package com.lanrano.statewidegenericandroid.PatientCentric.Login;

/**
 * One state. The name is what a spinner shows; the id is what is sent to the server.
 */
public class StateDetails {
    private String id;
    private String name;

    public StateDetails(String id, String name) {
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
