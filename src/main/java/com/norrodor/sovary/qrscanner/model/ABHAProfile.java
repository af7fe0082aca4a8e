package com.norrodor.sovary.qrscanner.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An ABHA profile as the gateway returns it (getprofile, abhano/verify/otp) and as CreateProfile
 * sends it (mobile/createphr): a JSON object with the keys firstName, middleName, lastName,
 * fullName, phrAddress, healthIdNumber, dayOfBirth, monthOfBirth, yearOfBirth and gender
 * ("M", "F" or "O"). Read with optString, so a JSON null reads as the text "null" and a missing
 * key as "".
 */
public class ABHAProfile implements Serializable {
    private final String firstName, middleName, lastName, fullName, phrAddress, healthIdNumber,
            dayOfBirth, monthOfBirth, yearOfBirth, gender;

    public ABHAProfile(JSONObject json) {
        firstName = json.optString("firstName");
        middleName = json.optString("middleName");
        lastName = json.optString("lastName");
        fullName = json.optString("fullName");
        phrAddress = json.optString("phrAddress");
        healthIdNumber = json.optString("healthIdNumber");
        dayOfBirth = json.optString("dayOfBirth");
        monthOfBirth = json.optString("monthOfBirth");
        yearOfBirth = json.optString("yearOfBirth");
        gender = json.optString("gender");
    }

    public String getFirstName() { return firstName; }
    public String getMiddleName() { return middleName; }
    public String getLastName() { return lastName; }
    public String getFullName() { return fullName; }
    public String getPhrAddress() { return phrAddress; }
    public String getHealthIdNumber() { return healthIdNumber; }
    public String getDayOfBirth() { return dayOfBirth; }
    public String getMonthOfBirth() { return monthOfBirth; }
    public String getYearOfBirth() { return yearOfBirth; }
    public String getGender() { return gender; }
}
