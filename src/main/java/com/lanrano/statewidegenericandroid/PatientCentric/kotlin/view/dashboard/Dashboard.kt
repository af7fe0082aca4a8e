/*
 * Shows a two-tab patient screen. Dashboard holds the chosen DashboardSection in remembered state,
 * passes it to BottomBar to mark the active tab, and crossfades the content area to that section's
 * view. BottomBar sends clicks back through a callback that Dashboard uses to write the state, so
 * the selection flows down and tap events flow up.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.location.NearByHospitalCallBack

@Composable
fun Dashboard(
    actions: MainActions,
    c: Context,
    main: NearByHospitalCallBack
) {
    // Tabs follow the enum's declaration order, so a new DashboardSection constant adds a tab and
    // also needs its own branch in the when below to show content.
    val data = DashboardSection.values()
        .toList()
    // Opens on Home; remember keeps the choice across recompositions but, unlike rememberSaveable,
    // not across activity recreation.
    val sectionState = remember { mutableStateOf(DashboardSection.PatientHome) }

    // Scaffold hands innerPadding to the content, and applying it to the Crossfade keeps views
    // from being drawn under the bottom bar.
    Scaffold(bottomBar = {
        BottomBar(
            items = data,
            currentSection = sectionState.value
        ) { section ->
            sectionState.value = section;
        }
    }) { innerPadding ->
        Crossfade(
            targetState = sectionState.value,
            modifier = Modifier.padding(innerPadding),
            label = ""
        ) { section ->
            when (section) {
                // Only the home view receives the nearby-hospital callback.
                DashboardSection.PatientHome -> PatientHomeView(actions = actions,c = c, main = main)
                DashboardSection.Profile -> PatientProfileView(actions = actions,c = c)
            }
        }
    }
}

@Composable
private fun BottomBar(
    items: List<DashboardSection>,
    currentSection: DashboardSection,
    onSectionSelected: (DashboardSection) -> Unit
) {
    // The bar has a fixed 50dp height, and its content color comes from the background color so
    // that labels and icons stand out against it.
    BottomNavigation(
        modifier = Modifier
            .height(50.dp),
        backgroundColor = MaterialTheme.colors.background,
        contentColor = contentColorFor(MaterialTheme.colors.background)
    ) {
        // Each tab shows its icon and its word.
        items.forEach { section ->
            BottomNavigationItem(
                selected = section == currentSection,
                onClick = {
                    onSectionSelected(section)
                },
                icon = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(
                            id = if (section == currentSection) section.selectedIcon else section.icon
                        ),
                        contentDescription = "Bottom nav icons"
                    )
                },
                label = { Text(section.label) }
            )
        }
    }
}
