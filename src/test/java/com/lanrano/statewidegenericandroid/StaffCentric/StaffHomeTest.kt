/*
 * Logs a staff user in through StaffDeskTest.staffLogin and opens two tiles of the staff home with
 * tapText. The OPD Lite tile must open DoctorDeskActivity, whose WebView asked for a desk URL
 * carrying the seat id. That URL is then fetched over HTTP to check the page names the hospital
 * code and seat. The Dashboard tile opens DashboardActivity, whose ListView adapter fills only
 * after a load, so the test waits for it. A second staff login at another hospital checks that the
 * dashboard lists only that hospital's figures.
 */
package com.lanrano.statewidegenericandroid.StaffCentric

import android.app.Application
import android.webkit.WebView
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.example.aiims_rx_creation.R
import com.example.aiims_rx_creation.StaffDeskTest
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.tapText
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

    @Test
    fun staffLoginOpensTheStaffHomeWhoseTilesOpenTheWebDeskAndTheDashboardOfTheHospitalsFigures() {
        val home = StaffDeskTest.staffLogin("staff1", "Staff@123")
        assertTrue(home.toString(), home is StaffMainActivity)

        tapText(home, "OPD Lite")
        val opd = Host.next(10_000)
        assertTrue(opd.toString(), opd is DoctorDeskActivity)
        // The shadow's lastLoadedUrl is the address the activity asked the WebView to load, which
        // is all Robolectric records.
        val url = shadowOf(opd.findViewById<WebView>(com.lanrano.statewidegenericandroid.R.id.webview)).lastLoadedUrl
        assertEquals("https://hmis.example/HISDRDESK/new_opd/transaction/DoctorDeskAction.cnt?hmode=NEW1&seat_id=104", url)
        // The WebView of Robolectric draws no page: the page it asked for, as the stub server serves it
        val page = (URL(url).openConnection() as HttpURLConnection).run { assertEquals(200, responseCode); inputStream.reader().readText() }
        // The page is passed as the failure message, so a mismatch shows what the server sent.
        assertTrue(page, page.contains("(33102)") && page.contains("Seat 104"))

        tapText(home, "Dashboard")
        val stats = Host.next(10_000)
        assertTrue(stats.toString(), stats is DashboardActivity)
        // The !! fails the test at once if the layout has no list with this id.
        val figures = stats.findViewById<ListView>(com.lanrano.statewidegenericandroid.R.id.datalistview)!!
        // The adapter is empty until the figures arrive, so the test waits up to 20 seconds for
        // its first row.
        assertTrue(Host.until({ figures.adapter.count > 0 }, 20_000))
        assertEquals("Hospital: Government General Hospital, Chennai", figures.adapter.getItem(0))

        // a user of another hospital sees that hospital's figures, none of 33102's
        val other = StaffDeskTest.staffLogin("staff2", "Staff@456")
        tapText(other, "Dashboard")
        // Host.next yields the second user's dashboard; its type is not checked here, only its
        // list.
        val theirs = Host.next(10_000).findViewById<ListView>(com.lanrano.statewidegenericandroid.R.id.datalistview)!!
        assertTrue(Host.until({ theirs.adapter.count > 0 }, 20_000))
        // Every row is compared in order by mapping each adapter position to its item, so an
        // extra, missing or reordered figure fails, as would a non-zero count or a waste weight
        // not printed to three decimals.
        assertEquals(listOf("Hospital: Government Hospital, Egmore", "OPD visits today: 0", "Vitals recorded: 0", "Patients admitted: 0",
            "Discharges: 0", "Waste collected (kg): 0.000"), (0 until theirs.adapter.count).map { theirs.adapter.getItem(it) })
    }
}
