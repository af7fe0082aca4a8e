/*
 * Flips the shared district expanded flag on every call, ignoring the Boolean it receives, so it
 * fits a (Boolean) -> Unit slot.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.runtime.MutableState

internal class DistrictExpandToggle(
    private val expandedDistrict: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        expandedDistrict.value = !expandedDistrict.value
    }
}
