/*
 * Stores and reads the app's session and settings values in one private SharedPreferences file,
 * with one key per setter and getter pair. Setters that return a String write with commit and
 * return a fixed message, while the void setters write with apply. Getters return "" for absent
 * strings, except getToken, which returns null, and return false or 0 for absent booleans and
 * numbers. clearData wipes every key and then rewrites a few defaults, including hospUrl, which
 * ServiceUrl.init reads. logOut only blanks a listed subset of keys.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ManagingSharedData {

    /**
     * Opened under the name "userinfo" in private mode, and every method here reads or writes it,
     * so instances created from any Context in the app see the same keys and values.
     */
    private SharedPreferences pref;

    public ManagingSharedData(Context context) {
        pref = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, but its boolean result is ignored, so the returned text is the
     * same whether or not the write reached disk; every String-returning setter below follows this
     * pattern.
     */
    public String setDepartment(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("department", s);
        lEditor.commit();
        return "data saved";
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a getter
     * called right after already sees the new value.
     */
    public void setPatientRevisitSelected(boolean isSelected) {
        Editor editor = pref.edit();
        editor.putBoolean("patient_revisit_selected", isSelected);
        editor.apply();
    }

    public boolean getPatientRevisitSelected() {
        return pref.getBoolean("patient_revisit_selected", false);
    }

    public void setDistrictCode(String districtCode) {
        Editor editor = pref.edit();
        editor.putString("district_id", districtCode);
        editor.apply();
    }

    public String setOldDrDeskStatus(boolean isOldDrdesk) {
        Editor lEditor = pref.edit();
        lEditor.putBoolean("IS_OLD_DRDESK", isOldDrdesk);
        lEditor.commit();
        return "Data saved";
    }


    public boolean getOldDrDeskStatus() {
        return  pref.getBoolean("IS_OLD_DRDESK", false);
    }

    /**
     * Returns "" rather than null when no district code has been stored.
     */
    public String getDistrictCode() {
        return pref.getString("district_id", "");
    }

    public String getDepartment() {
        return pref.getString("department", "");
    }

    public void saveToken(String token) {
        Editor editor = pref.edit();
        editor.putString("auth_token", token);
        editor.apply();
    }

    /**
     * Unlike most getters here, this defaults to null, so callers must handle null when saveToken
     * has never run or the key was cleared.
     */
    public String getToken() {
        return pref.getString("auth_token", null);
    }


    /**
     * Parses the text with the device's default locale and time zone into milliseconds since the
     * epoch. Text that does not fit the yyyy-MM-dd HH:mm:ss pattern throws ParseException, which
     * is printed, and any expiry stored earlier stays unchanged.
     */
    public void saveTokenExpiry(String expiryString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {

            Date date = sdf.parse(expiryString);
            if (date != null) {
                long expiryTime = date.getTime();

                // Save into SharedPreferences
                SharedPreferences.Editor editor = pref.edit();
                // The put on the same editor overrides this remove, so the pair leaves only the
                // new value under tokenExpiry.
                editor.remove("tokenExpiry");
                editor.putLong("tokenExpiry", expiryTime);
                editor.apply();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 when no expiry was saved, which is earlier than any real timestamp.
     */
    public long getTokenExpiry() {
        return pref.getLong("tokenExpiry", 0);
    }


    public String setUnitCode(String unitCode) {
        Editor lEditor = pref.edit();
        lEditor.putString("unitcode", unitCode);
        lEditor.commit();
        return "data saved";
    }

    public String getUnitCode() {
        return pref.getString("unitcode", "");
    }

    public String setUserDisplayName(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("userdisplayname", s);
        lEditor.commit();
        return "data saved";
    }

    public String getUserDisplayName() {
        return pref.getString("userdisplayname", "");
    }

    public String setDepartmentCode(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("deptCode", s);
        lEditor.commit();
        return "data saved";
    }

    public String getDepartmentCode() {
        return pref.getString("deptCode", "");
    }

    public String setFinalUrl(String finalUrl) {
        Editor lEditor = pref.edit();
        lEditor.putString("CombineUrl", finalUrl);
        lEditor.commit();
        return "data saved";
    }

    public String getFinalUrl() {
        return pref.getString("CombineUrl", "");
    }

    public String setPassword(String password) {
        Editor lEditor = pref.edit();
        lEditor.putString("password", password);
        lEditor.commit();
        return "data saved";
    }

    public String getPassword() {
        return pref.getString("password", "");
    }

    /**
     * First applies a clear of every key, then records further writes on the same editor and
     * commits them. Passing null to putString removes that key, so those lines leave the keys
     * absent. hospName, hospSelectedType, hospUrl, hospNameConfirm and hospScreenVisited get fixed
     * values, so afterwards getHospName returns "Select Hospital" and getHospUrl returns "".
     */
    public String clearData() {

        Editor lEditor = pref.edit();
        lEditor.clear();
        lEditor.apply();

        lEditor.putString("crno", null);
        lEditor.putString("mobileno", null);
        lEditor.putString("patientHasWallet", null);
        lEditor.putString("isMultiCr", null);
        lEditor.putString("crlist", null);
        lEditor.putString("signupname", null);
        lEditor.putString("patName", null);

        lEditor.putString("newpatientcrno", null);
        lEditor.putString("accountNumber", null);
        lEditor.putString("fcmToken", null);

        lEditor.putString("hospitalType", null);
        lEditor.putString("firstTime", null);

        lEditor.putString("latLong", null);
        lEditor.putString("hospName", "Select Hospital");
        lEditor.putString("hospSelectedType", "Nearby Hospital");
        lEditor.putBoolean("hospNameConfirm", false);
        lEditor.putBoolean("hospScreenVisited", false);

        lEditor.putString("ndhmHealthId", null);

        lEditor.putString("hospUrl", "");
        lEditor.putString("username", null);
        lEditor.putString("seatid", null);
        lEditor.putString("moduleName", null);
        lEditor.putString("userId", null);
        lEditor.putString("doctorusername", null);
        lEditor.putString("employeeCode", null);

        lEditor.putString("newPatientDetails", null);
        lEditor.putString("token", null);
        lEditor.putString("hospCode", null);
        lEditor.putString("hospName", "Select Hospital");
        lEditor.putString("PatientDetails", null);

        // Persists the default values written above synchronously; the clear was handed to apply
        // earlier, so it reaches memory before these writes.
        lEditor.commit();
        return "User logged out successfully.";
    }

    public String setSalt(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("salt", s);
        lEditor.commit();
        return "data saved";
    }

    public String getSalt() {
        return pref.getString("salt", "");
    }

    public String setHcode(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("staticHospitalCode", s);
        lEditor.commit();
        return "data saved";
    }

    public String getHcode() {
        return pref.getString("staticHospitalCode", "");
    }

    public String setRole(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("role", s);
        lEditor.commit();
        return "data saved";
    }

    public String getRole() {
        return pref.getString("role", "");
    }

    public String setCrNo(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("crno", s);
        lEditor.commit();
        return "data saved";
    }

    /**
     * putInt takes an int, so the Integer is unboxed, and passing null throws NullPointerException
     * before anything is written.
     */
    public String setSeletedCrNoIndex(Integer index) {
        Editor lEditor = pref.edit();
        lEditor.putInt("index", index);
        lEditor.commit();
        return "data saved";
    }

    public String setRegcardExp(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("regcardexp", s);
        lEditor.commit();
        return "data saved";
    }

    public String setMobileNo(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("mobileno", s);
        lEditor.commit();
        return "data saved";
    }

    public String setIsMultiCr(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("isMultiCr", s);
        lEditor.commit();
        return "data saved";
    }

    public String getIsMultiCr() {
        return pref.getString("isMultiCr", "");
    }

    public String setPatName(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("patName", s);
        lEditor.commit();
        return "data saved";
    }

    public String getPatName() {
        return pref.getString("patName", "");
    }

    public String setPatImage(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("patImage", s);
        lEditor.commit();
        return "data saved";
    }

    public String getPatImage() {
        return pref.getString("patImage", "");
    }

    public String setFcmToken(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("fcmToken", s);
        lEditor.commit();
        return "data saved";
    }

    public String getFcmToken() {
        return pref.getString("fcmToken", "");
    }

    public String setNdhmHealthId(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("ndhmHealthId", s);
        lEditor.commit();
        return "data saved";
    }

    public String getNdhmHealthId() {
        return pref.getString("ndhmHealthId", "");
    }

    public String getCrNo() {
        return pref.getString("crno", "");
    }

    public String getRegcardExp() {
        return pref.getString("regcardexp", "");
    }

    public String getMobileNo() {
        return pref.getString("mobileno", "");
    }

    /**
     * Returns 0 both when no index was stored and when the first index was stored, so the two
     * cases cannot be told apart here.
     */
    public Integer getSelectedCrNumberIndex() {
        return pref.getInt("index", 0);
    }

    public String setStrParaCode(String strParamCode) {
        Editor editor = pref.edit();
        editor.putString("strParaCode", strParamCode);
        editor.commit();
        return "Data saved";
    }

    public String getStrParaCode() {
        return pref.getString("strParaCode", "");
    }

    public String setPin(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("pin", s);
        lEditor.commit();
        return "Data saved";
    }

    public String getPin() {
        return pref.getString("pin", "");
    }

    public String setAccountNumber(String accountNumber) {
        Editor editor = pref.edit();
        editor.putString("accountNumber", accountNumber);
        editor.commit();
        return "Data saved";
    }

    public String getAccountNumber() {
        return pref.getString("accountNumber", "");
    }

    public String setPatientHasWallet(String s) {
        Editor editor = pref.edit();
        editor.putString("patientHasWallet", s);
        editor.commit();
        return "Data saved";
    }

    public String getPAtientHasWallet() {
        return pref.getString("patientHasWallet", "");
    }

    public String setCrList(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("crlist", s);
        lEditor.commit();
        return "Data saved";
    }

    public String getCrList() {
        return pref.getString("crlist", "");
    }

    public String setSignUpName(String signupname) {
        Editor lEditor = pref.edit();
        lEditor.putString("signupname", signupname);
        lEditor.commit();
        return "Data saved";
    }

    public String getSignUpName() {
        return pref.getString("signupname", "");
    }

    public String setNewPatientCrno(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("newpatientcrno", s);
        lEditor.commit();
        return "Data saved";
    }

    public String getNewPatientCrno() {
        return pref.getString("newpatientcrno", "");
    }

    public String setUsername(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("username", s);
        lEditor.commit();
        return "data saved";
    }

    public String getUsername() {
        return pref.getString("username", "");
    }

    public String setSeatId(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("seatid", s);
        lEditor.commit();
        return "data saved";
    }

    public String getSeatId() {
        return pref.getString("seatid", "");
    }

    public String setWhichModuleToLogin(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("moduleName", s);
        lEditor.commit();
        return "data saved";
    }

    public String getWhichModuleToLogin() {
        return pref.getString("moduleName", "");
    }

    public String setEmloyeeCode(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("employeeCode", s);
        lEditor.commit();
        return "data saved";
    }

    public String getEmployeeCode() {
        return pref.getString("employeeCode", "");
    }

    public String setUserId(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("userId", s);
        lEditor.commit();
        return "data saved";
    }

    public String getuserId() {
        return pref.getString("userId", "");
    }

    public String setPatWalletAccNo(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("patWalletAccNo", s);
        lEditor.commit();
        return "data saved";
    }

    public String getPatWalletAccNo() {
        return pref.getString("patWalletAccNo", "");
    }

    public String setHospCode(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("hospCode", s);
        lEditor.commit();
        return "data saved";
    }

    public String getHospCode() {
        return pref.getString("hospCode", "");
    }

    /**
     * ServiceUrl.init reads this value to choose the server base address, so URLs built there only
     * follow a change here after init runs again.
     */
    public String setHospUrl(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("hospUrl", s);
        lEditor.commit();
        return "data saved";
    }

    public String getHospUrl() {
        return pref.getString("hospUrl", "");
    }

    /**
     * Stored under isUpdated; reads as false until a value is written.
     */
    public String setVersionUpdate(boolean isUpdated) {
        Editor lEditor = pref.edit();
        lEditor.putBoolean("isUpdated", isUpdated);
        lEditor.commit();
        return "data saved";
    }

    public boolean getVersionUpdate() {
        return pref.getBoolean("isUpdated", false);
    }

    public String setHospName(String finalUrl) {
        Editor lEditor = pref.edit();
        lEditor.putString("hospName", finalUrl);
        lEditor.commit();
        return "data saved";
    }

    /**
     * Returns "" when unset, "Select Hospital" after clearData, and "" after logOut.
     */
    public String getHospName() {
        return pref.getString("hospName", "");
    }

    /**
     * Overwrites a fixed set of session keys with empty strings instead of removing them, so their
     * getters return "". Keys not listed keep their values, among them auth_token, tokenExpiry,
     * password, salt, pin, role and hospUrl. Unlike clearData, this leaves hospSelectedType and
     * the two hosp flags untouched.
     */
    public String logOut() {
        Editor lEditor = pref.edit();
        lEditor.putString("crno", "");
        lEditor.putString("mobileno", "");
        lEditor.putString("patientHasWallet", "");
        lEditor.putString("isMultiCr", "");
        lEditor.putString("crlist", "");
        lEditor.putString("signupname", "");
        lEditor.putString("patName", "");

        lEditor.putString("newpatientcrno", "");
        lEditor.putString("accountNumber", "");
        lEditor.putString("fcmToken", "");

        lEditor.putString("username", "");
        lEditor.putString("seatid", "");
        lEditor.putString("moduleName", "");
        lEditor.putString("userId", "");
        lEditor.putString("doctorusername", "");
        lEditor.putString("employeeCode", "");

        lEditor.putString("newPatientDetails", "");
        // This is the "token" key written by setToken, which is separate from the "auth_token" key
        // used by saveToken and getToken.
        lEditor.putString("token", "");
        lEditor.putString("hospCode", "");
        lEditor.putString("hospName", "");
        lEditor.putString("PatientDetails", "");

        lEditor.commit();
        return "User logged out successfully.";
    }

    /**
     * No getter in this class reads "token"; logOut and clearData are the only other methods here
     * that touch it.
     */
    public String setToken(String s) {
        Editor lEditor = pref.edit();
        lEditor.putString("token", s);
        lEditor.commit();
        return "Data saved";
    }

}
