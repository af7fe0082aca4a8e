/*
 * Confirm action for the ABHA alert: invoking it hides the dialog and then navigates to ABHA
 * linking.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions

internal class AbhaLinkConfirm(
    private val openDialogABHAAlert: MutableState<Boolean>,
    private val actions: MainActions
) : Function0<Unit> {
    override fun invoke() {
        // The dialog flag is cleared before navigation is requested.
        openDialogABHAAlert.value = false
        actions.goToABHALink()
    }
}
