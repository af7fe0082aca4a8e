/*
 * Groups a department code and a hospital code with four lists: chief complaints, diagnoses, drugs
 * and labs. It is created empty and filled by setters, and ApiResponse carries a list of these
 * records.
 */
package com.example.aiims_rx_creation.model;

import java.util.List;

public class FrequentData {
    /**
     * The list fields start null, so readers should check for null before iterating. Setters store
     * the passed list reference rather than a copy.
     */
    private List<ChiefComplaint> chief_complainr;
    private String dept_code;
    private List<Diagnosis> diagnosis_json;
    private List<Drug> drug_list;
    private String hospital_code;
    private List<Lab> lab_list;

    public FrequentData() {
    }

    public List<ChiefComplaint> getChief_complainr() {
        return chief_complainr;
    }


    public String getDept_code() {
        return dept_code;
    }


    public List<Diagnosis> getDiagnosis_json() {
        return diagnosis_json;
    }


    /**
     * Returns the stored list itself, so changes a caller makes through it are visible to every
     * other holder of this object.
     */
    public List<Drug> getDrug_list() {
        return drug_list;
    }


    public String getHospital_code() {
        return hospital_code;
    }


    public List<Lab> getLab_list() {
        return lab_list;
    }

    public void setChief_complainr(List<ChiefComplaint> chief_complainr) {
        this.chief_complainr = chief_complainr;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDiagnosis_json(List<Diagnosis> diagnosis_json) {
        this.diagnosis_json = diagnosis_json;
    }

    public void setDrug_list(List<Drug> drug_list) {
        this.drug_list = drug_list;
    }

    public void setHospital_code(String hospital_code) {
        this.hospital_code = hospital_code;
    }

    public void setLab_list(List<Lab> lab_list) {
        this.lab_list = lab_list;
    }
}
