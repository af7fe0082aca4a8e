/*
 * Holds one registered patient. Every field is final and set once by the constructor. The getters
 * hand the strings back unchanged, except getFullName, which joins the two name parts.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.model;

/**
 * One patient registered under the logged-in mobile number, as the patient-details service
 * returns it. ManagingSharedData keeps the selected one as JSON.
 */
public class RegisteredPatientDetails {
    private final String crno, mobileNo, fName, lName, age, gender, fatherName, motherName, spouseName,
            city, stateId, districtId, email, ndhmhealthid, ndhmPatHealthId, regcardExp;

    /**
     * Sixteen Strings are taken by position. A swapped pair compiles silently, so callers must
     * keep this exact order.
     */
    public RegisteredPatientDetails(String crno, String mobileNo, String fName, String lName, String age,
                                    String gender, String fatherName, String motherName, String spouseName,
                                    String city, String stateId, String districtId, String email,
                                    String ndhmhealthid, String ndhmPatHealthId, String regcardExp) {
        this.crno = crno;
        this.mobileNo = mobileNo;
        this.fName = fName;
        this.lName = lName;
        this.age = age;
        this.gender = gender;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.spouseName = spouseName;
        this.city = city;
        this.stateId = stateId;
        this.districtId = districtId;
        this.email = email;
        this.ndhmhealthid = ndhmhealthid;
        this.ndhmPatHealthId = ndhmPatHealthId;
        this.regcardExp = regcardExp;
    }

    public String getCrno() { return crno; }
    public String getFName() { return fName; }
    public String getLName() { return lName; }
    /**
     * A last name that is null or empty yields just fName; otherwise the parts are joined by one
     * space, so fName "X" and lName "Y" give "X Y".
     */
    public String getFullName() { return lName == null || lName.isEmpty() ? fName : fName + " " + lName; }
    public String getAge() { return age; }
    public String getGender() { return gender; }
    public String getCity() { return city; }
    public String getNdhmhealthid() { return ndhmhealthid; }
    public String getRegcardExp() { return regcardExp; }
}
