/*
 * Holds one patient visit record as fifty-four String fields and moves it between Android
 * components through a Parcel. Values go in through the no-argument constructor and setters, or
 * through the Parcel constructor, and come out through getters or writeToParcel. Parcel data has
 * no field names, so the constructor that reads a Parcel and writeToParcel must handle the same
 * fields in the same order. That order matches the declaration order of the two field groups
 * below. Every field has exactly one getter and one setter, and none of them validate, convert or
 * default anything.
 */
package com.example.aiims_rx_creation.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets instances be put into Intent extras or a Bundle. The receiving side
 * gets a new object rebuilt from the parcel, not the sender's instance. Every value is a String,
 * including count-like fields such as PRESCRIPTIONCOUNT, so callers must parse them themselves.
 */
public class UnitWisePatient implements Parcelable {
    /**
     * The first group has twenty-two fields. They are written and read first, in the order
     * declared here, from CR_NO through PATSECONDARYCAT.
     */
    private String CR_NO, QUE_NO, PAT_NAME, GENDERAGE, PAT_PRIMARY_CAT, VISIT_REASON, DEPARTMENTUNITNAME, PATGUARDIANNAME,
            ROOM_CODE, PATMOMNAME, EPISODE_CODE, VISIT_NO, EPISODETYPECODE, UNIT_CODE, DEPARTMENT_CODE, PATCHANGETYPE,
            PATMARITALSTATUSCODE, VISIT_DATE, LASTVISITDATE, PAT_PRIMARY_CAT_CODE, PATSECONDARYCATCODE, PATSECONDARYCAT;
    /**
     * The second group has thirty-two fields, for fifty-four in all. They follow PATSECONDARYCAT
     * in the parcel, in declared order. A new field must be added at the same position in both the
     * reading constructor and writeToParcel, or every later value shifts.
     */
    private String DEPARTMENT, UNIT_NAME, VISIT_STATUS, HOSPITAL_CODE, VISIT_TYPE, IS_APPOINTMENT, PREV_CR_EXISTS,
            PAT_ADM_NO, ISREFFRED, BROUGHT_DEAD, MLC, SEATID, HGNUM_PAT_STATUS_CODE, ENTRY_DATE, SYS_DATE, TEMPCRNO,
            IS_PRESCRIPTION_PRESENT, ISSAVEDJSON, MOBILE_NO, IS_VITAL, TELECONSULTANCYFLG, HRGSTR_TELECONSULTANCY_REQ_ID,
            CONSULTANT_NAME, PAT_DOB, PRESCRIPTIONCOUNT, ABHA_ID, ABHA_NUMBER, APPOINT_FLAG, IS_REF, OCCUPATION_CODE,
            OCCUPATION, REFERREDDETAILS;

    /**
     * Leaves all fifty-four fields null until setters fill them. A null field is still safe to
     * parcel, because writeString records null and readString returns null for it.
     */
    public UnitWisePatient() {
    }

