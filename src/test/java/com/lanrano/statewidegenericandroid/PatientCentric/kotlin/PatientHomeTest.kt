package com.lanrano.statewidegenericandroid.PatientCentric.kotlin

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry.LabEnquiryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.LabReportsActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.RegistrationActivity
import com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry.OPDEnquiry
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.AboutUsActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.HospitalInfoActivity
import com.lanrano.statewidegenericandroid.PatientCentric.RxView.RxViewListActivity
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity
import com.lanrano.statewidegenericandroid.R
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
class PatientHomeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val msd = ManagingSharedData(app)

    @Before
    fun host() {
        Host.setUp()
    }

    /** The home as the login leaves it, for the PIN given (or none). */
    private fun home(crNo: String) {
        msd.setWhichModuleToLogin("patientlogin")
        msd.setCrNo(crNo)
        msd.setHospUrl("https://his.example")
        msd.setHospCode("33101")
        Host.launch(Intent(app, MainActivity::class.java))
    }

    private fun tap(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun eachServiceTileStartsItsScreen() {
        home("331012500000001")
        for ((tile, screen) in listOf(
            "Lab Report" to LabReportsActivity::class, "Rx" to RxViewListActivity::class,
            "OPD Enquiry" to OPDEnquiry::class, "Tariff Enquiry" to TariffEnquiryActivity::class,
            "Lab Enquiry" to LabEnquiryActivity::class, "Patient" to RegistrationActivity::class
        )) {
            tap(tile)
            assertEquals(tile, screen.java.name, started())
        }
    }

    @Test
    fun qrCodeTileShowsThePin() {
        home("331012500000001")
        tap("QR Code")
        val label = app.getString(R.string.qr_code_label) + " 331012500000001"
        compose.waitUntil(20_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withoutAPinTheHomeAsksToRegister() {
        home("")
        compose.onNodeWithText(app.getString(R.string.ask_for_registration)).assertExists()
        compose.onNodeWithText("Not now").performClick()
        tap("QR Code")
        compose.onNodeWithText("Register").performClick()
        assertEquals(RegistrationActivity::class.java.name, started())
    }

    @Test
    fun profileOpensHospitalInfoAndAboutAndLogsOut() {
        home("331012500000001")
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Hospital Info")
        assertEquals(HospitalInfoActivity::class.java.name, started())
        tap("About us")
        assertEquals(AboutUsActivity::class.java.name, started())
        tap("Logout")
        assertEquals(LoginMainScreenActivity::class.java.name, started())
        assertEquals("", msd.whichModuleToLogin)
        assertEquals("", msd.crNo)
    }

    @Test
    fun profileWithoutAHospitalAsksToSelectOne() {
        home("331012500000001")
        msd.setHospCode("")
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Hospital Info")
        compose.onNodeWithText(app.getString(R.string.ask_for_select_hospital)).assertExists()
        assertEquals(null, started())
    }
}
