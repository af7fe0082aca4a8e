/*
 * Confirm action for the registration alert: invoking it hides the dialog and then asks
 * MainActions to open registration.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions

internal class RegistrationAlertConfirm(
    private val openDialogRegistrationAlert: MutableState<Boolean>,
    private val actions: MainActions
) : Function0<Unit> {
    override fun invoke() {
        // The alert is closed before navigation is requested.
        openDialogRegistrationAlert.value = false
        actions.goToRegistration()
    }
}
