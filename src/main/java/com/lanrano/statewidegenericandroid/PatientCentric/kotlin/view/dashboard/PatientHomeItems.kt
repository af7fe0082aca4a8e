/*
 * Builds the patient home's header, its service tiles and its dialog bodies. A tap on a tile goes
 * to ServiceCardClick. That class reads the stored PIN, then either navigates through MainActions
 * or sets one of the shared MutableState flags. ServiceCardContent reads the same flags and
 * composes the matching dialog under the tile, so the flag written on click is what makes a dialog
 * appear. The three dialog contents share DialogBody for their layout.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.model.Services
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.blue
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

/**
 * Top of the patient home: the app, and with a PIN the patient and the hospital, which can be
 * switched.
 */
@Composable
fun PatientHeader(actions: MainActions, msd: ManagingSharedData, profileView: MutableState<Boolean>) {
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.logo), contentDescription = "Logo", modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.size(8.dp))
            Text(text = stringResource(R.string.app_name), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // The patient's name and PIN rows appear only while profileView is true; the logo, the app
        // name and the hospital row show either way.
        if (profileView.value) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = msd.patName ?: "", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(text = "PIN No: " + msd.crNo, fontSize = 14.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the hospital name the row's spare width, which pushes the Switch
            // Hospital button to the right edge.
            Text(text = msd.hospName ?: "", fontSize = 14.sp, color = Color.Gray, modifier = Modifier.weight(1f))
            TextButton(onClick = SwitchHospitalAction(actions)) { Text(text = "Switch Hospital", color = blue) }
        }
    }
}

/**
 * A service tile's click, by its name. Tiles that need a registered patient ask for registration
 * while no PIN is stored.
 */
internal class ServiceCardClick(
    private val services: Services,
    private val msd: ManagingSharedData,
    private val openDialogRegistrationAlert: MutableState<Boolean>,
    private val actions: MainActions,
    private val openDialogABHAAlert: MutableState<Boolean>,
    private val openDialogShowQrCodeAlert: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Because the class is a () -> Unit, an instance can be passed straight to an onClick. Each
     * tap reads the PIN again, so a PIN saved after the tile was built still counts.
     */
    override fun invoke() {
        // A PIN counts as registered only when crNo is neither null nor empty; an empty stored PIN
        // asks for registration just as a missing one does.
        val registered = msd.crNo != null && msd.crNo != ""
        // The match is on the tile's display name, not its firebaseName, and there is no else
        // branch, so a tap on a tile with any other name does nothing. The three enquiry tiles and
        // Patient never check registration.
        when (services.name) {
            "QR Code" -> if (registered) openDialogShowQrCodeAlert.value = true else openDialogRegistrationAlert.value = true
            "Lab Report" -> if (registered) actions.goToLabReports() else openDialogRegistrationAlert.value = true
            "Rx" -> if (registered) actions.goToRxReports() else openDialogRegistrationAlert.value = true
            "OPD Enquiry" -> actions.goToOPDEnquiry()
            "Tariff Enquiry" -> actions.goToTariffEnquiry()
            "Lab Enquiry" -> actions.goToLabEnquiry()
            "ABHA" -> if (registered) openDialogABHAAlert.value = true else openDialogRegistrationAlert.value = true
            "Patient" -> actions.goToRegistration()
        }
    }
}

/**
 * A service tile: icon, name and subtitle. The tile also holds its own dialog (QR code, ABHA)
 * while that dialog is open.
 */
@Composable
fun ServiceCardContent(
    services: Services,
    openDialogRegistrationAlert: MutableState<Boolean>,
    openDialogABHAAlert: MutableState<Boolean>,
    openDialogShowQrCodeAlert: MutableState<Boolean>,
    context: Context,
    msd: ManagingSharedData,
    actions: MainActions
) {
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(services.icon), contentDescription = services.name, modifier = Modifier.size(48.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = services.name, fontSize = 15.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(text = services.subtitle, fontSize = 12.sp, color = Color.Gray, textAlign = TextAlign.Center)
    }
    // The dialog here is chosen by firebaseName, while the click sets the flag by name. A tile
    // shows its QR or ABHA dialog only if both its name and its firebaseName match the pairs used
    // in these two places; any other tile composes no dialog.
    when (services.firebaseName) {
        "Android_QR_patient" -> if (openDialogShowQrCodeAlert.value) DialogShowQrCode(
            DismissQrCodeAlert(openDialogShowQrCodeAlert), DismissQrCodeAlertSecondary(openDialogShowQrCodeAlert),
            context, msd, msd.crNo, "QR Code"
        )
        "Android_AB_patient" -> if (openDialogABHAAlert.value) DialogABHAAlert(
            DismissAbhaAlert(openDialogABHAAlert), AbhaLinkConfirm(openDialogABHAAlert, actions),
            AbhaCreateConfirm(openDialogABHAAlert, actions), painterResource(R.drawable.abha_icon), "ABHA"
        )
    }
}

/**
 * Offers Cancel, Link and Create from left to right. Each button only calls the lambda given to
 * it, so closing the dialog is up to those lambdas.
 */
@Composable
fun DialogABHAAlertContent(painter: Painter, imageDescription: String, onLink: () -> Unit, onCreate: () -> Unit, onDismissRequest: () -> Unit) {
    DialogBody(painter, imageDescription, "Link your ABHA with your PIN, or create a new ABHA.") {
        TextButton(onClick = onDismissRequest) { Text("Cancel") }
        TextButton(onClick = onLink) { Text("Link") }
        Button(onClick = onCreate, colors = ButtonDefaults.buttonColors(backgroundColor = blue)) { Text("Create", color = Color.White) }
    }
}

/**
 * imageDescription serves both as the image's content description and as the message text shown to
 * the patient.
 */
@Composable
fun DialogAskForRegistrationContent(painter: Painter, imageDescription: String, onCreate: () -> Unit, onDismissRequest: () -> Unit) {
    DialogBody(painter, imageDescription, imageDescription) {
        TextButton(onClick = onDismissRequest) { Text("Not now") }
        Button(onClick = onCreate, colors = ButtonDefaults.buttonColors(backgroundColor = blue)) { Text("Register", color = Color.White) }
    }
}

/**
 * A single OK button calls onDismissRequest, and the image is always the hospital drawable.
 */
@Composable
fun DialogAskForSelectHospitalContent(imageDescription: String, onDismissRequest: () -> Unit) {
    DialogBody(painterResource(R.drawable.hospital), imageDescription, imageDescription) {
        Button(onClick = onDismissRequest, colors = ButtonDefaults.buttonColors(backgroundColor = blue)) { Text("OK", color = Color.White) }
    }
}

/**
 * The three dialog bodies share this layout. It fills the space it is given and spreads the image,
 * message and button row evenly down it, with the buttons spread evenly across.
 */
@Composable
private fun DialogBody(painter: Painter, imageDescription: String, message: String, buttons: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Image(painter = painter, contentDescription = imageDescription, modifier = Modifier.size(96.dp))
        Text(text = message, fontSize = 15.sp, textAlign = TextAlign.Center)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) { buttons() }
    }
}
