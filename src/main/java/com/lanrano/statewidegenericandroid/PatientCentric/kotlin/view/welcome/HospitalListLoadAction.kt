package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import android.content.Context

/**
 * Wraps getHospitalList as a one-argument callback by capturing the context.
 */
private class HospitalListLoadAction(
    private val context: Context
) : (String) -> Unit {

    override fun invoke(pathHospitalList: String) {
        getHospitalList(pathHospitalList, context)
    }
}
