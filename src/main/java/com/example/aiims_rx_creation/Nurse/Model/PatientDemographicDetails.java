/*
 * Carries one admitted patient's demographic and admission data as strings. It covers admission
 * number and date, department and unit codes, status, age and gender, parent or spouse name,
 * patient name, bed, CR number, mobile, unit and department name, and ward. It is Serializable so
 * it can be put in an Intent extra or Bundle with default Java serialization.
 */
package com.example.aiims_rx_creation.Nurse.Model;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field is null
 * until its setter runs. There is no serialVersionUID, so the runtime derives one from the class
 * shape, and adding or removing a field changes it.
 */
public class PatientDemographicDetails implements Serializable {
    private String admsnNo;
    private String admDt;
    private String deptCode;
    private String unitCode;
    private String status;
    private String ageGender;
    private String fatherMotherSpouceName;
    private String patientName;
    private String bedNo;
    private String crno;
    private String mobNo;
    private String unitDeptName;
    private String wardNo;

    /**
     * Any getter returns null for a field that was never set.
     */
    public String getAdmsnNo() { return admsnNo; }
    public String getAdmDt() { return admDt; }
    public String getDeptCode() { return deptCode; }
    public String getUnitCode() { return unitCode; }
    public String getStatus() { return status; }
    public String getAgeGender() { return ageGender; }
    public String getFatherMotherSpouceName() { return fatherMotherSpouceName; }
    public String getPatientName() { return patientName; }
    public String getBedNo() { return bedNo; }
    public String getCrno() { return crno; }
    public String getMobNo() { return mobNo; }
    public String getUnitDeptName() { return unitDeptName; }
    public String getWardNo() { return wardNo; }

    public void setAdmsnNo(String admsnNo) { this.admsnNo = admsnNo; }
    public void setAdmDt(String admDt) { this.admDt = admDt; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public void setUnitCode(String unitCode) { this.unitCode = unitCode; }
    public void setStatus(String status) { this.status = status; }
    public void setAgeGender(String ageGender) { this.ageGender = ageGender; }
    public void setFatherMotherSpouceName(String fatherMotherSpouceName) { this.fatherMotherSpouceName = fatherMotherSpouceName; }
    public void setPatientName(String patientName) { this.patientName = patientName; }
    public void setBedNo(String bedNo) { this.bedNo = bedNo; }
    public void setCrno(String crno) { this.crno = crno; }
    public void setMobNo(String mobNo) { this.mobNo = mobNo; }
    public void setUnitDeptName(String unitDeptName) { this.unitDeptName = unitDeptName; }
    public void setWardNo(String wardNo) { this.wardNo = wardNo; }
}
