package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation

/**
 * The Compose destinations of the patient and staff homes, each with its route.
 */
sealed class Screen(val route: String) {
    object Welcome : Screen("welcome")
    object Dashboard : Screen("dashboard")
    object Update : Screen("update")
    object StaffDashboard : Screen("staff_dashboard")
}
