/*
 * Holds one visit's thirteen strings exactly as passed in, with no checks or conversion. It is
 * filled once by its constructor and never changed by its own code.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.RxView;

/**
 * One visit record from getUserPatData, in the order RxViewListActivity passes the fields.
 */
public class RxViewListDetails {
    /**
     * These fields have package access, so code in this package can read all thirteen directly;
     * only seven of them also have public getters below.
     */
    String unitName, visitNo, crNo, deptCode, deptName, episodeCode, episodeDate, patAddress,
            hospitalCode, hospitalName, unitCode, patName, uniqueId;

    /**
     * Thirteen Strings are taken by position. A swapped pair still compiles, so each caller must
     * follow this parameter order exactly.
     */
    public RxViewListDetails(String unitName, String visitNo, String crNo, String deptCode, String deptName,
                             String episodeCode, String episodeDate, String patAddress, String hospitalCode,
                             String hospitalName, String unitCode, String patName, String uniqueId) {
        this.unitName = unitName;
        this.visitNo = visitNo;
        this.crNo = crNo;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.episodeCode = episodeCode;
        this.episodeDate = episodeDate;
        this.patAddress = patAddress;
        this.hospitalCode = hospitalCode;
        this.hospitalName = hospitalName;
        this.unitCode = unitCode;
        this.patName = patName;
        this.uniqueId = uniqueId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public String getCrNo() {
        return crNo;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public String getEpisodeDate() {
        return episodeDate;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
