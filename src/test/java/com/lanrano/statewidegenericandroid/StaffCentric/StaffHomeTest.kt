package com.lanrano.statewidegenericandroid.StaffCentric

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view.StaffMainActivity
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.Host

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
    fun tilesOpenTheDoctorDeskAndTheDashboard() {
        // As the staff sign-in leaves a doctor
        val msd = ManagingSharedData(app)
        msd.setUsername("doctor1")
        msd.setWhichModuleToLogin("doctorlogin")
        msd.setHospCode("33102")
        msd.setHospUrl("https://hmis.example")
        val home = Host.launch(Intent(app, StaffMainActivity::class.java))
        tap(home, "OPD Lite")
        assertEquals(DoctorDeskActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        tap(home, "Dashboard")
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
