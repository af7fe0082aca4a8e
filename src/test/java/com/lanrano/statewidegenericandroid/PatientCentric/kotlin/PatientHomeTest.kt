/*
 * Provides the sign-in helpers shared by the patient app's Robolectric tests, and checks the
 * home's service tiles and profile actions. The helpers chain in order. loginForm starts the
 * splash and waits for the stored body key, otpLogin enters the mobile number and the OTP, and
 * pinList returns the PIN list once its rows are laid out. tapPin then picks a row, and
 * homeWithoutLocation takes the home along with its permission request. Host.next hands over each
 * activity the app starts, while shadowOf(app).nextStartedActivity is read to see what a tap
 * launched; each read removes that intent, so every check consumes the intent it expects before
 * the next tap.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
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
import com.lanrano.statewidegenericandroid.util.AESKeyFetcher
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
import org.robolectric.shadows.ShadowDialog
import stubs.his.PatientLoginRoutes
import stubs.host.Host

/** The app as the launcher opens it: the splash, then the login form once the server's body key is stored. */
fun loginForm(): Activity {
    // setup takes the splash through create, start and resume, and the next activity it starts is
    // taken by Host.next.
    Robolectric.buildActivity(SplashScreen::class.java).setup()
    val login = Host.next(30_000)
    assertTrue("$login", login is LoginMainScreenActivity)
    // Waiting for the stored key means the returned form is ready for otpLogin.
    assertTrue(Host.until({ AESKeyFetcher.getEncryptedAESKey(login) != null }, 30_000))
    return login!!
}

/** On the login form: the mobile number, Login, then the OTP its SMS carries (or the one given), Login. */
@JvmOverloads
fun otpLogin(login: Activity, mobile: String, otp: String? = null) {
    login.findViewById<EditText>(R.id.edt_mobile_no).setText(mobile)
    login.findViewById<View>(R.id.btn_login).performClick()
    // The OTP row becomes visible only after the first Login tap has been answered, so the second
    // tap is made after the wait.
    assertTrue(Host.until({ login.findViewById<View>(R.id.ll_otp).visibility == View.VISIBLE }, 30_000))
    // With otp left null, the code that PatientLoginRoutes holds for this mobile number is
    // entered.
    login.findViewById<EditText>(R.id.edt_otp).setText(otp ?: PatientLoginRoutes.otp(mobile))
    login.findViewById<View>(R.id.btn_login).performClick()
}

/** From the app's start: the OTP login of a mobile number, and the PIN list once its rows show. */
fun pinList(mobile: String): Activity {
    otpLogin(loginForm(), mobile)
    val list = Host.next(30_000)
    assertTrue("$list", list is SelectCrActivity)
    val rows = list!!.findViewById<RecyclerView>(R.id.recyclerView)
    // Both counts must match, because itemCount is reached before the RecyclerView has laid out
    // its rows, and tapPin searches only laid-out children.
    assertTrue(Host.until({ rows.adapter!!.itemCount > 0 && rows.childCount == rows.adapter!!.itemCount }, 30_000))
    return list
}

/** On the hospital choice the app opens for a PIN known at several hospitals: a hospital of its drop-down, then Continue. */
fun chooseHospital(pick: Activity, hospital: String) {
    val field = pick.findViewById<AutoCompleteTextView>(R.id.hospitalSpinner)
    // A null adapter or a count of zero means the hospital list has not arrived yet.
    assertTrue(Host.until({ (field.adapter?.count ?: 0) > 0 }, 30_000))
    field.showDropDown()
    // Idling the main looper lets the drop-down's popup show before a selection is set on it.
    shadowOf(Looper.getMainLooper()).idle()
    // first throws NoSuchElementException when no entry's text equals hospital, which fails the
    // test at this step.
    field.listSelection = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == hospital }
    // performCompletion writes the selected entry into the field, and the assert checks that
    // before Continue is tapped.
    field.performCompletion()
    assertEquals(hospital, field.text.toString())
    pick.findViewById<View>(R.id.continue_button).performClick()
}

/** The home the app opens next, whose location request the person does not allow. */
fun homeWithoutLocation(): Activity {
    val home = Host.next(30_000)
    assertTrue("$home", home is MainActivity)
    // The home's permission request shows up as a started activity with this action. Reading it
    // also removes it, so later checks of nextStartedActivity see only what the test's taps start.
    val ask = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask?.action)
    return home!!
}

/**
 * Taps the Compose node showing a text (in the dialog showing over the screen, if any) through the
 * semantics tree, for test classes that run after others: a compose test rule would also wait on
 * the compositions earlier tests leave in this JVM.
 */
fun tapText(a: Activity, text: String) {
    // Walks the view tree depth-first and returns the first view that is a Compose root, which
    // owns the semantics tree searched below.
    fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    // Returns the first node, in depth-first order, that has a text part exactly equal to text.
    fun find(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n
        else n.children.firstNotNullOfOrNull { find(it) }
    // a dialog closed by the last tap can still be showing until its next frame: then the screen
    val windows = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window, a.window)
    // The !! fails the test when no window holds a node with that text.
    val node = windows.firstNotNullOfOrNull { w -> root(w.decorView)?.let { find(it.semanticsOwner.rootSemanticsNode) } }!!
    // The node found often holds only text. Its nearest ancestor with an OnClick action is chosen,
    // and that action is invoked directly rather than through touch input.
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
    // Idling the main looper runs the work the click posted, which a compose rule would otherwise
    // wait for.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the PIN list's row of a PIN. */
fun tapPin(list: Activity, pin: String) {
    // Only rows currently laid out are searched. endsWith matches the PIN after the row's label,
    // for example a row reading "PIN No: 331012500000001".
    val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
    (0 until rows.childCount).map { rows.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_crno).text.endsWith(pin) }.performClick()
}

