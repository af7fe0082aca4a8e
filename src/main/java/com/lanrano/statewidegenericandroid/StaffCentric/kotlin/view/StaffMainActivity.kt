/*
 * Hosts the staff flow: on creation it reads the stored username, starts a remote config check and
 * sets the Compose content to the staff navigation graph. The update check runs on create and
 * again on every resume; it compares the remote Android_Version value with the installed
 * versionName and sets updateRequired, which decides whether the user lands on the update screen
 * or the dashboard. The fetch completes asynchronously, so updateRequired is first set from the
 * currently active values and may be set again, with a move to the update screen, once the fetch
 * succeeds.
 */
package com.lanrano.statewidegenericandroid.StaffCentric.kotlin.view

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.Screen
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.PatientServicesAppUITheme
import com.lanrano.statewidegenericandroid.SplashScreen
import com.lanrano.statewidegenericandroid.StaffCentric.kotlin.navigation.DoctorNavGraph
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class StaffMainActivity : ComponentActivity() {
    companion object {
        private const val TAG = "DoctorMainActivity"
        private const val UPDATE_ALERT_KEY = "Android_Version"
    }

    private var navController: NavHostController? = null
    private lateinit var msd: ManagingSharedData
    /**
     * True when a username is stored; set in onCreate.
     */
    var alreadyLogin = false
    var updateRequired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the light theme regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        firebaseRemoteConfig()

        msd = ManagingSharedData(this)
        alreadyLogin = msd.getUsername() != null

        setContent {
            // The controller is kept in a field so onResume and the fetch listener can navigate;
            // until composition runs it stays null and those navigation calls do nothing.
            navController = rememberNavController()
            PatientCentricAppUIMain(packageName)
        }

    }

    @Composable
    fun PatientCentricAppUIMain(packageName: String) {
        navController?.let { navController ->
            PatientServicesAppUITheme {
                Surface(color = MaterialTheme.colors.background) {
                    // Any launch extras make the graph receive alreadyLogin as true, whatever the
                    // stored username says.
                    if (intent.extras != null) {
                        DoctorNavGraph(
                            navController = navController,
                            alreadyLogin = true,
                            updateRequired = updateRequired,
                            packageName = packageName,
                            c = this
                        )
                    } else {
                        DoctorNavGraph(
                            navController = navController,
                            alreadyLogin = alreadyLogin,
                            updateRequired = updateRequired,
                            packageName = packageName,
                            c = this
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseRemoteConfig()
        val screen =
            if (updateRequired) {
                Screen.Update.route
            } else {
                Screen.StaffDashboard.route
            }
        // Pops the current entry before navigating so the chosen screen replaces it instead of
        // stacking on top.
        navController?.let {
            it.popBackStack()
            it.navigate(screen)
        }
    }

    private fun firebaseRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A zero interval lets every call fetch fresh values instead of reusing a cached
            // result.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    msd.setRemoteConfigFatched(task.isSuccessful)
                    val updated = task.result
                    Log.d(TAG, "Config params updated: $updated")
                    val installedVersion = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName
                    updateRequired = SplashScreen.compareVersions(remoteConfig[UPDATE_ALERT_KEY].asString(), installedVersion) > 0
                    // Only moves to the update screen; when no update is needed the current
                    // destination is left as it is.
                    if (updateRequired) {
                        navController?.let {
                            it.popBackStack()
                            it.navigate(Screen.Update.route)
                        }
                    }
                } else {
                    Log.d(TAG, "Fetch failed")
                }
            }
        // An update is required when the remotely published version is newer than the installed one
        val alertBoxMessage = remoteConfig[UPDATE_ALERT_KEY].asString()
        val currentVersion = this.packageManager.getPackageInfo(this.packageName, PackageManager.GET_ACTIVITIES).versionName
        // Uses whichever values are active right now, which can be the ones from before the fetch
        // above completes.
        updateRequired = SplashScreen.compareVersions(alertBoxMessage, currentVersion) > 0
    }
}
