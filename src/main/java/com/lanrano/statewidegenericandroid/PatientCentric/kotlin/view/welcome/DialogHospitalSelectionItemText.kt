package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.lanrano.statewidegenericandroid.StaffCentric.model.HospitalDetails

/**
 * Composable function for the text of each hospital dropdown menu item
 *
 * @param item HospitalDetails object representing the hospital
 */
@Composable
internal fun DialogHospitalSelectionItemText(
    item: HospitalDetails?
) {
    // A null item or null name renders nothing, leaving an empty row.
    item?.hospName?.let { Text(text = it) }
}
