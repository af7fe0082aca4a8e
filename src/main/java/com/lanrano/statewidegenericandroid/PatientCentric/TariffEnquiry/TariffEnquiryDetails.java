package com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry;

/**
 * One tariff of a hospital: the patient category it applies to, the service name and its charge.
 */
public class TariffEnquiryDetails {
    private String patCategory;
    private String tariffName;
    private String tariffCharge;

    public TariffEnquiryDetails(String patCategory, String tariffName, String tariffCharge) {
        this.patCategory = patCategory;
        this.tariffName = tariffName;
        this.tariffCharge = tariffCharge;
    }

    public String getPatCategory() {
        return patCategory;
    }

    public String getTariffName() {
        return tariffName;
    }

    public String getTariffCharge() {
        return tariffCharge;
    }
}