/**
 * The screen qualifier gives a phone-sized window, so the rows and tiles these tests tap are laid
 * out.
 */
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

    /** Kavitha's home: she signs in with her mobile number and picks her PIN (of Stanley Hospital alone). */
    private fun home() {
        // This PIN belongs to a single hospital, so tapping it leads straight to the home without
        // the hospital choice.
        tapPin(pinList("9876543210"), "331012500000001")
        homeWithoutLocation()
    }

    private fun tap(text: String) {
        // Scrolling the scrollable container to the text first brings a tile that is out of view
        // into reach of the click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /**
     * Removes the next started intent and returns its class name, or null when nothing was
     * started.
     */
    private fun started(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun eachServiceTileStartsItsScreen() {
        home()
        for ((tile, screen) in listOf(
            "Lab Report" to LabReportsActivity::class, "Rx" to RxViewListActivity::class,
            "OPD Enquiry" to OPDEnquiry::class, "Tariff Enquiry" to TariffEnquiryActivity::class,
            "Lab Enquiry" to LabEnquiryActivity::class, "Patient" to RegistrationActivity::class
        )) {
            // The tile name is used as the assert message, and started() consumes each intent, so
            // every tile is checked against only the screen it started.
            tap(tile)
            assertEquals(tile, screen.java.name, started())
        }
    }

    @Test
    fun qrCodeTileShowsThePin() {
        home()
        tap("QR Code")
        val label = app.getString(R.string.qr_code_label) + " 331012500000001"
        // The label is the resource string followed by the PIN. waitUntil fails the test if no
        // node shows it within 20 s.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withoutLoginTheHomeAsksToRegisterAndForAHospital() {
        loginForm().findViewById<View>(R.id.tv_nrp).performClick() // Continue without login
        homeWithoutLocation()
        compose.onNodeWithText(app.getString(R.string.ask_for_registration)).assertExists()
        // Not now dismisses the registration prompt. After that, the QR Code tile offers Register,
        // which opens the registration screen.
        compose.onNodeWithText("Not now").performClick()
        tap("QR Code")
        compose.onNodeWithText("Register").performClick()
        assertEquals(RegistrationActivity::class.java.name, started())

        // Index 1 of the bottom navigation icons opens the tab that holds Hospital Info, Navigate
        // to Hospital, About us and Logout.
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Hospital Info")
        compose.onNodeWithText(app.getString(R.string.ask_for_select_hospital)).assertExists()
        assertEquals(null, started())
    }

    @Test
    fun profileOpensHospitalInfoAndAboutAndLogsOut() {
        home()
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Hospital Info")
        val info = Host.next(5_000)
        assertTrue("$info", info is HospitalInfoActivity)
        val phone = info!!.findViewById<TextView>(R.id.hospphone)
        // The phone number is filled in after the screen opens, so its text is awaited before the
        // name and address are compared.
        assertTrue(Host.until({ phone.text.isNotEmpty() }, 30_000))
        assertEquals("Government Stanley Hospital, Chennai", info.findViewById<TextView>(R.id.hospname).text.toString())
        assertEquals("Old Jail Road, Royapuram, Chennai 600001", info.findViewById<TextView>(R.id.hospadd).text.toString())
        // Tapping the number starts a dial intent with a tel: URI, not a call.
        phone.performClick()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:04425281351", call.dataString)

        tap("About us")
        val about = Host.next(5_000)
        assertTrue("$about", about is AboutUsActivity)
        assertTrue(Host.texts(about!!.window.decorView, ArrayList()).contains("About Us"))
        tap("Logout")
        assertEquals(LoginMainScreenActivity::class.java.name, started())
        assertEquals("", msd.whichModuleToLogin)
        assertEquals("", msd.crNo)
    }

    @Test
    fun navigateToHospitalOpensMapsForThePinsHospital() {
        // the Maps app on the phone
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        // Registering a maps activity for the google.navigation scheme gives the directions intent
        // an activity to resolve to, and the assert below checks its package.
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("google.navigation")
        })
        home()
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Navigate to Hospital")
        val directions = shadowOf(app).nextStartedActivity
        assertEquals(maps.packageName, directions.`package`)
        // The destination is sent as the hospital's name, not as coordinates.
        assertEquals("google.navigation:q=Government Stanley Hospital, Chennai", directions.dataString)

        // the phone's position: Egmore railway station, nearest Egmore's hospital
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 13.0780
            longitude = 80.2610
        })
        // the person allows the location the home asked for and logs out; the Welcome screen then searches nearby
        Host.grant(Manifest.permission.ACCESS_FINE_LOCATION)
        tap("Logout")
        // This only drains the intent that Logout started, so the final check reads the maps
        // intent.
        started()
        toWelcome()
        assertTrue(Host.next(30_000) is MainActivity)
        assertTrue(Host.until({ msd.hospCode == "33105" }, 30_000))
        // Meena signs in and picks Chennai's hospital: the directions lead there, not to Egmore's position
        tapPin(pinList("9840012345"), "331022600000001")
        // This PIN is known at several hospitals, so the app opens the hospital choice before the
        // home.
        chooseHospital(Host.next(30_000)!!, "Government General Hospital, Chennai")
        val home = Host.next(30_000)!!
        // tapText is used here instead of the rule's finders; the Profile tab must be open before
        // its Navigate to Hospital action exists.
        tapText(home, "Profile")
        compose.waitForIdle()
        tapText(home, "Navigate to Hospital")
        assertEquals("google.navigation:q=Government General Hospital, Chennai", shadowOf(app).nextStartedActivity.dataString)
    }
}
