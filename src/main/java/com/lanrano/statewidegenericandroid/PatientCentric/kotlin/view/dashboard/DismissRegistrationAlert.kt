/*
 * Dismiss action for the registration alert: invoking it only sets that dialog's visibility flag
 * to false and does not navigate.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

internal class DismissRegistrationAlert(private val openDialogRegistrationAlert: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        openDialogRegistrationAlert.value = false
    }
}
