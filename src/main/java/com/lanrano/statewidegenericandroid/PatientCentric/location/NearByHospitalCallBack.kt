package com.lanrano.statewidegenericandroid.PatientCentric.location

/**
 * Told by LocationService how the nearby-hospital search ended.
 */
interface NearByHospitalCallBack {
    fun hospitalResultReceived(hospitalDetails: Boolean?)
    fun displayGPSSettingsDialog()
}
