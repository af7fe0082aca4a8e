package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrano.statewidegenericandroid.StaffCentric.model.HospitalDetails

/**
 * Composable function for the content of the hospital dropdown menu
 *
 * @param filteredOptions List of filtered HospitalDetails objects based on the search query
 * @param selectedTextHospital MutableState representing the selected hospital name
 * @param selectedCodeHospital MutableState representing the selected hospital code
 * @param expandedHospital MutableState representing the expansion state of the hospital dropdown
 */
@Composable
internal fun DialogHospitalSelectionMenuItems(
    filteredOptions: List<HospitalDetails?>,
    selectedTextHospital: MutableState<String>,
    selectedCodeHospital: MutableState<String>,
    expandedHospital: MutableState<Boolean>
) {
    // Builds one clickable row per option, in list order, and an empty list yields no rows. Each
    // click stores the name and code, then collapses the menu.
    filteredOptions.forEach { item ->
        DropdownMenuItem(
            onClick = {
                selectedTextHospital.value = item?.hospName.toString()
                selectedCodeHospital.value = item?.hospCode.toString()
                expandedHospital.value = false
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {
            // A null item or null name still gives a clickable blank row. Clicking it stores the
            // text "null" as both name and code.
            item?.hospName?.let { Text(text = it) }
        }
    }
}
