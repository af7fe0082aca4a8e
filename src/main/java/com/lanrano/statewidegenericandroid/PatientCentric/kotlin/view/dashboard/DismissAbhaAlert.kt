/*
 * Dismiss action for the ABHA alert: invoking it only sets the dialog flag to false and does not
 * navigate.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

internal class DismissAbhaAlert(private val openDialogABHAAlert: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        openDialogABHAAlert.value = false
    }
}
