package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import com.lanrano.statewidegenericandroid.R

/**
 * Drawable resource ids; both sections use the same image for both states.
 */
enum class DashboardSection(val icon: Int, val selectedIcon: Int) {
    PatientHome(icon = R.drawable.home, selectedIcon = R.drawable.home),
    Profile(icon = R.drawable.user, selectedIcon = R.drawable.user)
}
