/*
 * Carries one patient-to-hospital record as nine strings so it can be passed between Android
 * components as a Parcelable. The strings are patient name, mobile number, puk, validity flag,
 * entry date, seat id, and hospital code, URL and name. A Parcel has no field names, so the Parcel
 * constructor and writeToParcel must read and write the fields in the same order. CREATOR is what
 * the platform uses to rebuild instances from that stream.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.os.Parcel;
import android.os.Parcelable;

public class CrMapping implements Parcelable {

    private String patientName;
    private String mobileNo;
    private String puk;
    private String isValid;
    private String entryDate;
    private String seatId;
    private String hospitalCode;
    private String hospUrl;
    private String hospName;

    /**
     * Android calls this when unparcelling a single object or an array; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<CrMapping> CREATOR = new Creator<CrMapping>() {
        @Override
        public CrMapping createFromParcel(Parcel in) {
            return new CrMapping(in);
        }

        @Override
        public CrMapping[] newArray(int size) {
            return new CrMapping[size];
        }
    };

    /**
     * Stores every argument as given with no checks, so any field may be null.
     */
    public CrMapping(String patientName, String mobileNo, String puk, String isValid, String entryDate, String seatId, String hospitalCode,String hospUrl,String hospName) {
        this.patientName = patientName;
        this.mobileNo = mobileNo;
        this.puk = puk;
        this.isValid = isValid;
        this.entryDate = entryDate;
        this.seatId = seatId;
        this.hospitalCode = hospitalCode;
        this.hospUrl = hospUrl;
        this.hospName = hospName;

    }

    /**
     * Reads in exactly the order writeToParcel wrote; adding or moving a field means changing both
     * places together, or values land in the wrong fields.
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
     * flags is ignored; each field goes through writeString, which also carries null values
     * across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(patientName);
        dest.writeString(mobileNo);
        dest.writeString(puk);
        dest.writeString(isValid);
        dest.writeString(entryDate);
        dest.writeString(seatId);
        dest.writeString(hospitalCode);
        dest.writeString(hospUrl);
        dest.writeString(hospName);
    }

    /**
     * Zero declares that the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getEntryDate() {
        return entryDate;
    }
    public String getHospName() {
        return hospName;
    }

    public String getHospUrl() {
        return hospUrl;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPatientName() {
        return patientName;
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

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospUrl(String hospUrl) {
        this.hospUrl = hospUrl;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
}
