/*
 * Serializable row model for one patient in a list. DischargePatientListActivity receives a List
 * of these as its "patientDetails" extra and passes it to its adapter.
 */
package com.example.aiims_rx_creation.Nurse.Model;

import java.io.Serializable;

public class PatientListModel implements Serializable {

    /**
     * The hospital code is a boxed Long and may be null. Unboxing a null value to a primitive long
     * throws a NullPointerException.
     */
    private Long gnum_hospital_code;
    private String gstr_gender_code;
    private String hrgnum_puk;
    /**
     * Age is held as text, not a number, so it keeps whatever format the source supplied.
     */
    private String hrgstr_age;
    private String hrgstr_mobile_no;
    private String name;

    /**
     * Every field starts null and is filled only through the setters.
     */
    public PatientListModel() {}

    public Long getGnum_hospital_code() {
        return gnum_hospital_code;
    }

    public void setGnum_hospital_code(Long gnum_hospital_code) {
        this.gnum_hospital_code = gnum_hospital_code;
    }

    public String getGstr_gender_code() {
        return gstr_gender_code;
    }

    public void setGstr_gender_code(String gstr_gender_code) {
        this.gstr_gender_code = gstr_gender_code;
    }

    public String getHrgnum_puk() {
        return hrgnum_puk;
    }

    public void setHrgnum_puk(String hrgnum_puk) {
        this.hrgnum_puk = hrgnum_puk;
    }

    public String getHrgstr_age() {
        return hrgstr_age;
    }

    public void setHrgstr_age(String hrgstr_age) {
        this.hrgstr_age = hrgstr_age;
    }

    public String getHrgstr_mobile_no() {
        return hrgstr_mobile_no;
    }

    public void setHrgstr_mobile_no(String hrgstr_mobile_no) {
        this.hrgstr_mobile_no = hrgstr_mobile_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
