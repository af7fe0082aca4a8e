/*
 * Builds the staff navigation host with two destinations, a dashboard and an update screen, and
 * starts on the update screen when updateRequired is true, otherwise on the dashboard. Both
 * destinations share one MainActions instance built from the given controller and package name.
 */
package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.Screen
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome.UpdateScreenView
import com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard.StaffDashboard
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

@Composable
fun DoctorNavGraph(
    navController: NavHostController,
    alreadyLogin: Boolean,
    updateRequired: Boolean,
    packageName: String,
    c: Context
){

    val msd = ManagingSharedData(c)
    // Keyed on navController so the same MainActions object survives recompositions and is rebuilt
    // only when a different controller is passed.
    val actions = remember(navController) {
        MainActions(
            navController, packageName = packageName
        )
    }

    NavHost(
        navController = navController,
        startDestination = if (updateRequired)
            Screen.Update.route
        else
            Screen.StaffDashboard.route
    ) {
        composable(route = Screen.StaffDashboard.route) {
            StaffDashboard(actions,c)
        }
        composable(route = Screen.Update.route) {
            UpdateScreenView(actions)
        }
    }
}
