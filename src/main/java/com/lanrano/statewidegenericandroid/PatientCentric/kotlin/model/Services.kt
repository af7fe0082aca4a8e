package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * One tile of a home or profile screen. firebaseName is the remote-config flag that shows it.
 */
data class Services(
    @DrawableRes val icon: Int,
    val name: String,
    val subtitle: String,
    val firebaseName: String,
    val cardBg: Color
)
