package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard

import com.lanrano.statewidegenericandroid.R

/**
 * Constant order sets the bottom-bar tab order; both tabs use the same drawable whether selected
 * or not, and show their word.
 */
enum class DoctorDashboardSection(val icon: Int, val selectedIcon: Int, val label: String) {
    PatientHome(R.drawable.home, R.drawable.home, "Home"),
    Profile(R.drawable.user, R.drawable.user, "Profile"),
}
