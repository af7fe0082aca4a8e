package com.lanrano.statewidegenericandroid.StaffCentric.model

/**
 * One hospital of a district, as the hospital list service returns it.
 */
data class HospitalDetails(val hospCode: String, val hospName: String)
