/*
 * Mutable pair of a code and a name; the implicit constructor leaves both null until the setters
 * fill them.
 */
package com.example.aiims_rx_creation.model;

/**
 * One code/name entry of the doctor's frequent list.
 */
public class Diagnosis {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
