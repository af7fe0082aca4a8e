/*
 * Mutable summary of one visit holding the date, department name, unit name, visit number and
 * episode code, all as strings. They are set together by the constructor and singly by setters.
 */
package com.example.aiims_rx_creation.model;

public class RxItem {
    private String visitDate;
    private String deptName;
    private String unitName;
    private String visitNo;
    private String episodeCode;

    /**
     * All five parameters are strings, so the compiler cannot catch swapped arguments. Keep the
     * order: date, department, unit, visit number, episode code.
     */
    public RxItem(String visitDate, String deptName, String unitName, String visitNo, String episodeCode) {
        this.visitDate = visitDate;
        this.deptName = deptName;
        this.unitName = unitName;
        this.visitNo = visitNo;
        this.episodeCode = episodeCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * The visit date is returned exactly as stored; no formatting or parsing happens in this
     * class.
     */
    public String getVisitDate() {
        return visitDate;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEpisodeCode(String episodeCode) {
        this.episodeCode = episodeCode;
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
