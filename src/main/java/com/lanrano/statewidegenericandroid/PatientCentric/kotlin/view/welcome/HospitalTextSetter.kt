/*
 * Writes whatever text it receives into the shared hospital selection state, so it can serve as a
 * (String) -> Unit callback.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.runtime.MutableState

internal class HospitalTextSetter(
    private val selectedTextHospital: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        selectedTextHospital.value = text
    }
}