    /**
     * Rebuilds an object by reading fifty-four strings one after another, each taking the next
     * value in the stream. The sequence must mirror writeToParcel exactly. For example, if the
     * writer put an extra string after CR_NO, QUE_NO would receive that string, PAT_NAME would
     * receive the queue value, and so on to the end. It is protected, so outside the package and
     * subclasses objects are built from a parcel only through CREATOR.
     */
    protected UnitWisePatient(Parcel in) {
        // Pairs with the first writeString call in writeToParcel.
        CR_NO = in.readString();
        QUE_NO = in.readString();
        PAT_NAME = in.readString();
        GENDERAGE = in.readString();
        PAT_PRIMARY_CAT = in.readString();
        VISIT_REASON = in.readString();
        DEPARTMENTUNITNAME = in.readString();
        PATGUARDIANNAME = in.readString();
        ROOM_CODE = in.readString();
        PATMOMNAME = in.readString();
        EPISODE_CODE = in.readString();
        VISIT_NO = in.readString();
        EPISODETYPECODE = in.readString();
        UNIT_CODE = in.readString();
        DEPARTMENT_CODE = in.readString();
        PATCHANGETYPE = in.readString();
        PATMARITALSTATUSCODE = in.readString();
        VISIT_DATE = in.readString();
        LASTVISITDATE = in.readString();
        PAT_PRIMARY_CAT_CODE = in.readString();
        PATSECONDARYCATCODE = in.readString();
        PATSECONDARYCAT = in.readString();
        // The second field group starts here, directly after PATSECONDARYCAT, matching the
        // writeString of DEPARTMENT.
        DEPARTMENT = in.readString();
        UNIT_NAME = in.readString();
        VISIT_STATUS = in.readString();
        HOSPITAL_CODE = in.readString();
        VISIT_TYPE = in.readString();
        IS_APPOINTMENT = in.readString();
        PREV_CR_EXISTS = in.readString();
        PAT_ADM_NO = in.readString();
        ISREFFRED = in.readString();
        BROUGHT_DEAD = in.readString();
        MLC = in.readString();
        SEATID = in.readString();
        HGNUM_PAT_STATUS_CODE = in.readString();
        ENTRY_DATE = in.readString();
        SYS_DATE = in.readString();
        TEMPCRNO = in.readString();
        IS_PRESCRIPTION_PRESENT = in.readString();
        ISSAVEDJSON = in.readString();
        MOBILE_NO = in.readString();
        IS_VITAL = in.readString();
        TELECONSULTANCYFLG = in.readString();
        HRGSTR_TELECONSULTANCY_REQ_ID = in.readString();
        CONSULTANT_NAME = in.readString();
        PAT_DOB = in.readString();
        PRESCRIPTIONCOUNT = in.readString();
        ABHA_ID = in.readString();
        ABHA_NUMBER = in.readString();
        APPOINT_FLAG = in.readString();
        IS_REF = in.readString();
        OCCUPATION_CODE = in.readString();
        OCCUPATION = in.readString();
        // Last value read, which pairs with the final writeString. If the writer emitted more
        // strings than are read here, they stay unread in the parcel, and anything read from it
        // afterward would be misaligned.
        REFERREDDETAILS = in.readString();
    }

    /**
     * The Android framework finds this field by its exact name, CREATOR, when unparceling. It must
     * stay public, static and final for Intent and Bundle extras to rebuild the object.
     */
    public static final Creator<UnitWisePatient> CREATOR = new Creator<UnitWisePatient>() {
        @Override
        public UnitWisePatient createFromParcel(Parcel in) {
            // Delegates all field reading to the protected constructor, so the read order is
            // defined in one place only.
            return new UnitWisePatient(in);
        }

        @Override
        public UnitWisePatient[] newArray(int size) {
            // Returns an array of the requested length with every slot null. The framework fills
            // the slots when it unparcels a typed array of these objects.
            return new UnitWisePatient[size];
        }
    };

