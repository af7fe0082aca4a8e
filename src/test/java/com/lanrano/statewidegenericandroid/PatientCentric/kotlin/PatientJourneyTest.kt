/*
 * Follows a patient through the app with Robolectric, from the first login to registration, the
 * home and ABHA linking, including a restart. Unlike the other test classes, screens here are
 * created from the intents the app starts: started() reads intents until one has a component, and
 * next() passes that intent to Host.launch. Stored results are checked through the app's
 * ManagingSharedData and the ABHA module's own shared data. The ABHA screens are driven with
 * AbhaTest's helpers.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanrano.statewidegenericandroid.PatientCentric.Login.RegistrationActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.RegistrationSummaryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.SelectCrActivity
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.SplashScreen
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.norrodor.sovary.qrscanner.AbhaTest
import com.norrodor.sovary.qrscanner.R as AbhaR
import com.norrodor.sovary.qrscanner.util.ManagingSharedData as AbhaSharedData
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress
import com.norrodor.sovary.qrscanner.registration.AbhaRegistrationResponseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.host.Host

/** A patient from the app's start across the areas of the server: login, registration, home and ABHA. */
@RunWith(RobolectricTestRunner::class)
// a phone's screen: the four PINs of the family's mobile number are all in view
@Config(qualifiers = "w411dp-h891dp")
class PatientJourneyTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val msd = ManagingSharedData(app)

    @Before
    fun host() {
        Host.setUp()
    }

    /** The screen the app opens after an OTP login on the login form. */
    private fun otpLoginOn(login: Activity, mobile: String): Activity {
        otpLogin(login, mobile)
        return next()
    }

    private fun tap(text: String) {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /** The next screen the app starts; the system's permission request of the home's nearby search is passed by. */
    private fun started(): Intent {
        var next: Intent? = null
        // Each poll removes one intent, so intents without a component, such as the permission
        // request, are dropped. If none with a component arrives, next can be null and the !!
        // fails the test.
        Host.until({ shadowOf(app).nextStartedActivity.also { next = it }?.component != null }, 30_000)
        return next!!
    }

    /** The next screen the app starts, created as Android would. */
    private fun next(): Activity = Host.launch(started())

    /**
     * Depth-first search for the first CheckBox under a view. It is used to tick the consent
     * dialog's box.
     */
    private fun checkBox(v: View): CheckBox? = v as? CheckBox
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { checkBox(g.getChildAt(it)) } }

    @Test
    fun aNewMobileRegistersAndItsNextOtpLoginListsTheNewPin() {
        // A mobile number with no PIN is sent to the registration form rather than the PIN list.
        val form = otpLoginOn(loginForm(), "9445000001")
        assertTrue("$form", form is RegistrationActivity)
        val districts = form.findViewById<Spinner>(R.id.sdistrict)
        assertTrue(Host.until({ districts.count > 0 }, 20_000))
        Host.until({ false }, 2000) // the form loads the default state's districts twice
        // the patient lives in Madurai and registers at a hospital in Chennai
        districts.setSelection((0 until districts.count).first { districts.getItemAtPosition(it).toString() == "Madurai" })
        // The short pause lets the selection take effect before the hospital picker is opened.
        Host.until({ false }, 200)
        form.findViewById<View>(R.id.select_hospital).performClick()
        assertTrue(Host.until({ ShadowDialog.getLatestDialog()?.isShowing == true }, 20_000))
        val picker = ShadowDialog.getLatestDialog()
        val district = picker.findViewById<Spinner>(R.id.spinner1)
        // The wait makes sure that a position 1 exists before it is selected.
        assertTrue(Host.until({ district.count > 1 }, 20_000))
        district.setSelection(1) // Chennai
        val hospital = picker.findViewById<Spinner>(R.id.spinner2)
        // Three entries mean the district's hospitals have loaded. Position 1 is the hospital the
        // assert after OK expects.
        assertTrue(Host.until({ hospital.count == 3 }, 20_000))
        hospital.setSelection(1)
        Host.until({ false }, 200)
        picker.findViewById<View>(R.id.button1).performClick()
        assertEquals("Government Hospital, Egmore", form.findViewById<Button>(R.id.select_hospital).text.toString())

        form.findViewById<EditText>(R.id.efname).setText("ravi kumar")
        form.findViewById<EditText>(R.id.eage).setText("34")
        form.findViewById<EditText>(R.id.eemail).setText("ravi@mail.example")
        form.findViewById<Spinner>(R.id.sgender).setSelection(1)
        Host.until({ false }, 200)
        form.findViewById<View>(R.id.btn_register).performClick()
        // The consent dialog's positive button starts out disabled and is tapped only after its
        // check box is ticked.
        val consent = ShadowAlertDialog.getLatestAlertDialog()
        assertFalse(consent.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        checkBox(consent.window!!.decorView)!!.performClick()
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val summary = next()
        assertTrue("$summary", summary is RegistrationSummaryActivity)
        val pin = msd.crNo
        // The new PIN must be hospital code 33105 followed by ten digits, tying it to the hospital
        // chosen in the picker.
        assertTrue(pin, pin.matches(Regex("33105\\d{10}")))
        assertEquals("PIN: $pin", summary.findViewById<TextView>(R.id.tv_crno).text.toString())
        // The lowercase name typed into the form is shown capitalised, followed by the age and the
        // gender initial.
        assertTrue(Host.texts(summary.window.decorView, ArrayList())[0].startsWith("Ravi Kumar (34 Yr/M)"))
        // the summary's QR code names the hospital of the registration
        val qr = (summary.findViewById<ImageView>(R.id.img_qr_code).drawable as BitmapDrawable).bitmap
        // The bitmap's pixels are copied into an int array, so that ZXing can binarize and decode
        // the code; the decoded JSON is then searched for the hospital code.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val payload = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertTrue(payload, payload.contains("\"hospCode\": \"33105\""))
        summary.findViewById<View>(R.id.btn_done).performClick()

        // the home finds the new patient, and after a logout the next OTP login lists the new PIN
        assertTrue(next() is MainActivity)
        // The home loads the patient details, and the stored PIN must match the one just
        // registered.
        assertTrue(Host.until({ msd.patientDetails?.crno == pin }, 30_000))
        // Converting the details object to a JSON tree with Gson lets the stored district id be
        // read by name.
        assertEquals("626", Gson().toJsonTree(msd.patientDetails).asJsonObject["districtId"].asString)
        // Continue passes over the home's hospital prompt so that the bottom navigation can be
        // used.
        compose.onNodeWithText("Continue").performClick()
        compose.onAllNodesWithContentDescription("Bottom nav icons")[1].performClick()
        tap("Logout")
        // Logout started the login form; next() creates it, and the same mobile number now leads
        // to the PIN list.
        val selectCr = otpLoginOn(next(), "9445000001")
        assertTrue("$selectCr", selectCr is SelectCrActivity)
        val list = selectCr.findViewById<RecyclerView>(R.id.recyclerView)
        // The number registered only this PIN, so exactly one row must be laid out.
        assertTrue(Host.until({ list.adapter?.itemCount == 1 && list.childCount == 1 }, 30_000))
        val row = list.getChildAt(0)
        assertEquals("PIN No: $pin", row.findViewById<TextView>(R.id.tv_crno).text.toString())
        assertEquals("Patient Name: Ravi Kumar", row.findViewById<TextView>(R.id.tv_patient_name).text.toString())
    }

    @Test
    fun anAbhaLinkedFromTheHomesTileIsOnTheHomeAfterARestart() {
        val pins = pinList("9876543210").findViewById<RecyclerView>(R.id.recyclerView)
        // The family's number has four PINs, and the screen qualifier keeps all four rows laid
        // out.
        assertEquals(4, pins.childCount)
        val kavitha = pins.getChildAt(0)
        assertEquals("Patient Name: Kavitha Raman", kavitha.findViewById<TextView>(R.id.tv_patient_name).text.toString())
        kavitha.performClick()
        // The home is built by hand from the started intent, so the test holds its controller and
        // can end its lifecycle later.
        val home = Robolectric.buildActivity(MainActivity::class.java, started()).setup()
        assertTrue(Host.until({ msd.patientDetails?.crno == "331012500000001" }, 30_000))
        tap("ABHA")
        compose.onNodeWithText("Link").performClick()
        val abha = next()
        assertTrue("$abha", abha is LoginWithABHAAddress)
        AbhaTest.otp(abha, "kavitha.r", "kavitha.r@abdm", true)
        val profile = next()
        assertTrue("$profile", profile is AbhaRegistrationResponseActivity)
        // The address already has a profile, so the screen reports that it exists and shows the
        // stored details.
        assertEquals("Your ABHA Profile is Already Exists\nPlease Login", AbhaTest.text(profile, AbhaR.id.resultTextView1))
        assertEquals("Kavitha  Raman", AbhaTest.text(profile, AbhaR.id.NameView))
        assertEquals("kavitha.r@abdm", AbhaTest.text(profile, AbhaR.id.abhaNoView))
        assertEquals("Female", AbhaTest.text(profile, AbhaR.id.GenderView))
        assertEquals("12-3-1988", AbhaTest.text(profile, AbhaR.id.dobView))
        // The toast confirms the link, and the ABHA module's shared data must then hold the
        // address.
        assertTrue(Host.until({ "ABHA is successfully linked with Your PIN Number" == ShadowToast.getTextOfLatestToast() }, 20_000))
        assertEquals("kavitha.r@abdm", AbhaSharedData(app).ndhmHealthId)

        // the app closed and opened again: the splash and the login form reopen the home, which reloads the patient
        home.pause().stop().destroy()
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        next()
        assertTrue(next() is MainActivity)
        // The reloaded patient details must carry the linked address.
        assertTrue(Host.until({ msd.patientDetails?.ndhmhealthid == "kavitha.r@abdm" }, 30_000))
        tap("ABHA")
        compose.onNodeWithText("Link").performClick()
        // With an address on record, Link starts the ABHA screen with that address as the
        // abhaAddress extra.
        assertEquals("kavitha.r@abdm", started().getStringExtra("abhaAddress"))
    }
}
