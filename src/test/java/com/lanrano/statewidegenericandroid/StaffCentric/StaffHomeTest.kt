package com.lanrano.statewidegenericandroid.StaffCentric

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.example.aiims_rx_creation.R
import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity
import com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.StaffMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.Host
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class StaffHomeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun host() {
        Host.setUp()
    }

    // Taps through the semantics tree itself: a compose test rule would also wait on the
    // compositions that earlier test classes leave behind in this JVM.
    private fun tap(a: Activity, text: String) {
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

    @Test
    fun staffLoginOpensTheStaffHomeWhoseTilesOpenTheWebDeskAndTheDashboardOfTheHospitalsFigures() {
        val login = Host.launch(Intent(app, LoginMainScreenActivity::class.java))
        login.window.decorView.touchables.filterIsInstance<Button>().first { it.text.toString() == "Login as Staff" }.performClick()
        val desk = Host.next(10_000)
        desk.findViewById<EditText>(R.id.usernameEditText)!!.setText("staff1")
        desk.findViewById<EditText>(R.id.passwordEditText)!!.setText("Staff@123")
        desk.findViewById<View>(R.id.continueButton)!!.performClick()
        val home = Host.next(20_000)
        assertTrue(home.toString(), home is StaffMainActivity)

        tap(home, "OPD Lite")
        val opd = Host.next(10_000)
        assertTrue(opd.toString(), opd is DoctorDeskActivity)
        val url = shadowOf(opd.findViewById<WebView>(com.lanrano.statewidegenericandroid.R.id.webview)).lastLoadedUrl
        assertEquals("https://hmis.example/HISDRDESK/new_opd/transaction/DoctorDeskAction.cnt?hmode=NEW1&seat_id=104", url)
        // The WebView of Robolectric draws no page: the page it asked for, as the stub server serves it
        val page = (URL(url).openConnection() as HttpURLConnection).run { assertEquals(200, responseCode); inputStream.reader().readText() }
        assertTrue(page, page.contains("(33102)") && page.contains("Seat 104"))

        tap(home, "Dashboard")
        val stats = Host.next(10_000)
        assertTrue(stats.toString(), stats is DashboardActivity)
        val figures = stats.findViewById<ListView>(com.lanrano.statewidegenericandroid.R.id.datalistview)!!
        assertTrue(Host.until({ figures.adapter.count > 0 }, 20_000))
        assertEquals("Hospital: Government General Hospital, Chennai", figures.adapter.getItem(0))
    }
}
