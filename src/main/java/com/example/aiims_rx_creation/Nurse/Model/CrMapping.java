/*
 * Holds one patient record as plain strings with getters and setters: name, mobile number, puk,
 * validity flag, entry date, seat id, hospital code, hospital URL and hospital name. It implements
 * Parcelable so instances can travel in Intents or Bundles. writeToParcel writes the nine fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.example.aiims_rx_creation.Nurse.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CrMapping implements Parcelable {

    private String isValid;
    private String entryDate;
    private String seatId;
    private String patientName;
    private String mobileNo;
    private String puk;
    private String hospitalCode;
    private String hospUrl;

    /**
     * hospName is declared below its accessors but is still a full field, and it is the last value
     * in the parcel.
     */
    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    private String hospName;


    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    /**
     * Arguments are stored by position, and all nine are Strings. Swapping two compiles but
     * silently puts values in the wrong fields; the final hosp_name argument fills hospName.
     */
    public CrMapping(String patientName, String mobileNo, String puk, String isValid, String entryDate,
                     String seatId, String hospitalCode, String hospUrl,String hosp_name) {
        this.patientName = patientName;
        this.mobileNo = mobileNo;
        this.puk = puk;
        this.isValid = isValid;
        this.entryDate = entryDate;
        this.seatId = seatId;
        this.hospitalCode = hospitalCode;
        this.hospUrl = hospUrl;
        this.hospName = hosp_name;
    }

    /**
     * Reads must follow writeToParcel exactly: name, mobile, puk, isValid, entryDate, seatId,
     * hospitalCode, hospUrl, hospName. Inserting or reordering one read shifts every later value into the wrong
     * field.
     */
    protected CrMapping(Parcel in) {
        patientName = in.readString();
        mobileNo = in.readString();
        puk = in.readString();
        isValid = in.readString();
        entryDate = in.readString();
        seatId = in.readString();
        hospitalCode = in.readString();
        hospUrl = in.readString();
        hospName = in.readString();
    }

    /**
     * Android locates this public static field named CREATOR to rebuild instances from a Parcel;
     * renaming or removing it breaks unmarshalling at runtime.
     */
    public static final Creator<CrMapping> CREATOR = new Creator<CrMapping>() {
        @Override
        public CrMapping createFromParcel(Parcel in) {
            return new CrMapping (in);
        }

        @Override
        public CrMapping[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; it is used when a Parcel
            // carries an array of CrMapping.
            return new CrMapping[size];
        }
    };

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPuk() {
        return puk;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors, which holds because only strings
        // are written.
        return 0;
    }

    public String getHospUrl() {
        return hospUrl;
    }

    public void setHospUrl(String hospUrl) {
        this.hospUrl = hospUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and comes back as null from readString.
        dest.writeString(patientName);
        dest.writeString(mobileNo);
        dest.writeString(puk);
        dest.writeString(isValid);
        dest.writeString(entryDate);
        dest.writeString(seatId);
        dest.writeString(hospitalCode);
        dest.writeString(hospUrl);
        // A new field must be written here and read in the Parcel constructor at the same
        // position; adding it at the end keeps every existing field aligned.
        dest.writeString(hospName);
    }
}
