/*
 * Drives the home screen's hospital choice with Robolectric and checks the hospital code the app
 * stores in ManagingSharedData. Each test goes through toWelcome to reach the Welcome screen, then
 * takes the home and its location request with homeWithoutLocation. In the first test the person
 * picks a district and then a hospital from two drop-downs. In the second nothing is chosen, so
 * Hospital Info only asks for one. In the third, the location manager is given a GPS position and
 * the fine-location permission is granted, so a second pass through the Welcome screen stores the
 * nearest hospital by itself.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.KeyEvent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.districtList
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.dashboard.hospitalList
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.host.Host

/**
 * After sign-in: the PIN's only hospital has no HTTPS address, so the app refuses it and keeps
 * the PIN, and Back on the PIN list opens the Welcome screen.
 */
fun toWelcome() {
    val app: Application = ApplicationProvider.getApplicationContext()
    val list = pinList("8123456780")
    // The dialog already showing is kept so that the wait below accepts only a newer dialog, not
    // one left over from earlier in the run.
    val before = ShadowAlertDialog.getLatestAlertDialog()
    tapPin(list, "331012600000003")
    // The title is read through the dialog's shadow. An old dialog with the same title does not
    // count, because of the identity check against before.
    assertTrue(Host.until({ ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it != before }?.let { shadowOf(it).title } == "Invalid Hospital URL" }, 30_000))
    // Because the refused hospital starts no screen, the app stays on the PIN list.
    assertEquals(null, shadowOf(app).nextStartedActivity)
    assertEquals("", ManagingSharedData(app).hospCode)
    // Dismissing the dialog first lets the Back key reach the list. toWelcome then returns without
    // waiting, so callers take the next screen with Host.next.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
}

@RunWith(RobolectricTestRunner::class)
class HospitalChoiceTest {
    /**
     * This rule launches no activity of its own, so it finds the Compose content of whatever
     * screen the app's own flow has started.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val msd = ManagingSharedData(app)

    @Before
    fun host() {
        Host.setUp()
    }

    @Test
    fun districtThenHospitalThenConfirmOpensTheDashboard() {
        toWelcome()
        homeWithoutLocation()
        // Without the location permission, the home shows this message and a Select action instead
        // of searching nearby.
        compose.onNodeWithText("Location Permission Failed").assertExists()
        compose.onNodeWithText("Select").performClick()
        // Waiting until districtList holds Chennai makes sure the drop-down has that entry before
        // it is opened.
        assertTrue(Host.until({ districtList.any { it.name == "Chennai" } }, 30_000))
        // The first node with this description opens the district drop-down, and the node at index
        // 1 opens the hospital drop-down.
        compose.onAllNodesWithContentDescription("contentDescription")[0].performClick()
        compose.onNodeWithText("Chennai").performClick()
        // Choosing the district leads to hospitalList being filled. Hospital code 33102 must be
        // there before its name can be tapped.
        assertTrue(Host.until({ hospitalList.any { it.hospCode == "33102" } }, 30_000))
        compose.onAllNodesWithContentDescription("contentDescription")[1].performClick()
        compose.onNodeWithText("Government General Hospital, Chennai").performClick()
        compose.onNodeWithText("Confirm").performClick()
        // waitForIdle lets the Confirm handler store the choice before the stored code is
        // compared.
        compose.waitForIdle()
        assertEquals("33102", msd.hospCode)
        compose.onNodeWithText("Switch Hospital").assertExists()
        compose.onNodeWithText("Government General Hospital, Chennai").assertExists()
    }

    @Test
    fun continueWithNothingChosenLeavesTheHospitalToChoose() {
        toWelcome()
        homeWithoutLocation()
        // Continue with nothing selected stores no hospital, so the code stays empty.
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        assertEquals("", msd.hospCode)
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Hospital Info"))
        compose.onNodeWithText("Hospital Info").performClick()
        // Without a hospital, Hospital Info shows only this prompt, and the next assert confirms
        // that no screen was started.
        compose.onNodeWithText(app.getString(R.string.ask_for_select_hospital)).assertExists()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun nearbySearchChoosesTheNearestSeededHospital() {
        // the phone's position: Egmore railway station, nearer Egmore's hospital than Park Town's
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled and given a last known position before any screen asks for
        // it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 13.0780
            longitude = 80.2610
        })
        // the home asks for the location and the person allows it
        toWelcome()
        homeWithoutLocation()
        // Granting the permission after the home's request means it is already held on the next
        // pass through the Welcome screen.
        Host.grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // the next time the app is opened the Welcome screen searches nearby
        toWelcome()
        // This pass reaches the home with the permission already held, so the home asks for
        // nothing before searching nearby.
        val home = Host.next(30_000)
        assertTrue("$home", home is MainActivity)
        // No tap is made: the nearby search alone must store 33105, the seeded hospital nearest
        // the given coordinates.
        assertTrue(Host.until({ msd.hospCode == "33105" }, 30_000))
        // The selected type records how the hospital was chosen, here by the nearby search.
        assertEquals("Nearby Hospital", msd.hospSelectedType)
        compose.onNodeWithText("Government Hospital, Egmore").assertExists()
        compose.onNodeWithText("Switch Hospital").assertExists()
    }
}
