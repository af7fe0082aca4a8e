/*
 * Shows the staff dashboard as a scaffold with a bottom tab bar, where the chosen tab picks
 * between DoctorHomeView and StaffProfileView. The chosen section lives in remembered state owned
 * by StaffDashboard. BottomBar only reports taps through its callback, which writes that state.
 * Crossfade then animates to the matching screen, and both screens get the same actions and
 * context.
 */
package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions

@Composable
fun StaffDashboard(actions:MainActions,c:Context){
    val dashboardSection = (DoctorDashboardSection.PatientHome)
    // The dashboard opens on PatientHome, and remember keeps the chosen tab across recompositions.
    val section = remember { mutableStateOf(dashboardSection) }
    // values() follows declaration order, so Home sits left of Profile.
    val items = DoctorDashboardSection.values().asList()


    // The content lambda's it is the scaffold's padding, applied below so content clears the
    // bottom bar.
    Scaffold(bottomBar = {
        BottomBar(items, currentSection = section.value, onSectionSelected = {
            section.value = it
        })
    }) {
        // Switches between the home and profile screens for the selected tab
        Crossfade(targetState = section.value, modifier = Modifier.padding(it), label = "") {
            // Here it is the target section, not the padding. A new enum constant needs its own
            // branch.
            when (it) {
                DoctorDashboardSection.PatientHome -> DoctorHomeView(
                    actions=actions,c=c
                )
                DoctorDashboardSection.Profile -> StaffProfileView(
                    actions=actions,c=c
                )
            }
        }
    }
}

@Composable
private fun BottomBar(
    items: List<DoctorDashboardSection>,
    currentSection: DoctorDashboardSection,
    onSectionSelected: (DoctorDashboardSection) -> Unit
) {

    BottomNavigation(
        modifier = Modifier.height(50.dp),
        backgroundColor = MaterialTheme.colors.background,
        contentColor = contentColorFor(MaterialTheme.colors.background)
    ) {
        // Tapping the current tab writes an equal value, so the state does not change.
        items.forEach { section ->
            val selected = section == currentSection

            // Both icons are the same drawable, so selection shows only through
            // BottomNavigationItem's selected styling.
            val icon = if (selected) section.selectedIcon else section.icon

            // Each item shows its icon and its word.
            BottomNavigationItem(
                selected = selected,
                onClick = { onSectionSelected(section) },
                icon = {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = "Bottom nav icons",
                        modifier = Modifier.size(24.dp)
                    )
                },
                label = { Text(section.label) }
            )
        }
    }
}
