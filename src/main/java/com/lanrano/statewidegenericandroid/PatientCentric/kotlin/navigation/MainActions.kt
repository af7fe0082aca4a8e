/*
 * Collects the app's navigation actions behind one object built from a NavHostController. Most
 * actions are stored lambdas that callers invoke; each either moves within the controller's back
 * stack or starts an Activity through the controller's context. Shared values live in one
 * ManagingSharedData instance. Actions read patient and hospital details from it to fill Intent
 * extras, and some write hospital flags before moving on. Screens for login, patient selection and
 * hospital selection finish the current Activity. Map directions try the Google Maps app first,
 * then any handler for the same URI, then only a toast.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.navigation.NavHostController

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity
import com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry.LabEnquiryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.LabReportsActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.HospitalSelectionActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.RegistrationActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Login.SelectCrActivity
import com.lanrano.statewidegenericandroid.PatientCentric.OPDEnquiry.OPDEnquiry
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.AboutUsActivity
import com.lanrano.statewidegenericandroid.PatientCentric.Profile.HospitalInfoActivity
import com.lanrano.statewidegenericandroid.PatientCentric.RxView.RxViewListActivity
import com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry.TariffEnquiryActivity
import com.lanrano.statewidegenericandroid.PatientCentric.location.LocationService
import com.lanrano.statewidegenericandroid.PatientCentric.location.NearByHospitalCallBack
import com.lanrano.statewidegenericandroid.StaffCentric.DashboardActivity
import com.lanrano.statewidegenericandroid.StaffCentric.DoctorDeskActivity
import com.example.aiims_rx_creation.util.AppUtilityFunctions
import com.lanrano.statewidegenericandroid.util.ManagingSharedData

/**
 * packageName is read only by goTForUpdate, to build the store listing address for this package.
 */
class MainActions(private val navController: NavHostController,packageName:String) {

    /**
     * Built once from the controller's context. Every action reads or writes this instance, except
     * updateHospitalDetails, which writes to the instance passed to it.
     */
    val msd = ManagingSharedData(navController.context)
    /**
     * Stays null until the first getNearByHospital call creates it; later calls reuse that object.
     */
    private var location: LocationService? = null
    private var alreadyLoginDoctor = false
    private var alreadyLoginNurse = false
    /**
     * Pops the top destination of the controller's back stack; no Activity is started or finished.
     */
    val popBackStack: () -> Unit = {
        navController.popBackStack()
    }

    val upPress: () -> Unit = {
        navController.navigateUp()
    }

    /**
     * Records the stored login module in the two flags, then starts the login main screen. logout
     * depends on this step after its stored data has been cleared.
     */
    val gotoOnBoarding: () -> Unit = {
        val context = navController.context
        alreadyLoginDoctor = msd.whichModuleToLogin.equals("doctorlogin")
        alreadyLoginNurse = msd.whichModuleToLogin.equals("nurselogin")
        val intent = Intent(navController.context, LoginMainScreenActivity::class.java)
        navController.context.startActivity(intent)
        if (context is Activity) {
            // Finishing means Back from the login screen cannot return here. When the context is
            // not an Activity, the new screen is only started.
            context.finish()
        }
    }

