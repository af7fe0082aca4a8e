/*
 * Works the same as DismissQrCodeAlert: invoking it only sets the QR code alert's visibility flag
 * to false.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

internal class DismissQrCodeAlertSecondary(private val openDialogShowQrCodeAlert: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        openDialogShowQrCodeAlert.value = false
    }
}
