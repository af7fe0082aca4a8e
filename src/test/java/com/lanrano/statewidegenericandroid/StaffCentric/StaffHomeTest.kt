package com.lanrano.statewidegenericandroid.StaffCentric

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.StaffMainActivity
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
class StaffHomeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun host() {
        Host.setUp()
    }

    @Test
    fun tilesOpenTheDoctorDeskAndTheDashboard() {
        // As the staff sign-in leaves a doctor
        val msd = ManagingSharedData(app)
        msd.setUsername("doctor1")
        msd.setWhichModuleToLogin("doctorlogin")
        msd.setHospCode("33102")
        msd.setHospUrl("https://hmis.example")
        Host.launch(Intent(app, StaffMainActivity::class.java))
        compose.onNodeWithText("doctor1").assertExists()
        compose.onNodeWithText("OPD Lite").performClick()
        assertEquals(DoctorDeskActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        compose.onNodeWithText("Dashboard").performClick()
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
