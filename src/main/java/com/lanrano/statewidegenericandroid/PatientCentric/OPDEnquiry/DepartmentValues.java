/*
 * Holds one OPD unit row as seven strings set once by the constructor. There are no setters, so a
 * row never changes after it is built, and values come back from the getters exactly as given,
 * nulls included.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry;

/**
 * One OPD unit row of the enquiry list: where and when the unit sits, and its roster type
 * (General or Special).
 */
public class DepartmentValues {
    private String deptName;
    private String unitName;
    private String opdName;
    private String location;
    private String roomName;
    private String unitDays;
    private String rosterType;

    /**
     * All seven parameters are Strings taken by position, so a caller that swaps two of them still
     * compiles; callers must follow the field order above.
     */
    public DepartmentValues(String deptName, String unitName, String opdName, String location, String roomName, String unitDays, String rosterType) {
        this.deptName = deptName;
        this.unitName = unitName;
        this.opdName = opdName;
        this.location = location;
        this.roomName = roomName;
        this.unitDays = unitDays;
        this.rosterType = rosterType;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getOpdName() {
        return opdName;
    }

    public String getLocation() {
        return location;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUnitDays() {
        return unitDays;
    }

    public String getRosterType() {
        return rosterType;
    }
}