    /**
     * Pops the current destination first, then views the store listing. If startActivity throws,
     * for example because no app handles the view, the stack trace is printed and nothing else
     * happens.
     */
    val goTForUpdate: () -> Unit = {
        navController.popBackStack()
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            )
            navController.context.startActivity(intent)
        } catch (anfe: Exception) {
            anfe.printStackTrace()
        }
    }



    /**
     * Pops first, so the dashboard replaces the current destination instead of stacking on top of
     * it.
     */
    val gotoOnDashboard: () -> Unit = {
        navController.popBackStack()
        navController.navigate(Screen.Dashboard.route)
    }

    /**
     * Confirms the chosen hospital and opens the dashboard.
     */
    fun updateHospitalDetails(msd: ManagingSharedData, hospCode: String) {
        // These writes go to the msd argument, which may not be the class field. All four values
        // are stored before gotoOnDashboard runs.
        msd.hospCode = hospCode
        msd.hospSelectedType = "Selected Hospital"
        msd.hospConfirm = true
        msd.hospScreenVisited = true
        gotoOnDashboard()
    }

    val goToLoginActivity: () -> Unit = {
        val context = navController.context
        context.startActivity(Intent(navController.context, LoginMainScreenActivity::class.java))
        if (context is Activity) {
            context.finish()
        }
    }

    val goToLabReports: () -> Unit = {
        val intent = Intent(navController.context, LabReportsActivity::class.java)
        navController.context.startActivity(intent)
    }

    val goToRxReports: () -> Unit = {
        val intent = Intent(navController.context, RxViewListActivity::class.java)
        navController.context.startActivity(intent)
    }

    val goToOPDEnquiry: () -> Unit = {
        val intent = Intent(navController.context, OPDEnquiry::class.java)
        navController.context.startActivity(intent)
    }

    val goToTariffEnquiry: () -> Unit = {
        val intent = Intent(navController.context, TariffEnquiryActivity::class.java)
        navController.context.startActivity(intent)
    }

    val goToLabEnquiry: () -> Unit = {
        val intent = Intent(navController.context, LabEnquiryActivity::class.java)
        navController.context.startActivity(intent)
    }

    /**
     * Extras are read from msd when the action is called, not at construction. The two service
     * values are getIp's result with a fixed path appended. The confirm value ends in "healthId="
     * with nothing after it.
     */
    val goToScanShare: () -> Unit = {
        val intent = Intent(navController.context, LoginWithABHAAddress::class.java)
        intent.putExtra("mobileno", msd.mobileNo)
        intent.putExtra("crno", msd.crNo)
        intent.putExtra("abhaAddress", msd.ndhmHealthId)
        intent.putExtra(
            "abdmlinkConfirm",
            AppUtilityFunctions.getIp(navController.context, null)
                    + "/HISServices/service/ndhmHealthIdService/confirmLinking/v1?healthId="
        )
        intent.putExtra(
            "abhaLinkingStatus",
            AppUtilityFunctions.getIp(navController.context, null)
                    + "/HISServices/service/ndhmHealthIdService/linkingstatus"
        )
        intent.putExtra("abdmlinkHosCode", msd.hospCode)
        intent.putExtra("Fname", msd.patientDetails.fName)
        intent.putExtra("Lname", msd.patientDetails.lName)
        intent.putExtra("Address", msd.patientDetails.city)
        intent.putExtra("GenderCode", msd.patientDetails.gender)
        navController.context.startActivity(intent)
    }

    /**
     * Starts the same screen with exactly the same extras as goToScanShare.
     */
    val goToABHALink: () -> Unit = {
        val intent = Intent(navController.context, LoginWithABHAAddress::class.java)
        intent.putExtra("mobileno", msd.mobileNo)
        intent.putExtra("crno", msd.crNo)
        intent.putExtra("abhaAddress", msd.ndhmHealthId)
        intent.putExtra(
            "abdmlinkConfirm",
            AppUtilityFunctions.getIp(navController.context, null)
                    + "/HISServices/service/ndhmHealthIdService/confirmLinking/v1?healthId="
        )
        intent.putExtra(
            "abhaLinkingStatus",
            AppUtilityFunctions.getIp(navController.context, null)
                    + "/HISServices/service/ndhmHealthIdService/linkingstatus"
        )
        intent.putExtra("abdmlinkHosCode", msd.hospCode)
        intent.putExtra("Fname", msd.patientDetails.fName)
        intent.putExtra("Lname", msd.patientDetails.lName)
        intent.putExtra("Address", msd.patientDetails.city)
        intent.putExtra("GenderCode", msd.patientDetails.gender)
        navController.context.startActivity(intent)
    }

    /**
     * Same extras as goToABHALink, but the target is CreateAbhaActivity.
     */
    val goToABHACreate: () -> Unit = {
        val intent = Intent(navController.context, CreateAbhaActivity::class.java)
        intent.putExtra("mobileno", msd.mobileNo)
        intent.putExtra("crno", msd.crNo)
        intent.putExtra("abhaAddress", msd.ndhmHealthId)
        intent.putExtra(
            "abdmlinkConfirm",
            AppUtilityFunctions.getIp(navController.context, null)
                    + "/HISServices/service/ndhmHealthIdService/confirmLinking/v1?healthId="
        )
        intent.putExtra(
            "abhaLinkingStatus",
            AppUtilityFunctions.getIp(navController.context, null)
                    + "/HISServices/service/ndhmHealthIdService/linkingstatus"
        )
        intent.putExtra("abdmlinkHosCode", msd.hospCode)
        intent.putExtra("Fname", msd.patientDetails.fName)
        intent.putExtra("Lname", msd.patientDetails.lName)
        intent.putExtra("Address", msd.patientDetails.city)
        intent.putExtra("GenderCode", msd.patientDetails.gender)
        navController.context.startActivity(intent)
    }

    val goToRegistration: () -> Unit = {
        val intent = Intent(navController.context, RegistrationActivity::class.java)
        navController.context.startActivity(intent)
    }

    val hospitalInfo: () -> Unit = {
        val intent = Intent(navController.context, HospitalInfoActivity::class.java)
        navController.context.startActivity(intent)
    }

    /**
     * takeUnless turns both null and empty into null, so both fall back to hospName. For example,
     * latLong "" with hospName "City Hospital" routes to "City Hospital".
     */
    val navigateToHospital: () -> Unit = {
        // Only the nearby search stores a position; a hospital chosen otherwise goes by its name.
        openGoogleMapsForDirections(msd.latLong.takeUnless { it.isNullOrEmpty() } ?: msd.hospName)
    }

    val aboutUs: () -> Unit = {
        val intent = Intent(navController.context, AboutUsActivity::class.java)
        navController.context.startActivity(intent)
    }

    /**
     * logOut runs first, and its returned string becomes the toast text. The toast is shown after
     * gotoOnBoarding has started the login screen.
     */
    val logout: () -> Unit = {
        val s = msd.logOut()
        gotoOnBoarding()
        Toast.makeText(navController.context, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * The current Activity is finished, so screens for the previous patient are not left behind it
     * on the back stack.
     */
    val switchPatient: () -> Unit = {
        val context = navController.context
        context.startActivity(Intent(context, SelectCrActivity::class.java))
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Same pattern as switchPatient, but it opens hospital selection.
     */
    val switchHospital: () -> Unit = {
        val context = navController.context
        context.startActivity(Intent(context, HospitalSelectionActivity::class.java))
        if (context is Activity) {
            context.finish()
        }
    }

    val goToOPDLite: () -> Unit = {
        val intent = Intent(navController.context, DoctorDeskActivity::class.java)
        navController.context.startActivity(intent)
    }

    val goToStaffDashboard: () -> Unit = {
        val intent = Intent(navController.context, DashboardActivity::class.java)
        navController.context.startActivity(intent)
    }

    val goToQrCode: () -> Unit = {
        val intent = Intent(navController.context, DoctorDeskActivity::class.java)
        navController.context.startActivity(intent)
    }

    /**
     * Resolving before starting means a missing app leads to a toast and a fallback, rather than
     * an exception from startActivity.
     */
    private fun openGoogleMapsForDirections(destination: String) {
        // The destination is inserted as-is; for example "12.97,77.59" gives
        // "google.navigation:q=12.97,77.59".
        val gmmIntentUri = Uri.parse("google.navigation:q=$destination")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps") // Ensures the Google Maps app is used

        // With the package set, this is null unless the Google Maps app has an activity for the
        // URI.
        if (mapIntent.resolveActivity(navController.context.packageManager) != null) {
            navController.context.startActivity(mapIntent)
        } else {
            // Google Maps is not installed: fall back to a web browser
            Toast.makeText(
                navController.context,
                "Google Maps is not installed. Navigating to web browser",
                Toast.LENGTH_SHORT
            ).show()
            // Passes the same google.navigation URI on, now without a package restriction, so any
            // app that handles it may open it.
            openMapsWithWebBrowser(gmmIntentUri)
        }
    }

    /**
     * Last step of the fallback chain: it starts the first handler that resolves, and otherwise
     * shows only a toast.
     */
    private fun openMapsWithWebBrowser(mapUri: Uri) {
        val webIntent = Intent(Intent.ACTION_VIEW, mapUri)
        if (webIntent.resolveActivity(navController.context.packageManager) != null) {
            navController.context.startActivity(webIntent)
        } else {
            Toast.makeText(
                navController.context,
                "No web browser available.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The first call sets hospConfirm and builds a LocationService from the context and callback,
     * without calling checkCurrentLocation here. Later calls set hospConfirm and call
     * checkCurrentLocation only when isChecking is false. A call made while isChecking is true
     * changes nothing.
     */
    fun getNearByHospital(context: Context, main: NearByHospitalCallBack) {
        if (location == null) {
            msd.hospConfirm = true
            location = LocationService(context, main)
        } else if (location != null) {
            if (!location!!.isChecking) {
                msd.hospConfirm = true
                location!!.checkCurrentLocation()
            }
        }
    }
}
