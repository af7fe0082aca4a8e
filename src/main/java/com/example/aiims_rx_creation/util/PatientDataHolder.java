/*
 * Process-wide static holder for a list of UnitWisePatient objects and two parent-hospital
 * strings. The list is kept by reference, not copied, and clear() sets it to null while leaving
 * the two strings as they are.
 */
package com.example.aiims_rx_creation.util;

import com.example.aiims_rx_creation.model.UnitWisePatient;

import java.util.ArrayList;

public class PatientDataHolder {

    private static ArrayList<UnitWisePatient> patientList;

    public static String patientParentHospCode, patientParentHospUrl;

    public static void setPatientList(ArrayList<UnitWisePatient> list) {
        patientList = list;
    }

    public static ArrayList<UnitWisePatient> getPatientList() {
        return patientList;
    }

    public static void clear() {
        patientList = null;
    }
}
