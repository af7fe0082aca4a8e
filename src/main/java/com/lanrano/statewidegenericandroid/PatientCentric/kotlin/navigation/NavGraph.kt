/*
 * Builds the navigation host for the patient home. One MainActions, made from the controller and
 * the package name, is handed to every screen, so they all navigate through the same controller.
 * Three routes are registered, and each composes one screen with the shared context and callback.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.Dashboard
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome.HospitalSelectionScreen
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome.UpdateScreenView
import com.lanrano.statewidegenericandroid.PatientCentric.location.NearByHospitalCallBack

/**
 * The patient home's screens. A newer published version opens the update screen; a patient who is
 * not logged in starts on the hospital choice, and everyone else on the dashboard.
 */
@Composable
fun NavGraph(
    navController: NavHostController,
    alreadyLogin: Boolean,
    updateRequired: Boolean,
    packageName: String,
    c: Context,
    main: NearByHospitalCallBack
) {
    // Keyed on navController, so MainActions is rebuilt only when the controller changes; a new
    // packageName on its own does not rebuild it.
    val actions = remember(navController) { MainActions(navController, packageName) }
    // The order of the branches settles ties: when updateRequired and alreadyLogin are both true,
    // the update route wins.
    val startDestination = when {
        updateRequired -> Screen.Update.route
        alreadyLogin -> Screen.Dashboard.route
        else -> Screen.Welcome.route
    }
    NavHost(navController = navController, startDestination = startDestination) {
        composable(route = Screen.Welcome.route) { HospitalSelectionScreen(actions, c, main) }
        composable(route = Screen.Dashboard.route) { Dashboard(actions, c, main) }
        composable(route = Screen.Update.route) { UpdateScreenView(actions) }
    }
}
