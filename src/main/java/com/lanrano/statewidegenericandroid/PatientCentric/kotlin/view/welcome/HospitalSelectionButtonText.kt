package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Extension on RowScope, so it can only be called inside a Row's content.
 */
@Composable
fun RowScope.HospitalSelectionButtonText(selectHospitalButtonText: String) {
    Text(
        text = selectHospitalButtonText,
        color = Color.White,
        fontSize = 14.sp
    )
}
