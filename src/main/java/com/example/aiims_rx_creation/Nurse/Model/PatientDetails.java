/*
 * Serializable value object for a registered patient: CR number, date of birth, name, registration
 * date, gender code and death flag, all kept as strings.
 */
package com.example.aiims_rx_creation.Nurse.Model;

import java.io.Serializable;

public class PatientDetails implements Serializable {
    private String crNo;
    private String dob;
    private String name;
    private String regDate;
    private String genderCode;
    private String isDead;

    /**
     * All six parameters are Strings stored by position, so calls must keep this exact order.
     * Dates and the death flag are stored as given and never parsed or checked.
     */
    public PatientDetails(String crNo, String dob, String name, String regDate, String genderCode, String isDead) {
        this.crNo = crNo;
        this.dob = dob;
        this.name = name;
        this.regDate = regDate;
        this.genderCode = genderCode;
        this.isDead = isDead;
    }

    public String getCrNo() { return crNo; }
    public String getDob() { return dob; }
    public String getName() { return name; }
    public String getRegDate() { return regDate; }
    public String getGenderCode() { return genderCode; }
    public String getIsDead() { return isDead; }

    public void setCrNo(String crNo) { this.crNo = crNo; }
    public void setDob(String dob) { this.dob = dob; }
    public void setName(String name) { this.name = name; }
    public void setRegDate(String regDate) { this.regDate = regDate; }
    public void setGenderCode(String genderCode) { this.genderCode = genderCode; }
    public void setIsDead(String isDead) { this.isDead = isDead; }
}
