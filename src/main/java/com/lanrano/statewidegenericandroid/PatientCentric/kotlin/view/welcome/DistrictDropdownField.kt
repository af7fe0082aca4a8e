/*
 * Renders an editable district text field inside an exposed dropdown box, with a menu beneath it
 * listing the districts whose names match the typed text. Typing and clicking both write to
 * MutableState holders owned by the caller. A click also stores the chosen district's id in those
 * holders, passes it to the callback and the shared data object, then collapses the menu.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.districtList
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DistrictDropdownField(
    selectedTextDistrict: MutableState<String>,
    expandedDistrict: MutableState<Boolean>,
    onDistrictSelection: (String) -> Unit,
    msd: ManagingSharedData,
    selectedIDDistrict: MutableState<String>
) {
    // Every keystroke replaces selectedTextDistrict, which recomposes this function and re-runs
    // the filter below; typing itself never opens or closes the menu.
    TextField(
        value = selectedTextDistrict.value,
        onValueChange = { selectedTextDistrict.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "Select District") },
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedDistrict.value)
        }
    )

    // Districts whose name contains the typed text, ignoring case
    val filteredList = districtList.filter {
        // Entries that are null, or have a null name, fail the == true check and are dropped;
        // empty text matches every named district, and "pur" would match "Nagpur".
        it?.name?.contains(selectedTextDistrict.value, true) == true
    }

    // With no match the menu is not composed at all, so an expanded flag of true shows nothing.
    if (filteredList.isNotEmpty()) {
        // Dismissal is a no-op, so within this function the menu closes only when an item is
        // clicked.
        ExposedDropdownMenu(
            expanded = expandedDistrict.value,
            onDismissRequest = { },
            modifier = Modifier.height(250.dp)
        ) {
            // Each click sets the visible name, then puts the same id string into
            // selectedIDDistrict, the callback and msd.districtCode, before collapsing the menu.
            filteredList.forEach { selectedItem ->
                DropdownMenuItem(
                    onClick = {
                        selectedTextDistrict.value = selectedItem?.name.toString()
                        selectedIDDistrict.value = selectedItem?.id.toString()
                        onDistrictSelection(selectedItem?.id.toString())
                        msd.districtCode = selectedItem?.id.toString()
                        expandedDistrict.value = false
                    },
                    modifier = Modifier.fillMaxWidth().padding(10.dp)
                ) {
                    selectedItem?.name?.let { Text(it) }
                }
            }
        }
    }
}
