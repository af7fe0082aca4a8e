package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Composable function for the trailing icon of the hospital dropdown field
 *
 * @param expandedHospital MutableState representing the expansion state of the hospital dropdown
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DialogHospitalSelectionTrailingIcon(
    expandedHospital: MutableState<Boolean>
) {
    // The arrow only mirrors expandedHospital. It never changes it, so whoever owns that state
    // opens and closes the menu.
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = expandedHospital.value
    )
}
