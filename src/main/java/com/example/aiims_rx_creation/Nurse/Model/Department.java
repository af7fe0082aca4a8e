/*
 * Holds one department and unit entry as strings: charges, tariff id, flags for whether charges
 * apply, renewal is required and a visit is allowed, the reason a visit is refused, and a gender
 * flag. Flags and charges stay unparsed, so callers compare or convert them. It implements neither
 * Serializable nor Parcelable, so unlike PatientDetails or CrMapping it cannot go into an Intent
 * extra as it is.
 */
package com.example.aiims_rx_creation.Nurse.Model;

public class Department {
    /**
     * Fields are declared in alphabetical order, which differs from the constructor order.
     */
    private String charges;
    private String deptCode;
    private String deptName;
    private String genderFlag;
    private String isChargesApplicable;
    private String isRenewalRequired;
    private String isVisitAllowed;
    private String reasonNotAllowed;
    private String tariffId;
    private String unitCode;
    private String unitName;

    /**
     * Parameter order is dept code, dept name, unit code, unit name, charges-applicable flag,
     * renewal flag, tariff id, charges, visit-allowed flag, reason and gender flag. All eleven are
     * Strings, so passing them in field order compiles and mixes the values up.
     */
    public Department(String deptCode, String deptName, String unitCode, String unitName, String isChargesApplicable, String isRenewalRequired, String tariffId, String charges, String isVisitAllowed, String reasonNotAllowed, String genderFlag) {
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.unitCode = unitCode;
        this.unitName = unitName;
        this.isChargesApplicable = isChargesApplicable;
        this.isRenewalRequired = isRenewalRequired;
        this.tariffId = tariffId;
        this.charges = charges;
        this.isVisitAllowed = isVisitAllowed;
        this.reasonNotAllowed = reasonNotAllowed;
        this.genderFlag = genderFlag;
    }

    /**
     * Each getter returns the stored reference, or null when null was passed in or set.
     */
    public String getCharges() { return charges; }
    public String getDeptCode() { return deptCode; }
    public String getDeptName() { return deptName; }
    public String getGenderFlag() { return genderFlag; }
    public String getIsChargesApplicable() { return isChargesApplicable; }
    public String getIsRenewalRequired() { return isRenewalRequired; }
    public String getIsVisitAllowed() { return isVisitAllowed; }
    public String getReasonNotAllowed() { return reasonNotAllowed; }
    public String getTariffId() { return tariffId; }
    public String getUnitCode() { return unitCode; }
    public String getUnitName() { return unitName; }

    public void setCharges(String charges) { this.charges = charges; }
    public void setDeptCode(String deptCode) { this.deptCode = deptCode; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public void setGenderFlag(String genderFlag) { this.genderFlag = genderFlag; }
    public void setIsChargesApplicable(String isChargesApplicable) { this.isChargesApplicable = isChargesApplicable; }
    public void setIsRenewalRequired(String isRenewalRequired) { this.isRenewalRequired = isRenewalRequired; }
    public void setIsVisitAllowed(String isVisitAllowed) { this.isVisitAllowed = isVisitAllowed; }
    public void setReasonNotAllowed(String reasonNotAllowed) { this.reasonNotAllowed = reasonNotAllowed; }
    public void setTariffId(String tariffId) { this.tariffId = tariffId; }
    public void setUnitCode(String unitCode) { this.unitCode = unitCode; }
    public void setUnitName(String unitName) { this.unitName = unitName; }
}
