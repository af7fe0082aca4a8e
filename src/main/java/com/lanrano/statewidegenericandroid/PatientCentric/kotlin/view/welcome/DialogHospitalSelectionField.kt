package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.hospitalList

/**
 * Composable function for the hospital dropdown menu field
 *
 * @param selectedTextHospital MutableState representing the selected hospital name
 * @param selectedCodeHospital MutableState representing the selected hospital code
 * @param expandedHospital MutableState representing the expansion state of the hospital dropdown
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DialogHospitalSelectionField(
    selectedTextHospital: MutableState<String>,
    selectedCodeHospital: MutableState<String>,
    expandedHospital: MutableState<Boolean>
) {
    // Typing writes straight into the selected name, so that text also serves as the filter query.
    // Typing also clears the code, which only a menu click sets.
    TextField(
        value = selectedTextHospital.value,
        onValueChange = { selectedTextHospital.value = it; selectedCodeHospital.value = "" },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "Select Hospital") },
        trailingIcon = {
            DialogHospitalSelectionTrailingIcon( expandedHospital)
        }
    )

    // Hospitals whose name contains the typed text, ignoring case
    val filteredOptions = hospitalList.filter {
        // Null entries and null names never match, and empty text matches every hospital. For
        // example, "gen" matches "General Hospital".
        it?.hospName?.contains(selectedTextHospital.value, true) ?: false
    }

    // With no match the menu is not composed at all, even while expandedHospital is true.
    if (filteredOptions.isNotEmpty()) {
        // Dismissing does nothing, so tapping outside leaves the menu open. Its height is fixed at
        // 200 dp.
        ExposedDropdownMenu(
            expanded = expandedHospital.value,
            onDismissRequest = { DialogHospitalSelectionNoOp() },
            modifier = Modifier.height(200.dp)
        ) {
            DialogHospitalSelectionMenuItems(
                filteredOptions,
                selectedTextHospital,
                selectedCodeHospital,
                expandedHospital
            )
        }
    }
}
