package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import com.lanrano.statewidegenericandroid.R

/**
 * Drawable resource ids and the tab's word; both sections use the same image for both states.
 */
enum class DashboardSection(val icon: Int, val selectedIcon: Int, val label: String) {
    PatientHome(icon = R.drawable.home, selectedIcon = R.drawable.home, label = "Home"),
    Profile(icon = R.drawable.user, selectedIcon = R.drawable.user, label = "Profile")
}
