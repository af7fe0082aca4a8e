package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.runtime.MutableState
import com.lanrano.statewidegenericandroid.StaffCentric.model.HospitalDetails

/**
 * Handles the click event of the hospital dropdown menu items
 *
 * @param item HospitalDetails object representing the selected hospital item
 * @param selectedTextHospital MutableState representing the selected hospital name
 * @param selectedCodeHospital MutableState representing the selected hospital code
 * @param expandedHospital MutableState representing the expansion state of the hospital dropdown
 */
internal fun DialogHospitalSelectionItemClick(
    item: HospitalDetails?,
    selectedTextHospital: MutableState<String>,
    selectedCodeHospital: MutableState<String>,
    expandedHospital: MutableState<Boolean>
) {
    // A null item or null field is stored as the text "null", because Kotlin's toString on a
    // nullable value never returns null.
    selectedTextHospital.value = item?.hospName.toString()
    selectedCodeHospital.value = item?.hospCode.toString()
    // Picking an item is what closes the menu.
    expandedHospital.value = false
}
