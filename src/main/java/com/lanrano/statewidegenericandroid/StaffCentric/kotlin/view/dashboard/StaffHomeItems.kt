/*
 * Builds the staff dashboard list and the staff profile tab in Jetpack Compose from Services
 * entries. DoctorHomeViewItems adds rows to a caller's LazyColumn: a header, then one card per
 * entry. StaffProfileView owns its own LazyColumn with two fixed entries. Both draw each card's
 * body through StaffCardContent, so the icon, title and subtitle layout is shared, and both read
 * the user name from ManagingSharedData.
 */
package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.dashboard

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

/**
 * The staff home list: the app and, when logged in, the user; then one card per service.
 */
@OptIn(ExperimentalMaterialApi::class)
fun LazyListScope.DoctorHomeViewItems(
    items: List<Services>,
    profileView: Boolean,
    msd: ManagingSharedData,
    actions: MainActions
) {
    // The header is a single lazy item placed before the service cards, so it scrolls away with
    // them.
    item {
        Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
            Text(text = stringResource(R.string.staffdashboard), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // With profileView false the header holds only the title.
            if (profileView) Text(text = msd.username, fontSize = 14.sp, color = Color.Gray)
        }
    }
    // Each card takes its click action from DoctorHomeViewItemAction for that entry and its colour
    // from cardBg; a clickable Card is experimental Material API, hence the opt-in.
    items(items) { item ->
        Card(
            onClick = DoctorHomeViewItemAction(item, actions),
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = item.cardBg
        ) {
            StaffCardContent(item)
        }
    }
}

/**
 * The staff profile tab: the user, then about and logout.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StaffProfileView(actions: MainActions, c: Context) {
    // A new ManagingSharedData is made on every recomposition; here it is read only for the user
    // name.
    val msd = ManagingSharedData(c)
    // Only icon, name, subtitle and cardBg of these entries are read by this file's code; the
    // fourth argument is left empty for both.
    val items = listOf(
        Services(R.drawable.about, "About us", "About the app", "", aliceBlue),
        Services(R.drawable.logout, "Logout", "Sign out", "", azureishWhite)
    )
    Surface(modifier = Modifier.fillMaxSize().padding(4.dp)) {
        LazyColumn {
            item {
                Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                    Text(text = "Profile", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    // The elvis turns a null user name into an empty line rather than passing null
                    // to Text.
                    Text(text = msd.username ?: "", fontSize = 14.sp, color = Color.Gray)
                }
            }
            // The action is picked by the entry's name: the text must stay exactly "Logout" to
            // sign out, and any other entry opens About us.
            items(items) { item ->
                Card(
                    onClick = if (item.name == "Logout") actions.logout else actions.aboutUs,
                    modifier = Modifier.fillMaxWidth().padding(4.dp),
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = item.cardBg
                ) {
                    StaffCardContent(item)
                }
            }
        }
    }
}

@Composable
private fun StaffCardContent(item: Services) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The entry's name doubles as the icon's content description for accessibility services.
        Image(painter = painterResource(item.icon), contentDescription = item.name, modifier = Modifier.size(40.dp))
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            Text(text = item.name, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(text = item.subtitle, fontSize = 12.sp, color = Color.Gray)
        }
    }
}
