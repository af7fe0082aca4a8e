package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

class SkipHospitalSelectionAction(
    private val msd: ManagingSharedData,
    private val actions: MainActions
) : () -> Unit {

    override fun invoke() {
        msd.hospScreenVisited = true
        msd.hospConfirm = false

        //Clear hospital details for patient registration
        if (msd.askForRegistration) {
            // Resets every field the selection actions write back to its placeholder; when
            // registration is not asked for, an earlier selection is kept.
            msd.hospCode = ""
            msd.hospName = "Select Hospital"
            msd.latLong = ""
            msd.hospitalType = ""
            msd.hospSelectedType = "Hospital"
        }
        gotoDashboard(actions)
    }
}
