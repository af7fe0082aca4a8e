/*
 * Mutable record of a hospital's code, name and URL. It can be built fully through the
 * three-argument constructor, or built empty and then filled via setters.
 */
package com.example.aiims_rx_creation.model;

public class HospitalLink {
    private String hospCode;
    private String hospName;
    private String hospitalUrl;

    public HospitalLink(String hospCode, String hospName,String hospitalUrl) {
        this.hospCode = hospCode;
        this.hospName = hospName;
        this.hospitalUrl = hospitalUrl;
    }

    public HospitalLink(){

    }

    public String getHospCode() {
        return hospCode;
    }

    public String getHospName() {
        return hospName;
    }

    /**
     * The URL accessors start with a lower-case letter after get and set, unlike the other
     * accessors, so callers must use this exact spelling.
     */
    public String gethospitalUrl() {
        return hospitalUrl;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void sethospitalUrl(String hospitalUrl) {
        this.hospitalUrl = hospitalUrl;
    }

    /**
     * toString returns only the name, so adapters or widgets that render items through toString
     * show the hospital name. It returns null if the name was never set.
     */
    @Override
    public String toString() {
        return hospName;
    }
}
