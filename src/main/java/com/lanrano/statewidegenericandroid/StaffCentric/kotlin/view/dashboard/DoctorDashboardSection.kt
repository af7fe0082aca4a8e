package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard

import com.lanrano.statewidegenericandroid.R

/**
 * Constant order sets the bottom-bar tab order; both tabs use the same drawable whether selected
 * or not.
 */
enum class DoctorDashboardSection(val icon: Int, val selectedIcon: Int) {
    PatientHome(R.drawable.home, R.drawable.home),
    Profile(R.drawable.user, R.drawable.user),
}
