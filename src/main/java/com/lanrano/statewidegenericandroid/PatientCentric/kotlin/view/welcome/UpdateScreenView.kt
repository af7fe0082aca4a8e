/*
 * Draws the forced-update screen as one centred column holding a logo, a message and an Update
 * button. The button is the screen's only action, and what it does is left entirely to
 * MainActions.goTForUpdate.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.blue
import com.lanrano.statewidegenericandroid.R

/**
 * Shown while a newer version is published: the only way on is the store page.
 */
@Composable
fun UpdateScreenView(actions: MainActions) {
    // fillMaxSize together with Arrangement.Center keeps the logo, message and button grouped in
    // the middle of the screen at any height.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(R.drawable.logo), contentDescription = "Logo", modifier = Modifier.size(96.dp))
        Spacer(modifier = Modifier.height(24.dp))
        // The message is a fixed literal, not a string resource, so it cannot change with the
        // device language.
        Text(
            text = "A new version of the app is available. Please update to continue.",
            fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // goTForUpdate is passed as the handler itself, not called here, so it runs only when the
        // button is tapped. The rounded shape and the blue fill are set on this button directly.
        Button(
            onClick = actions.goTForUpdate,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = blue)
        ) {
            Text(text = "Update", color = Color.White)
        }
    }
}
