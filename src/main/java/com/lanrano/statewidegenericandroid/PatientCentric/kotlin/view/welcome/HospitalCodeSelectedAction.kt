package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import com.lanrano.statewidegenericandroid.util.ManagingSharedData

private class HospitalCodeSelectedAction(
    private val msd: ManagingSharedData
) : (String) -> Unit {

    override fun invoke(hospCode: String) {
        msd.hospCode = hospCode
        // Marks a choice as made; skipping resets this label to "Hospital".
        msd.hospSelectedType = "Selected Hospital"
    }
}
