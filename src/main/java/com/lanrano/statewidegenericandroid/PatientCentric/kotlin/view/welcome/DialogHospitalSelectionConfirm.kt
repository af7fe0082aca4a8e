package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.runtime.MutableState

/**
 * Handles the confirm event for the hospital selection dialog
 *
 * @param onConfirmation Callback receiving the selected hospital name
 * @param onConfirmation2 Callback receiving the selected hospital code
 * @param selectedTextHospital MutableState representing the selected hospital name
 * @param selectedCodeHospital MutableState representing the selected hospital code
 */
internal fun DialogHospitalSelectionConfirm(
    onConfirmation: (String) -> Unit,
    onConfirmation2: (String) -> Unit,
    selectedTextHospital: MutableState<String>,
    selectedCodeHospital: MutableState<String>
) {
    // The name is delivered before the code. The code is the last menu click's, or empty once
    // the name has been typed over.
    onConfirmation(selectedTextHospital.value)
    onConfirmation2(selectedCodeHospital.value)
}
