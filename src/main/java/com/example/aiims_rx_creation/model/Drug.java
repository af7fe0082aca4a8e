package com.example.aiims_rx_creation.model;

/**
 * One code/name entry of the doctor's frequent drug list.
 */
public class Drug {
    private String code;
    private String name;

    public Drug() {
    }

    /**
     * Name first, then the drug id, unlike Lab.
     */
    public Drug(String name, String code) {
        this.name = name;
        this.code = code;
    }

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
