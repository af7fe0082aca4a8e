/*
 * Serializable record pairing per-entry details (puk, validity flag, entry date, seat id) with a
 * hospital's code, URL and name. It can be built from seven strings, or read back field by field
 * from an Android Parcel. Being Serializable lets the whole object travel in a Bundle or Intent
 * extra. The hospital accessors use longer names than the fields they wrap.
 */
package com.example.aiims_rx_creation.model;

import android.os.Parcel;

import java.io.Serializable;

public class MetaHospDetails  implements Serializable {
    private String puk;
    /**
     * Validity is stored as a string, not a boolean, so any check against it must compare text.
     */
    private String isValid;
    private String entryDate;
    private String seatId;
    /**
     * These three fields are public, so other code may read or write them directly as well as
     * through the getHospital and setHospital accessors.
     */
    public String hospCode;
    public String hospUrl;
    public String hospName;


    /**
     * The URL parameter is named hosUrl but is stored in hospUrl. Arguments follow the field
     * declaration order.
     */
    public MetaHospDetails(String puk, String isValid, String entryDate, String seatId,String hospCode,String hosUrl,String hospName) {
        this.puk = puk;
        this.isValid = isValid;
        this.entryDate = entryDate;
        this.seatId = seatId;
        this.hospCode = hospCode;
        this.hospUrl = hosUrl;
        this.hospName = hospName;
    }

    /**
     * Reads seven strings in the same order the fields are declared. Anything writing this Parcel
     * must write them in exactly that order, or values land in the wrong fields.
     */
    protected MetaHospDetails(Parcel in) {
        puk = in.readString();
        isValid = in.readString();
        entryDate = in.readString();
        seatId = in.readString();
        hospCode = in.readString();
        hospUrl = in.readString();
        hospName = in.readString();
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getHospitalCode() {
        return hospCode;
    }

    public String getHospitalName() {
        return hospName;
    }

    public String getHospitalUrl() {
        return hospUrl;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getPuk() {
        return puk;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospCode = hospitalCode;
    }

    public void setHospitalName(String hospitalName) {
        this.hospName = hospitalName;
    }

    public void setHospitalUrl(String hospitalUrl) {
        this.hospUrl = hospitalUrl;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
    /**
     * toString yields just the hospital name, so list widgets that call it display the name, and
     * it returns null when no name was given.
     */
    @Override
    public String toString() {
        return hospName;
    }
}
