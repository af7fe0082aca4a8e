package com.norrodor.sovary.qrscanner.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The address part of an ABHA profile: the keys addressLine, stateName and districtName of the
 * same JSON object that ABHAProfile reads.
 */
public class Address implements Serializable {
    private final String addressLine, stateName, districtName;

    public Address(JSONObject json) {
        addressLine = json.optString("addressLine");
        stateName = json.optString("stateName");
        districtName = json.optString("districtName");
    }

    public String getAddressLine() { return addressLine; }
    public String getStateName() { return stateName; }
    public String getDistrictName() { return districtName; }
}
