/*
 * Serializable holder for one visit record. It stores charges, CR number, department and unit
 * codes and names, episode code, gender/age flag, flags for charges, renewal and visit allowance
 * with a refusal reason, tariff id, a TO_CHAR value, visit number and visit reason. It holds the
 * charge and visit-permission fields of Department plus patient, episode and visit identifiers.
 * With no declared constructor, all sixteen fields start null.
 */
package com.example.aiims_rx_creation.Nurse.Model;

import java.io.Serializable;

public class PatientVitals implements Serializable {
    /**
     * Field names are upper case with underscores, and the accessors reuse them unchanged, for
     * example getCR_NO and setCR_NO. Renaming a field means renaming both of its accessors and
     * every caller.
     */
    private String CHARGES;
    private String CR_NO;
    private String DEPT_CODE;
    private String DEPT_NAME;
    private String EPISODE_CODE;
    private String GENDER_AGE_FLAG;
    private String IS_CHARGES_APPLICABLE;
    private String IS_RENEWAL_REQUIRED;
    private String IS_VISIT_ALLOWED;
    private String REASON_NOT_ALLOWED;
    private String TARIFF_ID;
    /**
     * Kept and returned exactly as given, with no formatting done in this class.
     */
    private String TO_CHAR;
    private String UNIT_CODE;
    private String UNIT_NAME;
    private String VISIT_NO;
    private String VISIT_REASON;

    /**
     * Each getter returns the field as stored, or null if it was never set.
     */
    public String getCHARGES() { return CHARGES; }
    public String getCR_NO() { return CR_NO; }
    public String getDEPT_CODE() { return DEPT_CODE; }
    public String getDEPT_NAME() { return DEPT_NAME; }
    public String getEPISODE_CODE() { return EPISODE_CODE; }
    public String getGENDER_AGE_FLAG() { return GENDER_AGE_FLAG; }
    public String getIS_CHARGES_APPLICABLE() { return IS_CHARGES_APPLICABLE; }
    public String getIS_RENEWAL_REQUIRED() { return IS_RENEWAL_REQUIRED; }
    public String getIS_VISIT_ALLOWED() { return IS_VISIT_ALLOWED; }
    public String getREASON_NOT_ALLOWED() { return REASON_NOT_ALLOWED; }
    public String getTARIFF_ID() { return TARIFF_ID; }
    public String getTO_CHAR() { return TO_CHAR; }
    public String getUNIT_CODE() { return UNIT_CODE; }
    public String getUNIT_NAME() { return UNIT_NAME; }
    public String getVISIT_NO() { return VISIT_NO; }
    public String getVISIT_REASON() { return VISIT_REASON; }

    // Setters
    public void setCHARGES(String CHARGES) { this.CHARGES = CHARGES; }
    /**
     * Setters accept any string, including null or empty, with no checks or trimming.
     */
    public void setCR_NO(String CR_NO) { this.CR_NO = CR_NO; }
    public void setDEPT_CODE(String DEPT_CODE) { this.DEPT_CODE = DEPT_CODE; }
    public void setDEPT_NAME(String DEPT_NAME) { this.DEPT_NAME = DEPT_NAME; }
    public void setEPISODE_CODE(String EPISODE_CODE) { this.EPISODE_CODE = EPISODE_CODE; }
    public void setGENDER_AGE_FLAG(String GENDER_AGE_FLAG) { this.GENDER_AGE_FLAG = GENDER_AGE_FLAG; }
    public void setIS_CHARGES_APPLICABLE(String IS_CHARGES_APPLICABLE) { this.IS_CHARGES_APPLICABLE = IS_CHARGES_APPLICABLE; }
    public void setIS_RENEWAL_REQUIRED(String IS_RENEWAL_REQUIRED) { this.IS_RENEWAL_REQUIRED = IS_RENEWAL_REQUIRED; }
    public void setIS_VISIT_ALLOWED(String IS_VISIT_ALLOWED) { this.IS_VISIT_ALLOWED = IS_VISIT_ALLOWED; }
    public void setREASON_NOT_ALLOWED(String REASON_NOT_ALLOWED) { this.REASON_NOT_ALLOWED = REASON_NOT_ALLOWED; }
    public void setTARIFF_ID(String TARIFF_ID) { this.TARIFF_ID = TARIFF_ID; }
    public void setTO_CHAR(String TO_CHAR) { this.TO_CHAR = TO_CHAR; }
    public void setUNIT_CODE(String UNIT_CODE) { this.UNIT_CODE = UNIT_CODE; }
    public void setUNIT_NAME(String UNIT_NAME) { this.UNIT_NAME = UNIT_NAME; }
    public void setVISIT_NO(String VISIT_NO) { this.VISIT_NO = VISIT_NO; }
    public void setVISIT_REASON(String VISIT_REASON) { this.VISIT_REASON = VISIT_REASON; }
}