    /**
     * Writes the same fifty-four strings in declaration order. The flags value is ignored because
     * the object holds only strings and has nothing whose write behaviour depends on it. The
     * current string values are copied into the parcel, so setter calls made after this do not
     * change what the receiver gets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First value written; the reading constructor assigns it back to CR_NO.
        dest.writeString(CR_NO);
        dest.writeString(QUE_NO);
        dest.writeString(PAT_NAME);
        dest.writeString(GENDERAGE);
        dest.writeString(PAT_PRIMARY_CAT);
        dest.writeString(VISIT_REASON);
        dest.writeString(DEPARTMENTUNITNAME);
        dest.writeString(PATGUARDIANNAME);
        dest.writeString(ROOM_CODE);
        dest.writeString(PATMOMNAME);
        dest.writeString(EPISODE_CODE);
        dest.writeString(VISIT_NO);
        dest.writeString(EPISODETYPECODE);
        dest.writeString(UNIT_CODE);
        dest.writeString(DEPARTMENT_CODE);
        dest.writeString(PATCHANGETYPE);
        dest.writeString(PATMARITALSTATUSCODE);
        dest.writeString(VISIT_DATE);
        dest.writeString(LASTVISITDATE);
        dest.writeString(PAT_PRIMARY_CAT_CODE);
        dest.writeString(PATSECONDARYCATCODE);
        dest.writeString(PATSECONDARYCAT);
        // The second field group begins, in the position where the reader assigns DEPARTMENT.
        dest.writeString(DEPARTMENT);
        dest.writeString(UNIT_NAME);
        dest.writeString(VISIT_STATUS);
        dest.writeString(HOSPITAL_CODE);
        dest.writeString(VISIT_TYPE);
        dest.writeString(IS_APPOINTMENT);
        dest.writeString(PREV_CR_EXISTS);
        dest.writeString(PAT_ADM_NO);
        dest.writeString(ISREFFRED);
        dest.writeString(BROUGHT_DEAD);
        dest.writeString(MLC);
        dest.writeString(SEATID);
        dest.writeString(HGNUM_PAT_STATUS_CODE);
        dest.writeString(ENTRY_DATE);
        dest.writeString(SYS_DATE);
        dest.writeString(TEMPCRNO);
        dest.writeString(IS_PRESCRIPTION_PRESENT);
        dest.writeString(ISSAVEDJSON);
        dest.writeString(MOBILE_NO);
        dest.writeString(IS_VITAL);
        dest.writeString(TELECONSULTANCYFLG);
        dest.writeString(HRGSTR_TELECONSULTANCY_REQ_ID);
        dest.writeString(CONSULTANT_NAME);
        dest.writeString(PAT_DOB);
        dest.writeString(PRESCRIPTIONCOUNT);
        dest.writeString(ABHA_ID);
        dest.writeString(ABHA_NUMBER);
        dest.writeString(APPOINT_FLAG);
        dest.writeString(IS_REF);
        dest.writeString(OCCUPATION_CODE);
        dest.writeString(OCCUPATION);
        // Final write. Any string added after this needs a matching read after REFERREDDETAILS in
        // the constructor.
        dest.writeString(REFERREDDETAILS);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only kind of special content this
     * bit mask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters return the stored reference unchanged, and any of them can return null. An
     * object built with the no-argument constructor returns null from each getter until the
     * matching setter runs. An object rebuilt from a parcel returns whatever was written,
     * including null.
     */
    public String getABHA_ID() {
        return ABHA_ID;
    }

    public String getABHA_NUMBER() {
        return ABHA_NUMBER;
    }

    public String getAPPOINT_FLAG() {
        return APPOINT_FLAG;
    }

    public String getBROUGHT_DEAD() {
        return BROUGHT_DEAD;
    }

    public String getCONSULTANT_NAME() {
        return CONSULTANT_NAME;
    }

    public String getCR_NO() {
        return CR_NO;
    }

    public String getDEPARTMENT() {
        return DEPARTMENT;
    }

    public String getDEPARTMENTUNITNAME() {
        return DEPARTMENTUNITNAME;
    }

    public String getDEPARTMENT_CODE() {
        return DEPARTMENT_CODE;
    }

    public String getENTRY_DATE() {
        return ENTRY_DATE;
    }

    public String getEPISODETYPECODE() {
        return EPISODETYPECODE;
    }

    public String getEPISODE_CODE() {
        return EPISODE_CODE;
    }

    public String getGENDERAGE() {
        return GENDERAGE;
    }

    public String getHGNUM_PAT_STATUS_CODE() {
        return HGNUM_PAT_STATUS_CODE;
    }

    public String getHOSPITAL_CODE() {
        return HOSPITAL_CODE;
    }

