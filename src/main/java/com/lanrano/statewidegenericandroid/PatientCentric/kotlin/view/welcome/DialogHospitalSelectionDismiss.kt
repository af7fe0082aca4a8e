package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

/**
 * Handles the dismiss request event for the hospital selection dialog
 *
 * @param onDismissRequest Callback function for dismiss request
 */
internal fun DialogHospitalSelectionDismiss(
    onDismissRequest: () -> Unit
) {
    // Only forwards the callback and leaves the selection states unchanged.
    onDismissRequest()
}
