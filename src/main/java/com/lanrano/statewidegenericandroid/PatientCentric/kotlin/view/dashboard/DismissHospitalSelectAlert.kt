/*
 * Closes the hospital-selection alert by setting its shared visibility flag to false when invoked.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

private class DismissHospitalSelectAlert(
    private val openDialogHospitalSelectAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialogHospitalSelectAlert.value = false
    }
}