    public String getHRGSTR_TELECONSULTANCY_REQ_ID() {
        return HRGSTR_TELECONSULTANCY_REQ_ID;
    }

    public String getISREFFRED() {
        return ISREFFRED;
    }

    public String getISSAVEDJSON() {
        return ISSAVEDJSON;
    }

    public String getIS_APPOINTMENT() {
        return IS_APPOINTMENT;
    }

    /**
     * Holds the value in whatever string form it was set with. No boolean conversion happens here,
     * so callers compare the string themselves.
     */
    public String getIS_PRESCRIPTION_PRESENT() {
        return IS_PRESCRIPTION_PRESENT;
    }

    public String getIS_REF() {
        return IS_REF;
    }

    public String getIS_VITAL() {
        return IS_VITAL;
    }

    public String getLASTVISITDATE() {
        return LASTVISITDATE;
    }

    public String getMLC() {
        return MLC;
    }

    public String getMOBILE_NO() {
        return MOBILE_NO;
    }

    public String getOCCUPATION() {
        return OCCUPATION;
    }

    public String getOCCUPATION_CODE() {
        return OCCUPATION_CODE;
    }

    public String getPATCHANGETYPE() {
        return PATCHANGETYPE;
    }

    public String getPATGUARDIANNAME() {
        return PATGUARDIANNAME;
    }

    public String getPATMARITALSTATUSCODE() {
        return PATMARITALSTATUSCODE;
    }

    public String getPATMOMNAME() {
        return PATMOMNAME;
    }

    public String getPATSECONDARYCAT() {
        return PATSECONDARYCAT;
    }

    public String getPATSECONDARYCATCODE() {
        return PATSECONDARYCATCODE;
    }

    public String getPAT_ADM_NO() {
        return PAT_ADM_NO;
    }

    public String getPAT_DOB() {
        return PAT_DOB;
    }

    public String getPAT_NAME() {
        return PAT_NAME;
    }

    public String getPAT_PRIMARY_CAT() {
        return PAT_PRIMARY_CAT;
    }

    public String getPAT_PRIMARY_CAT_CODE() {
        return PAT_PRIMARY_CAT_CODE;
    }

    /**
     * Returns a String, not a number. Parsing it with Integer.parseInt throws
     * NumberFormatException when the value is null, empty or not numeric.
     */
    public String getPRESCRIPTIONCOUNT() {
        return PRESCRIPTIONCOUNT;
    }

    public String getPREV_CR_EXISTS() {
        return PREV_CR_EXISTS;
    }

    public String getQUE_NO() {
        return QUE_NO;
    }

    public String getREFERREDDETAILS() {
        return REFERREDDETAILS;
    }

    public String getROOM_CODE() {
        return ROOM_CODE;
    }

    public String getSEATID() {
        return SEATID;
    }

    public String getSYS_DATE() {
        return SYS_DATE;
    }

    public String getTELECONSULTANCYFLG() {
        return TELECONSULTANCYFLG;
    }

    public String getTEMPCRNO() {
        return TEMPCRNO;
    }

