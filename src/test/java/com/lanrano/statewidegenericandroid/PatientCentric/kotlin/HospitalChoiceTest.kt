package com.lanrano.statewidegenericandroid.PatientCentric.kotlin

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity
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
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
class HospitalChoiceTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val msd = ManagingSharedData(app)

    @Before
    fun host() {
        Host.setUp()
    }

    @Test
    fun districtThenHospitalThenConfirmOpensTheDashboard() {
        Host.launch(Intent(app, MainActivity::class.java))
        compose.onNodeWithText("Select").performClick()
        assertTrue(Host.until({ districtList.any { it.name == "Chennai" } }, 30_000))
        compose.onAllNodesWithContentDescription("contentDescription")[0].performClick()
        compose.onNodeWithText("Chennai").performClick()
        assertTrue(Host.until({ hospitalList.any { it.hospCode == "33105" } }, 30_000))
        compose.onAllNodesWithContentDescription("contentDescription")[1].performClick()
        compose.onNodeWithText("Government Hospital, Egmore").performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()
        assertEquals("33105", msd.hospCode)
        compose.onNodeWithText("Switch Hospital").assertExists()
        compose.onNodeWithText("Government Hospital, Egmore").assertExists()
    }

    @Test
    fun nearbySearchChoosesTheNearestSeededHospital() {
        Host.grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Egmore railway station: nearer Egmore's hospital than Park Town's
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 13.0780
            longitude = 80.2610
        })
        Host.launch(Intent(app, MainActivity::class.java))
        assertTrue(Host.until({ msd.hospCode == "33105" }, 30_000))
        assertEquals("Nearby Hospital", msd.hospSelectedType)
        compose.onNodeWithText("Government Hospital, Egmore").assertExists()
        compose.onNodeWithText("Switch Hospital").assertExists()
    }
}
