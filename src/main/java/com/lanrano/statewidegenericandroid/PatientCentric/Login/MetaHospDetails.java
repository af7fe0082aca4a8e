/*
 * Holds one hospital registration record as seven strings, with getters and setters. The hospital
 * code, URL and name are also public fields, and their accessors use the longer "Hospital" names.
 * The Parcel constructor reads the strings in a fixed order: puk, isValid, entryDate, seatId,
 * hospCode, hospUrl, then hospName. Any code that writes such a parcel must use that same order.
 * toString returns only the hospital name, so any view that renders the object by toString shows
 * just that name.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.os.Parcel;

import java.io.Serializable;

public class MetaHospDetails implements Serializable {

    private String puk,isValid,entryDate,seatId;
    public String hospCode,hospUrl, hospName;

    protected MetaHospDetails(Parcel in) {
        puk = in.readString();
        isValid = in.readString();
        entryDate = in.readString();
        seatId = in.readString();
        hospCode = in.readString();
        hospUrl = in.readString();
        hospName = in.readString();
    }

    public MetaHospDetails(String puk, String isValid, String entryDate, String seatId, String hospCode, String hospUrl, String hospName) {
        this.puk = puk;
        this.isValid = isValid;
        this.entryDate = entryDate;
        this.seatId = seatId;
        this.hospCode = hospCode;
        this.hospUrl = hospUrl;
        this.hospName = hospName;
    }

    public String getPuk() {
        return puk;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getSeatId() {
        return seatId;
    }

    public String getHospitalCode() {
        return hospCode;
    }

    public String getHospitalUrl() {
        return hospUrl;
    }

    public String getHospitalName() {
        return hospName;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospCode = hospitalCode;
    }

    public void setHospitalUrl(String hospitalUrl) {
        this.hospUrl = hospitalUrl;
    }

    public void setHospitalName(String hospitalName) {
        this.hospName = hospitalName;
    }

    /**
     * Returns hospName unchanged, which is null if the name was never set.
     */
    @Override
    public String toString() {
        return this.hospName;
    }
}