    public String getUNIT_CODE() {
        return UNIT_CODE;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public String getVISIT_DATE() {
        return VISIT_DATE;
    }

    public String getVISIT_NO() {
        return VISIT_NO;
    }

    public String getVISIT_REASON() {
        return VISIT_REASON;
    }

    public String getVISIT_STATUS() {
        return VISIT_STATUS;
    }

    public String getVISIT_TYPE() {
        return VISIT_TYPE;
    }

    /**
     * Each setter stores the given reference as is, with no trimming, null check or format check.
     * Null and empty strings are accepted and later written to the parcel unchanged.
     */
    public void setABHA_ID(String ABHA_ID) {
        this.ABHA_ID = ABHA_ID;
    }

    public void setABHA_NUMBER(String ABHA_NUMBER) {
        this.ABHA_NUMBER = ABHA_NUMBER;
    }

    public void setAPPOINT_FLAG(String APPOINT_FLAG) {
        this.APPOINT_FLAG = APPOINT_FLAG;
    }

    public void setBROUGHT_DEAD(String BROUGHT_DEAD) {
        this.BROUGHT_DEAD = BROUGHT_DEAD;
    }

    public void setCONSULTANT_NAME(String CONSULTANT_NAME) {
        this.CONSULTANT_NAME = CONSULTANT_NAME;
    }

    public void setCR_NO(String CR_NO) {
        this.CR_NO = CR_NO;
    }

    public void setDEPARTMENT(String DEPARTMENT) {
        this.DEPARTMENT = DEPARTMENT;
    }

    public void setDEPARTMENTUNITNAME(String DEPARTMENTUNITNAME) {
        this.DEPARTMENTUNITNAME = DEPARTMENTUNITNAME;
    }

    public void setDEPARTMENT_CODE(String DEPARTMENT_CODE) {
        this.DEPARTMENT_CODE = DEPARTMENT_CODE;
    }

    public void setENTRY_DATE(String ENTRY_DATE) {
        this.ENTRY_DATE = ENTRY_DATE;
    }

    public void setEPISODETYPECODE(String EPISODETYPECODE) {
        this.EPISODETYPECODE = EPISODETYPECODE;
    }

    public void setEPISODE_CODE(String EPISODE_CODE) {
        this.EPISODE_CODE = EPISODE_CODE;
    }

    public void setGENDERAGE(String GENDERAGE) {
        this.GENDERAGE = GENDERAGE;
    }

    public void setHGNUM_PAT_STATUS_CODE(String HGNUM_PAT_STATUS_CODE) {
        this.HGNUM_PAT_STATUS_CODE = HGNUM_PAT_STATUS_CODE;
    }

    public void setHOSPITAL_CODE(String HOSPITAL_CODE) {
        this.HOSPITAL_CODE = HOSPITAL_CODE;
    }

    public void setHRGSTR_TELECONSULTANCY_REQ_ID(String HRGSTR_TELECONSULTANCY_REQ_ID) {
        this.HRGSTR_TELECONSULTANCY_REQ_ID = HRGSTR_TELECONSULTANCY_REQ_ID;
    }

    public void setISREFFRED(String ISREFFRED) {
        this.ISREFFRED = ISREFFRED;
    }

    public void setISSAVEDJSON(String ISSAVEDJSON) {
        this.ISSAVEDJSON = ISSAVEDJSON;
    }

    public void setIS_APPOINTMENT(String IS_APPOINTMENT) {
        this.IS_APPOINTMENT = IS_APPOINTMENT;
    }

    public void setIS_PRESCRIPTION_PRESENT(String IS_PRESCRIPTION_PRESENT) {
        this.IS_PRESCRIPTION_PRESENT = IS_PRESCRIPTION_PRESENT;
    }

    public void setIS_REF(String IS_REF) {
        this.IS_REF = IS_REF;
    }

    public void setIS_VITAL(String IS_VITAL) {
        this.IS_VITAL = IS_VITAL;
    }

    public void setLASTVISITDATE(String LASTVISITDATE) {
        this.LASTVISITDATE = LASTVISITDATE;
    }

    public void setMLC(String MLC) {
        this.MLC = MLC;
    }

    public void setMOBILE_NO(String MOBILE_NO) {
        this.MOBILE_NO = MOBILE_NO;
    }

    public void setOCCUPATION(String OCCUPATION) {
        this.OCCUPATION = OCCUPATION;
    }

    public void setOCCUPATION_CODE(String OCCUPATION_CODE) {
        this.OCCUPATION_CODE = OCCUPATION_CODE;
    }

    public void setPATCHANGETYPE(String PATCHANGETYPE) {
        this.PATCHANGETYPE = PATCHANGETYPE;
    }

    public void setPATGUARDIANNAME(String PATGUARDIANNAME) {
        this.PATGUARDIANNAME = PATGUARDIANNAME;
    }

    public void setPATMARITALSTATUSCODE(String PATMARITALSTATUSCODE) {
        this.PATMARITALSTATUSCODE = PATMARITALSTATUSCODE;
    }

    public void setPATMOMNAME(String PATMOMNAME) {
        this.PATMOMNAME = PATMOMNAME;
    }

    public void setPATSECONDARYCAT(String PATSECONDARYCAT) {
        this.PATSECONDARYCAT = PATSECONDARYCAT;
    }

    public void setPATSECONDARYCATCODE(String PATSECONDARYCATCODE) {
        this.PATSECONDARYCATCODE = PATSECONDARYCATCODE;
    }

    public void setPAT_ADM_NO(String PAT_ADM_NO) {
        this.PAT_ADM_NO = PAT_ADM_NO;
    }

    public void setPAT_DOB(String PAT_DOB) {
        this.PAT_DOB = PAT_DOB;
    }

    public void setPAT_NAME(String PAT_NAME) {
        this.PAT_NAME = PAT_NAME;
    }

    public void setPAT_PRIMARY_CAT(String PAT_PRIMARY_CAT) {
        this.PAT_PRIMARY_CAT = PAT_PRIMARY_CAT;
    }

    public void setPAT_PRIMARY_CAT_CODE(String PAT_PRIMARY_CAT_CODE) {
        this.PAT_PRIMARY_CAT_CODE = PAT_PRIMARY_CAT_CODE;
    }

    /**
     * Stores the count as text. A value such as "3" parcels and round-trips exactly as "3", and
     * nothing here checks that it is numeric.
     */
    public void setPRESCRIPTIONCOUNT(String PRESCRIPTIONCOUNT) {
        this.PRESCRIPTIONCOUNT = PRESCRIPTIONCOUNT;
    }

    public void setPREV_CR_EXISTS(String PREV_CR_EXISTS) {
        this.PREV_CR_EXISTS = PREV_CR_EXISTS;
    }

    public void setQUE_NO(String QUE_NO) {
        this.QUE_NO = QUE_NO;
    }

    public void setREFERREDDETAILS(String REFERREDDETAILS) {
        this.REFERREDDETAILS = REFERREDDETAILS;
    }

    public void setROOM_CODE(String ROOM_CODE) {
        this.ROOM_CODE = ROOM_CODE;
    }

    public void setSEATID(String SEATID) {
        this.SEATID = SEATID;
    }

    public void setSYS_DATE(String SYS_DATE) {
        this.SYS_DATE = SYS_DATE;
    }

    public void setTELECONSULTANCYFLG(String TELECONSULTANCYFLG) {
        this.TELECONSULTANCYFLG = TELECONSULTANCYFLG;
    }

    public void setTEMPCRNO(String TEMPCRNO) {
        this.TEMPCRNO = TEMPCRNO;
    }

    public void setUNIT_CODE(String UNIT_CODE) {
        this.UNIT_CODE = UNIT_CODE;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    public void setVISIT_DATE(String VISIT_DATE) {
        this.VISIT_DATE = VISIT_DATE;
    }

    public void setVISIT_NO(String VISIT_NO) {
        this.VISIT_NO = VISIT_NO;
    }

    public void setVISIT_REASON(String VISIT_REASON) {
        this.VISIT_REASON = VISIT_REASON;
    }

    public void setVISIT_STATUS(String VISIT_STATUS) {
        this.VISIT_STATUS = VISIT_STATUS;
    }

    /**
     * Last setter. Since fields are set one at a time with no synchronization, a caller that
     * shares an instance between threads must coordinate updates itself.
     */
    public void setVISIT_TYPE(String VISIT_TYPE) {
        this.VISIT_TYPE = VISIT_TYPE;
    }
}
