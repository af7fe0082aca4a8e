/*
 * Opaque ARGB colours used by the Compose theme, the buttons and the tile backgrounds.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme

import androidx.compose.ui.graphics.Color

val aliceBlue = Color(0xFFF0F8FF)
val azureishWhite = Color(0xFFDBE9F4)
val cultured = Color(0xFFF5F5F5)
val seashell = Color(0xFFFFF5EE)
val blue = Color(0xFF1565C0)
val white = Color(0xFFFFFFFF)
