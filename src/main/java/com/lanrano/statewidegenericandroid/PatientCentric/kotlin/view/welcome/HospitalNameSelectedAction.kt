package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.runtime.MutableState
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

private class HospitalNameSelectedAction(
    private val msd: ManagingSharedData,
    private val openDialogHospitalSelection: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(hospName: String) {
        openDialogHospitalSelection.value = false
        msd.hospName = hospName
        // Choosing a hospital by name clears any earlier hospital type; the code is set by a
        // separate action.
        msd.hospitalType = ""
    }
}
