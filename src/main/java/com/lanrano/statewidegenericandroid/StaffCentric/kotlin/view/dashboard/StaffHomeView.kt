/*
 * Builds the staff home screen. It reads shared data to decide whether the profile part shows,
 * then picks which of two fixed service tiles to list, filtering them by remote config flags. The
 * profile flag, the chosen tiles, the shared data and the navigation actions then go to
 * DoctorHomeViewItems inside a padded, full-size lazy column.
 */
package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.aliceBlue
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.seashell
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig

@Composable
fun DoctorHomeView(actions: MainActions, c: Context) {
    val data = ManagingSharedData(c)
    var profileView by remember { mutableStateOf(true) }
    // A null or empty username hides the profile part. The check runs on every recomposition and
    // only ever sets the remembered flag to false.
    if ((data.username == null) || data.username.equals("")) {
        profileView = false; }
    val remoteConfig = Firebase.remoteConfig
    // Once remote config is fetched, only the services enabled there are shown
    val filteredItemList = mutableListOf<Services>()
    // Each tile's remote config key, such as Android_DDL_Staff, is read as a boolean below.
    for (item in listOf(
        Services(R.drawable.doctor, "OPD Lite", "Doctor Desk", "Android_DDL_Staff", seashell),
        Services(R.drawable.examination, "Dashboard", "Desk statistics", "Android_Dashboard_Staff", aliceBlue),
    )){
        // Until the fetch flag is set, both tiles are kept. Once it is set, a false
        // Android_Dashboard_Staff, for example, leaves only OPD Lite.
        if (data.remoteConfigFatched) {
            if (remoteConfig[item.firebaseName].asBoolean()) { filteredItemList.add(item) }
        } else { filteredItemList.add(item) }
    }
    Surface(modifier = Modifier.fillMaxSize()
        .padding(4.dp)) {
        LazyColumn() {
            // The list is rebuilt on each composition, so it reflects the current fetch flag.
            DoctorHomeViewItems(filteredItemList, profileView, data, actions)
        }
    }

}
