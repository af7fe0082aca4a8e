/*
 * Wraps one private SharedPreferences file named "userinfo" that holds session, login, patient and
 * hospital values, and each accessor reads or writes a fixed key. Setters save either with commit,
 * which blocks until the disk write finishes, or with apply, which updates memory at once and
 * writes in the background. Both kinds return a fixed confirmation string whatever the outcome.
 * Getters fall back to differing defaults ("", null, false, 0 or a fixed label) when a key is
 * absent. logOut removes or resets only part of the keys, so the values it leaves alone survive
 * from one session to the next.
 */
package com.lanrano.statewidegenericandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrano.statewidegenericandroid.PatientCentric.model.RegisteredPatientDetails;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ManagingSharedData {
    /**
     * getSharedPreferences returns the same instance for the same name within a process, so every
     * ManagingSharedData object sees the others' writes at once.
     */
    private SharedPreferences sharedPreferences;

    public ManagingSharedData(Context context) {
        // MODE_PRIVATE limits the file to this app's own user id.
        sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    public String setCrNo(String crNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("crno", crNo);
        // The boolean returned by commit is discarded here and in the other commit-based setters,
        // so "data saved" comes back even when the disk write failed.
        editor.commit();

        return "data saved";
    }

    // This method saves a String value into SharedPreferences with the key "district_id".
    public void setDistrictCode(String districtCode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("district_id", districtCode); // Store the district code
        editor.apply(); // Apply the changes
    }

    // This method retrieves the same value and returns it.
    public String getDistrictCode() {
        // Returns "" rather than null when nothing was stored, so an absent code cannot be told
        // apart from an empty one.
        return sharedPreferences.getString("district_id", ""); // Get the district code
    }

    public String setHospUrl(String crNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // logOut later resets this key to "" instead of removing it, and getHospUrl returns ""
        // either way.
        editor.putString("hospUrl", crNo);
        editor.commit();

        return "data saved";
    }

    public String getHospUrl() {
        return sharedPreferences.getString("hospUrl", "");
    }

    public String setPatientSourceHospUrl(String crNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored key is literally the text "setPatientSourceHospUrl", and the getter and
        // logOut must use exactly the same text.
        editor.putString("setPatientSourceHospUrl", crNo);
        editor.commit();

        return "data saved";
    }

    public String getPatientSourceHospUrl() {
        return sharedPreferences.getString("setPatientSourceHospUrl", "");
    }

    public void saveToken(String token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes "auth_token", which is a different key from the "token" used by setToken and
        // getToken. getToken never reads this value and logOut does not clear it.
        editor.putString("auth_token", token);
        editor.apply();
    }

    public void saveTokenExpiry(String token) {
        // Define the format that matches the input string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            // Parse the string to a Date object.
            Date expiryDate = sdf.parse(token);
            if (expiryDate != null) {
                // Convert the Date to milliseconds and save as a long value.
                long tokenExpiryMillis = expiryDate.getTime();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("tokenExpiry");  // Remove the old value.
                // Within one edit the later putLong replaces the pending removal, so the net
                // effect is a plain overwrite of the stored long.
                editor.putLong("tokenExpiry", tokenExpiryMillis);
                editor.apply();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public long getTokenExpiry() {
        // Returns 0 when no expiry was ever saved. That is the start of the epoch, so any
        // comparison with the current time places it in the past.
        return sharedPreferences.getLong("tokenExpiry", 0);
    }

    public String setSeletedCrNoIndex(Integer selectedIndex) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // putInt takes a primitive int, so a null Integer fails with a NullPointerException while
        // unboxing, before anything is written.
        editor.putInt("index", selectedIndex);
        editor.commit();
        return "data saved";
    }


    public String setDepartment(String dept) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("department", dept);
        editor.commit();
        return "data saved";
    }

    public String getDepartment() {
        return sharedPreferences.getString("department", "");
    }

    public String setDepartmentCode(String dept_code) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("deptCode", dept_code);
        editor.commit();
        return "data saved";
    }

    public String getDepartmentCode() {
        return sharedPreferences.getString("deptCode", "");
    }


    public String setSeatId(String seatId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // setSeatId and writeSeatNo both write "seatid", so whichever runs last decides what
        // getSeatId returns.
        editor.putString("seatid", seatId);
        editor.commit();
        return "data saved";
    }

    public String setRole(String role) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("role", role);
        editor.commit();
        return "data saved";
    }

    public String getRole() {
        return sharedPreferences.getString("role", "");
    }

    public String setPassword(String password) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("password", password);
        editor.commit();
        return "data saved";
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public String setSalt(String Salt) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("salt", Salt);
        editor.commit();
        return "data saved";
    }

    public String getSalt() {
        return sharedPreferences.getString("salt", "");
    }

    public String setRegcardExp(String regNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("regcardexp", regNo);
        editor.commit();
        return "data saved";
    }
    public String setMobileNo(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobileno", value);
        editor.commit();
        return "data saved";
    }
    public String setIsMultiCr(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("isMultiCr", value);
        editor.commit();
        return "data saved";
    }
    public String getIsMultiCr() {
        // Defaults to null rather than "", unlike getCrNo, so callers need a null check before
        // using the value.
        return sharedPreferences.getString("isMultiCr", null);
    }
    public String setPatName(String patientName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("patName", patientName);
        editor.commit();
        return "data saved";
    }
    public String getPatName() {
        return sharedPreferences.getString("patName", "");
    }
    public String setPatImage(String patImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("patImage", patImage);
        editor.commit();
        return "data saved";
    }
    public String getPatImage() {
        // Returns null when no image string was stored and after logOut. logOut never writes this
        // key, so a stored image stays after logout.
        return sharedPreferences.getString("patImage", null);
    }
    public String setFcmToken(String fcmToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcmToken", fcmToken);
        editor.commit();
        return "data saved";
    }
    public String getFcmToken() {
        return sharedPreferences.getString("fcmToken", null);
    }
    public String setNdhmHealthId(String healthId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ndhmHealthId", healthId);
        editor.commit();
        return "data saved";
    }

    public String getNdhmHealthId() {
        return sharedPreferences.getString("ndhmHealthId", "");
    }
    public String setHospitalType(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hospitalType", value);
        // Uses apply, unlike most setters, so a read right afterwards already sees the new value
        // in memory even if the disk write is still pending.
        editor.apply();
        return "data saved";
    }
    public String getHospitalType() {
        return sharedPreferences.getString("hospitalType", null);
    }
    public String getCrNo() {
        // Defaults to "". logOut puts null here, which removes the key, so after logout this
        // returns "" rather than null.
        return sharedPreferences.getString("crno", "");

    }

    public String getRegcardExp() {
        return sharedPreferences.getString("regcardexp", null);

    }

    public String setStrParaCode(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("strParaCode", value);
        editor.commit();
        return "Data saved";
    }

    public String getStrParaCode() {
        return sharedPreferences.getString("strParaCode", null);

    }
    public String getMobileNo() {
        return sharedPreferences.getString("mobileno", null);

    }
    public Integer getSelectedCrNumberIndex() {
        // An unset index reads as 0, the same value as an explicit choice of the first entry.
        return sharedPreferences.getInt("index", 0);
    }

    public Boolean getFirstTimeRun() {
        return sharedPreferences.getBoolean("firstTime", false);
    }

    /**
     * A null Boolean fails unboxing in putBoolean, and the same holds for the other Boolean-taking
     * setters.
     */
    public void setFirstTimeRun(Boolean firstTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("firstTime", firstTime);
        editor.apply();
    }

    public Boolean getRemoteConfigFatched() {
        return sharedPreferences.getBoolean("remoteConfigFatched", false);
    }

    public void setRemoteConfigFatched(Boolean firstTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("remoteConfigFatched", firstTime);
        editor.apply();
    }

    public Boolean getAskForRegistration() {
        // Defaults to false. logOut also writes false, so after logout an explicit value and an
        // absent key look the same.
        return sharedPreferences.getBoolean("askForRegistration", false);
    }

    public String setAskForRegistration(Boolean ask) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("askForRegistration", ask);
        editor.commit();
        return "Data saved";
    }

    public String setPin(String pin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pin", pin);
        editor.commit();
        return "Data saved";
    }

    public String getPin() {
        return sharedPreferences.getString("pin", null);
    }

    public String setAccountNumber(String accountNo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("accountNumber", accountNo);
        editor.commit();
        return "Data saved";
    }

    public String getAccountNumber() {
        return sharedPreferences.getString("accountNumber", null);
    }


    public String setPatientHasWallet(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("patientHasWallet", value);
        editor.commit();
        return "Data saved";
    }
    public String getPAtientHasWallet() {
        return sharedPreferences.getString("patientHasWallet", null);
    }

    public String setSignUpName(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("signupname", value);
        editor.commit();
        return "Data saved";
    }

    public String getSignUpName() {
        return sharedPreferences.getString("signupname", null);
    }

    public String setNewPatientCrno(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("newpatientcrno", value);
        editor.commit();
        return "Data saved";
    }

    public String getNewPatientCrno() {
        return sharedPreferences.getString("newpatientcrno", null);
    }

    public String setToken(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", value);
        editor.commit();
        return "Data saved";
    }

    public String getToken() {
        return sharedPreferences.getString("token", null);
    }

    public String setUsername(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", value);
        editor.commit();
        return "data saved";
    }

    public String getUsername() {
        return sharedPreferences.getString("username", null);
    }

    /**
     * Writes the same "seatid" key as setSeatId, so the two setters are interchangeable.
     */
    public String writeSeatNo(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("seatid", data);
        editor.commit();
        return "data saved";
    }

    public String getSeatId() {
        return sharedPreferences.getString("seatid", null);
    }

    public String setWhichModuleToLogin(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("moduleName", data);
        editor.commit();
        return "data saved";
    }

    public String getWhichModuleToLogin() {
        return sharedPreferences.getString("moduleName", "");
    }

    public String setEmloyeeCode(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("employeeCode", data);
        editor.commit();
        return "data saved";
    }

    public String getEmployeeCode() {
        return sharedPreferences.getString("employeeCode", null);
    }

    public String setUserId(String userId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", userId);
        editor.commit();
        return "data saved";
    }


    public String getuserId() {
        return sharedPreferences.getString("userId", null);
    }

    public String setPatWalletAccNo(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("patWalletAccNo", data);
        editor.commit();
        return "data saved";
    }

    public String getPatWalletAccNo() {
        return sharedPreferences.getString("patWalletAccNo", null);
    }

    public String setPatientDetails(RegisteredPatientDetails patientDetails) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Gson serialises the whole object graph to JSON. A null argument is stored as the text
        // "null", which getPatientDetails turns back into null.
        editor.putString("PatientDetails", new Gson().toJson(patientDetails));
        editor.commit();
        return "data saved";
    }

    public RegisteredPatientDetails getPatientDetails() {
        String stDetails = sharedPreferences.getString("PatientDetails", null);
        Gson gson = new Gson();
        // An absent key gives a null string, and Gson.fromJson returns null for null input.
        // Callers therefore get null before the first save and after logOut.
        return gson.fromJson(stDetails, RegisteredPatientDetails.class);
    }

    public String setHospCode(String hospcode)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hospCode", hospcode);
        editor.commit();
        return "data saved";
    }

    public String getHospCode()
    {
        return sharedPreferences.getString("hospCode", "");
    }

    public String setVersionUpdate(boolean isUpdated)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isUpdated", isUpdated);
        editor.commit();
        return "data saved";
    }

    public boolean getVersionUpdate()
    {
        return sharedPreferences.getBoolean("isUpdated",false);
    }

    public String setHospName(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hospName", data);
        editor.commit();
        return "data saved";
    }

    public String getHospName() {
        // The default label is the same text logOut resets hospName to, so a fresh install and a
        // logged-out user both show it.
        return sharedPreferences.getString("hospName", "Select Hospital");
    }

    public String setHospSelectedType(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("hospSelectedType", data);
        editor.commit();
        return "data saved";
    }

    public String getHospSelectedType() {
        // The default label is the same text logOut writes, so a fresh install and a logged-out
        // user read the same value.
        return sharedPreferences.getString("hospSelectedType", "Nearby Hospital");
    }

    public String setHospConfirm(Boolean data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hospNameConfirm", data);
        editor.commit();
        return "data saved";
    }

    public Boolean getHospConfirm() {
        return sharedPreferences.getBoolean("hospNameConfirm", false);
    }

    public String setNearByHospApiCall(Boolean data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("nearByHospApiCall", data);
        editor.commit();
        return "data saved";
    }

    public Boolean getNearByHospApiCall() {
        return sharedPreferences.getBoolean("nearByHospApiCall", false);
    }


    public String setHospScreenVisited(Boolean data)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hospScreenVisited", data);
        editor.commit();
        return "data saved";
    }

    public Boolean getHospScreenVisited()
    {
       return sharedPreferences.getBoolean("hospScreenVisited", false);
    }



    /**
     * Putting a null string for a key removes it, so afterwards each affected getter reports its
     * default. hospName is first set to "Select Hospital" and later to null in the same edit. The
     * later put wins, so the key is removed and getHospName falls back to the same label. Keys
     * such as district_id, distCode, stateCode, userLevel, auth_token, tokenExpiry, password,
     * salt, pin, role, department, deptCode, index, regcardexp and patWalletAccNo are not touched
     * and stay after logout.
     */
    public String logOut() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("crno", null);
        editor.putString("mobileno", null);
        editor.putString("patientHasWallet", null);
        editor.putString("isMultiCr", null);
        editor.putString("crlist", null);
        editor.putString("signupname", null);
        editor.putString("patName", null);
        editor.putString("newpatientcrno", null);
        editor.putString("accountNumber", null);
        editor.putString("fcmToken", null);
        editor.putString("hospitalType", null);
        editor.putBoolean("askForRegistration", false);
        editor.putString("latLong", null);
        editor.putString("hospName", "Select Hospital");
        editor.putString("hospSelectedType", "Nearby Hospital");
        editor.putBoolean("hospNameConfirm", false);
        // The Boolean flags are reset to false, which equals their getters' defaults.
        editor.putBoolean("hospScreenVisited", false);
        editor.putString("ndhmHealthId", null);
        editor.putString("hospUrl", "");
        editor.putString("setPatientSourceHospUrl", "");
        editor.putString("", "");
        editor.putString("patientlogin", "");
        editor.putString("username", null);
        editor.putString("seatid", null);
        editor.putString("moduleName", null);
        editor.putString("userId", null);
        editor.putString("doctorusername", null);
        editor.putString("employeeCode", null);
        editor.putString("newPatientDetails", null);

        editor.putString("token", null);

        editor.putString("hospCode", null);
        editor.putString("hospName", null);

        editor.putString("PatientDetails", null);
        // apply updates memory at once, so the cleared values are visible immediately, while the
        // disk write finishes in the background.
        editor.apply();
        return "User logged out successfully.";
    }
    public String setDistCode(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("distCode", data);
        editor.commit();
        return "data saved";
    }

    public String getDistCode() {
        return sharedPreferences.getString("distCode", null);
    }
    public String setStateCode(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("stateCode", data);
        editor.commit();
        return "data saved";
    }

    public String getStateCode() {
        return sharedPreferences.getString("stateCode", null);
    }
    public String setUserLevel(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userLevel", data);
        editor.commit();
        return "data saved";
    }

    public String getUserLevel() {
        return sharedPreferences.getString("userLevel", null);
    }

    /**
     * Stores the chosen hospital: code, name, position ("lat,long", for directions) and address.
     */
    public void saveHospDetails(String hospCode, String hospName, String latLong, String hospAddress) {
        // One chained edit commits all four keys together, so no reader sees a new hospital code
        // paired with the old name or position.
        sharedPreferences.edit().putString("hospCode", hospCode).putString("hospName", hospName)
                .putString("latLong", latLong).putString("hospAddress", hospAddress).commit();
    }

    public String setLatLong(String data) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes the same "latLong" key as saveHospDetails, so whichever of the two runs last
        // wins.
        editor.putString("latLong", data);
        editor.commit();
        return "data saved";
    }

    public String getLatLong() {
        // Returns null when no position was stored, and also after logOut, which removes this key.
        return sharedPreferences.getString("latLong", null);
    }

}
