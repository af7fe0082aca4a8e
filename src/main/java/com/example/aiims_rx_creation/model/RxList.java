/*
 * Mutable record of one visit row. It combines patient details (hrgnumPuk, name, address, ageSex)
 * with the visit's episode code, department and unit codes and names, hospital code and name,
 * visit date, visit number and deCode. All fourteen values are strings. It can be filled either
 * through the no-argument constructor and setters or at once through the fourteen-argument
 * constructor. Unlike RxItem, it carries codes alongside names, so one object can both identify
 * and label the department, unit and hospital.
 */
package com.example.aiims_rx_creation.model;

public class RxList {


        /**
         * Fields start null when the default constructor is used, so each getter returns null
         * until its matching setter runs.
         */
        private String hrgnumPuk;
        private String episodeCode;
        private String deptCode;
        private String unitCode;
        private String visitDate;
        private String hospitalCode;
        private String patName;
        private String patAddress;
        private String deptName;
        private String unitName;
        private String visitNo;
        private String ageSex;
        private String hospitalName;
        /**
         * deCode is a separate field from deptCode. Each has its own getter and setter, and
         * setting one leaves the other unchanged.
         */
        private String deCode;
        // Default constructor
        public RxList() {}

        // Parameterized constructor
        public RxList(String hrgnumPuk, String episodeCode, String deptCode, String unitCode,
                      String visitDate, String hospitalCode, String patName, String patAddress,
                      String deptName, String unitName, String visitNo, String ageSex, String hospitalName, String deCode) {
            // Assignments follow the parameter order exactly, and with fourteen strings in a row a
            // swapped argument still compiles. Callers must match this order: hrgnumPuk, episode
            // code, department code, unit code, visit date, hospital code, patient name, patient
            // address, department name, unit name, visit number, ageSex, hospital name, deCode.
            this.hrgnumPuk = hrgnumPuk;
            this.episodeCode = episodeCode;
            this.deptCode = deptCode;
            this.unitCode = unitCode;
            this.visitDate = visitDate;
            this.hospitalCode = hospitalCode;
            this.patName = patName;
            this.patAddress = patAddress;
            this.deptName = deptName;
            this.unitName = unitName;
            this.visitNo = visitNo;
            this.ageSex = ageSex;
            this.hospitalName = hospitalName;
            this.deCode = deCode;
        }

        // Getters and setters
        public String getAgeSex() {
            return ageSex;
        }

        public String getDeCode() {
            return deCode;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEpisodeCode() {
            return episodeCode;
        }

        /**
         * The hospital's code and name are independent fields, and setting one never updates the
         * other, so keep them consistent when changing either. The same holds for the department
         * and unit code and name pairs.
         */
        public String getHospitalCode() {
            return hospitalCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHrgnumPuk() {
            return hrgnumPuk;
        }

        public String getPatAddress() {
            return patAddress;
        }

        public String getPatName() {
            return patName;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * The visit date is a string returned as stored, with no parsing or format check here, so
         * comparing or sorting dates is left to the caller.
         */
        public String getVisitDate() {
            return visitDate;
        }

        public String getVisitNo() {
            return visitNo;
        }

        public void setAgeSex(String ageSex) {
            this.ageSex = ageSex;
        }

        public void setDeCode(String deCode) {
            this.deCode = deCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setEpisodeCode(String episodeCode) {
            this.episodeCode = episodeCode;
        }

        public void setHospitalCode(String hospitalCode) {
            this.hospitalCode = hospitalCode;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setHrgnumPuk(String hrgnumPuk) {
            this.hrgnumPuk = hrgnumPuk;
        }

        public void setPatAddress(String patAddress) {
            this.patAddress = patAddress;
        }

        public void setPatName(String patName) {
            this.patName = patName;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public void setVisitNo(String visitNo) {
            this.visitNo = visitNo;
        }
    }
