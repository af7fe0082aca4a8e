/*
 * Builds the profile tab. PatientProfileView owns the flag that shows the select-hospital dialog
 * and hands it, with the four items and the stored data, to PatientProfileLazyColumnContent, so a
 * click lower down can raise the flag. Lowering it is left to the dialog's dismiss lambda.
 * PatientProfileCardClick sends item clicks on to ServiceItemClick, and the two
 * PatientProfileCardContent overloads draw the patient card and an item card.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.aliceBlue
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.azureishWhite
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.cultured
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.seashell
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

/**
 * The profile tab: the patient's card, then hospital info, directions, about and logout.
 */
@Composable
fun PatientProfileView(actions: MainActions, c: Context) {
    // A new ManagingSharedData is made from the context on every recomposition, because it is not
    // wrapped in remember.
    val msd = ManagingSharedData(c)
    // remember keeps the dialog flag across recompositions. It starts false, so the tab opens with
    // no dialog showing.
    val openDialogHospitalSelectAlert = remember { mutableStateOf(false) }
    // Every item has an empty firebaseName, and the list is built again on each recomposition.
    val itemList = listOf(
        Services(R.drawable.hospital_info, "Hospital Info", "Address and contact", "", aliceBlue),
        Services(R.drawable.baseline_navigation_24, "Navigate to Hospital", "Directions", "", seashell),
        Services(R.drawable.about, "About us", "About the app", "", cultured),
        Services(R.drawable.logout, "Logout", "Sign out", "", azureishWhite)
    )
    Surface(modifier = Modifier.fillMaxSize().padding(4.dp)) {
        LazyColumn(content = PatientProfileLazyColumnContent(itemList, msd, openDialogHospitalSelectAlert, actions))
    }
    // The dialog is composed after the Surface, outside the list, and its dismiss lambda sets the
    // flag back to false.
    if (openDialogHospitalSelectAlert.value) {
        DialogAskForSelectHospital({ openDialogHospitalSelectAlert.value = false }, stringResource(R.string.ask_for_select_hospital))
    }
}

/**
 * Click of a profile card: the patient's own card does nothing; an item card runs its action.
 */
object PatientProfileCardClick : () -> Unit {
    /**
     * The no-argument call does nothing, which lets the object itself act as the click handler of
     * the patient's own card.
     */
    override fun invoke() {}

    /**
     * Each call builds a new ServiceItemClick and runs it at once, so nothing is kept between
     * taps.
     */
    operator fun invoke(services: Services, msd: ManagingSharedData, openDialogHospitalSelectAlert: MutableState<Boolean>, actions: MainActions) =
        ServiceItemClick(services, msd, openDialogHospitalSelectAlert, actions).invoke()
}

/** The patient's card: name, PIN, mobile and hospital. */
fun PatientProfileCardContent(msd: ManagingSharedData): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The enclosing function is not composable itself: it returns a composable lambda, and msd
        // is read only when that lambda runs.
        Text(text = msd.patName ?: "", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(text = "PIN No: " + msd.crNo, fontSize = 14.sp)
        Text(text = "Mobile: " + msd.mobileNo, fontSize = 14.sp)
        Text(text = msd.hospName ?: "", fontSize = 14.sp, color = Color.Gray)
    }
}

/** An item card: icon, name and subtitle. */
@Composable
fun PatientProfileCardContent(openDialogHospitalSelectAlert: MutableState<Boolean>, services: Services) {
    // The icon sits in one vertically centred row with a column that puts the name above the
    // subtitle.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(services.icon), contentDescription = services.name, modifier = Modifier.size(32.dp))
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            Text(text = services.name, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(text = services.subtitle, fontSize = 12.sp, color = Color.Gray)
        }
    }
}
