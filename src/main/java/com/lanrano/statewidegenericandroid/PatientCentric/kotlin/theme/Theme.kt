package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: light Material colours around the app's blue.
 */
@Composable
fun PatientServicesAppUITheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(primary = blue, primaryVariant = blue, background = white, surface = white),
        content = content
    )
}
