package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.runtime.MutableState

class CloseHospitalDialogAction(
    private val openDialogHospitalSelection: MutableState<Boolean>
) : () -> Unit {

    /**
     * Only hides the dialog; the stored hospital selection is left unchanged.
     */
    override fun invoke() {
        openDialogHospitalSelection.value = false
    }
}
