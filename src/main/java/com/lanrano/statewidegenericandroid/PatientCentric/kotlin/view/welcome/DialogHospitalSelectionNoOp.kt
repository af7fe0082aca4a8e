package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

/**
 * Handles the onDismissRequest event for the hospital dropdown by doing nothing
 */
internal fun DialogHospitalSelectionNoOp() {
}
