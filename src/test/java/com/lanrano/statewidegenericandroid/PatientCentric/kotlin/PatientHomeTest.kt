package com.lanrano.statewidegenericandroid.PatientCentric.kotlin

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry.LabEnquiryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.LabReportsActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.RegistrationActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.SelectCrActivity
import com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry.OPDEnquiry
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.AboutUsActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.HospitalInfoActivity
import com.lanrano.statewidegenericandroid.PatientCentric.RxView.RxViewListActivity
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.SplashScreen
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.his.PatientLoginRoutes
import stubs.host.Host

/** From the app's start: the mobile number, the OTP its SMS carries, and the PIN list once its rows show. */
fun pinList(mobile: String): Activity {
    Robolectric.buildActivity(SplashScreen::class.java).setup()
    val login = Host.next(30_000)!!
    login.findViewById<EditText>(R.id.edt_mobile_no).setText(mobile)
    login.findViewById<View>(R.id.btn_login).performClick()
    assertTrue(Host.until({ login.findViewById<View>(R.id.ll_otp).visibility == View.VISIBLE }, 30_000))
    login.findViewById<EditText>(R.id.edt_otp).setText(PatientLoginRoutes.otp(mobile))
    login.findViewById<View>(R.id.btn_login).performClick()
    val list = Host.next(30_000)
    assertTrue("$list", list is SelectCrActivity)
    val rows = list!!.findViewById<RecyclerView>(R.id.recyclerView)
    assertTrue(Host.until({ rows.adapter!!.itemCount > 0 && rows.childCount == rows.adapter!!.itemCount }, 30_000))
    return list
}

/** The home the app opens next, whose location request the person does not allow. */
fun homeWithoutLocation(): Activity {
    val home = Host.next(30_000)
    assertTrue("$home", home is MainActivity)
    val ask = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask?.action)
    return home!!
}

/**
 * Taps the Compose node showing a text through the semantics tree, for test classes that run after
 * others: a compose test rule would also wait on the compositions earlier tests leave in this JVM.
 */
fun tapText(a: Activity, text: String) {
    fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    fun find(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n
        else n.children.firstNotNullOfOrNull { find(it) }
    val node = find(root(a.window.decorView)!!.semanticsOwner.rootSemanticsNode)!!
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the PIN list's row of a PIN. */
fun tapPin(list: Activity, pin: String) {
    val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
    (0 until rows.childCount).map { rows.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_crno).text.endsWith(pin) }.performClick()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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
    fun navigateToHospitalOpensMapsForThePinsHospital() {
        // the Maps app on the phone
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("google.navigation")
        })
        tapPin(pinList("9876543210"), "331012500000001")
        homeWithoutLocation()
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Navigate to Hospital")
        val directions = shadowOf(app).nextStartedActivity
        assertEquals(maps.packageName, directions.`package`)
        assertEquals("google.navigation:q=Government Stanley Hospital, Chennai", directions.dataString)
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
