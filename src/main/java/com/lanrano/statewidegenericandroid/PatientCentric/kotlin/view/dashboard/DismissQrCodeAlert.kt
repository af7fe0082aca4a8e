/*
 * Dismiss action for the QR code alert: invoking it only sets that dialog's visibility flag to
 * false.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import androidx.compose.runtime.MutableState

internal class DismissQrCodeAlert(private val openDialogShowQrCodeAlert: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        openDialogShowQrCodeAlert.value = false
    }
}
