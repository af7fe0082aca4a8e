/*
 * Hosts the patient-facing Compose navigation graph and, on launch, prepares what that graph
 * depends on. onCreate reads stored login state, starts a Remote Config check that decides through
 * updateRequired whether the Update screen must replace the Dashboard, asks for fine location,
 * builds an overlay spinner and sets the Compose content. When both a mobile number and a hospital
 * URL are stored, it refreshes the auth token, posts an encrypted lookup for every patient record
 * tied to that number, turns the records into RegisteredPatientDetails and copies the one whose CR
 * number matches the stored one into ManagingSharedData. The spinner must exist before any lookup
 * starts because the lookup shows and hides it, and navController stays null until composition
 * runs.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.lanrano.statewidegenericandroid.R
import com.lanrano.statewidegenericandroid.SplashScreen
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.MainActions
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.NavGraph
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.theme.PatientServicesAppUITheme
import com.lanrano.statewidegenericandroid.PatientCentric.location.NearByHospitalCallBack
import com.lanrano.statewidegenericandroid.PatientCentric.model.RegisteredPatientDetails
import com.example.aiims_rx_creation.util.AppUtilityFunctions
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.example.aiims_rx_creation.util.MySingleton
import com.lanrano.statewidegenericandroid.util.TokenCallback
import com.example.aiims_rx_creation.util.AESUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : ComponentActivity(), NearByHospitalCallBack{

    /**
     * Assigned inside setContent, so every navigation call here checks it for null and does
     * nothing before the first composition.
     */
    private var navController: NavHostController? = null
    /**
     * Written both synchronously and from the Remote Config listener in firebaseRemoteConfig, and
     * read by onResume and NavGraph to choose the Update screen over the Dashboard.
     */
    var updateRequired = false
    /**
     * Computed once in onCreate and not refreshed afterwards, even when handlePatientLogin later
     * stores the "patientlogin" module.
     */
    var alreadyLogin = false
    /**
     * Request code sent with the location permission request; results come back tagged with it.
     */
    private val PERMISSION_ACCESS_FINE_LOCATION = 0
    lateinit var msd: ManagingSharedData
    /**
     * Holds the transparent wrapper layout rather than the ProgressBar itself, so one visibility
     * change hides or shows the black card and the spinner together.
     */
    private lateinit var progressBar: View


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Turns night mode off as the app's default, so screens use light resources whatever the
        // system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        msd= ManagingSharedData(this)
        // Only an exact "patientlogin" value counts as logged in; any other stored module leaves
        // this false.
        alreadyLogin= msd.whichModuleToLogin.equals("patientlogin")

        //.. firebase remote config ..////
        firebaseRemoteConfig()

        //.. Location Permission check ..//
        requestLocationPermission(this)

        // Must run before getPatientDetailsAuth, because the lateinit progressBar it assigns is
        // used by the lookup.
        createCustomProgressBar()

        setContent {
            navController = rememberNavController()
            val packageName = this.packageName
            PatientCentricAppUIMain(packageName)
        }

        val rootView = findViewById<ViewGroup>(android.R.id.content)
        rootView.addView(progressBar)

        // Both checks must pass before a lookup starts; with an empty number or hospital URL, no
        // network call is made and the stored patient data is left as it is.
        if (msd.mobileNo != null && msd.mobileNo.isNotEmpty()){
            if (msd.hospUrl != null && msd.hospUrl.isNotEmpty()){
                getPatientDetailsAuth()
            }
        }

    }


    private fun createCustomProgressBar() {
        // A RelativeLayout is used so the card can be centred with CENTER_IN_PARENT, while its own
        // FrameLayout params centre it in the content frame.
        val frameLayout = RelativeLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            setBackgroundColor(Color.TRANSPARENT) // Transparent background
        }

        val cardView = CardView(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dpToPx(80), dpToPx(80)).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            radius = dpToPx(10).toFloat()
            setCardBackgroundColor(Color.BLACK) // Black background
        }

        // This local shadows the field; the field later receives the whole wrapper, not this
        // spinner.
        val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleLarge).apply {
            layoutParams = FrameLayout.LayoutParams(
                dpToPx(45), dpToPx(45)
            ).apply {
                gravity = Gravity.CENTER
            }
            isIndeterminate = true
            indeterminateTintList = ColorStateList.valueOf(Color.WHITE) // Set progress spinner color to white
        }

        cardView.addView(progressBar)
        frameLayout.addView(cardView)

        this.progressBar = frameLayout
        this.progressBar.visibility = View.GONE  // Hide initially
        // Added at GONE so the overlay sits above the Compose content without covering it until a
        // lookup makes it visible.
        addContentView(this.progressBar, this.progressBar.layoutParams)
    }

    // Helper function to convert dp to px
    private fun dpToPx(dp: Int): Int {
        // Truncates toward zero; at a density of 2.0, 80 dp becomes 160 px and 45 dp becomes 90
        // px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    @Composable
    fun PatientCentricAppUIMain(packageName: String) {
        // Renders nothing while navController is null, but onCreate assigns it just before calling
        // this inside setContent.
        navController?.let { navController ->
            PatientServicesAppUITheme() {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    val extras = intent.extras
                    // When the launching intent carries any extras, NavGraph gets true in the
                    // position where the other branch passes alreadyLogin, so those launches are
                    // treated as logged in. askForRegistration is set to true on both paths.
                    if (extras != null) {
                        msd.askForRegistration = true
                        NavGraph(
                            navController = navController,
                            true,
                            updateRequired,
                            packageName,
                            this,
                            this
                        )
                    } else {
                        msd.askForRegistration = true
                        NavGraph(
                            navController,alreadyLogin,updateRequired,packageName, this,this)
                        }
                    }
                }
            }
    }

    /**
     * Shown when a lookup fails or returns no records. Cancelling is disabled, so the user has to
     * choose between switching patient and logging out.
     */
    private fun showUserNotFoundDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_user_not_found_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val title = dialog.findViewById<TextView>(R.id.dialogTitle)
        val message = dialog.findViewById<TextView>(R.id.dialogMessage)
        val buttonSelectAnother = dialog.findViewById<Button>(R.id.btnSelectAnother)
        val buttonLogout = dialog.findViewById<Button>(R.id.btnLogout)

        title.text = "No User Found"
        message.text = "The selected patient could not be found. Please choose another user to continue."

        buttonSelectAnother.setOnClickListener {
            // A fresh MainActions is built from the current controller on each tap; if the
            // controller is null, no navigation happens but the dialog still closes.
            val actions = navController?.let { MainActions(it, packageName) }
            actions?.switchPatient?.invoke()
            dialog.dismiss()
        }

        buttonLogout.setOnClickListener {
            val actions = navController?.let { MainActions(it, packageName) }
            actions?.logout?.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Returns true only when fine location is already granted. Otherwise it returns false straight
     * away and the grant result arrives later with request code 0.
     */
    private fun requestLocationPermission(activity: Activity): Boolean {
        if (ContextCompat.checkSelfPermission(
                activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // When the system says a rationale is due, the request is deferred until the user taps
            // ENABLE on the Snackbar; if the Snackbar times out, no request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                Snackbar.make(
                    activity.findViewById(android.R.id.content), "Grant Location Permission", Snackbar.LENGTH_LONG)
                    .setAction("ENABLE"
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                android.Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            PERMISSION_ACCESS_FINE_LOCATION
                        )
                    }.show()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    PERMISSION_ACCESS_FINE_LOCATION
                )
            }
            return false
        } else {
            return true
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseRemoteConfig()
        // updateRequired here reflects the synchronous comparison just made in
        // firebaseRemoteConfig, which used the config already active before this fetch.
        val startDestination = when(updateRequired){
            true -> com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.Screen.Update.route
            else -> com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.Screen.Dashboard.route
        }
        // Pops the current top entry before navigating, so the Update or Dashboard screen replaces
        // it rather than stacking on top.
        navController?.let { navController ->
            navController.popBackStack()
            navController.navigate(startDestination)
        }
    }

    /**
     * The Boolean argument is not read; only the stored hospConfirm flag decides whether onResume
     * runs again to refetch config and re-navigate.
     */
    override fun hospitalResultReceived(hospitalDetails: Boolean?) {
        val hospStatus = msd.hospConfirm
        if (hospStatus){
            onResume()
        }
    }

    override fun displayGPSSettingsDialog() {
    }

    //.. Firebase Remote Config Implementation ..//
    private fun firebaseRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A zero interval makes every call go to the server instead of a cached result, and
            // this runs on each onCreate and onResume.
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this
            ) { task ->
                if (task.isSuccessful) {
                    // Only written on success, so a failed fetch leaves whatever value was stored
                    // before.
                    msd.remoteConfigFatched = task.isSuccessful
                    val updated = task.result
                    Log.d(TAG, "Config params updated: $updated")
                    val installedVersion = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionName
                    // A positive result from compareVersions means the remote minimum version is
                    // above the installed versionName.
                    updateRequired = SplashScreen.compareVersions(remoteConfig[UPDATE_ALERT_KEY].asString(), installedVersion) > 0
                    if (updateRequired) {
                        // The listener can complete after onResume has already navigated, so it
                        // replaces the top entry with Update on its own.
                        navController?.let {
                            it.popBackStack()
                            it.navigate(com.lanrano.statewidegenericandroid.PatientCentric.kotlin.navigation.Screen.Update.route)
                        }
                    }
                } else {
                    Log.d(TAG, "Fetch failed")
                }
            }

        // fetchAndActivate completes asynchronously, so this reads the config that was active
        // before the fetch started. The listener above recomputes it once the fetch completes.
        val updateAlert = remoteConfig[UPDATE_ALERT_KEY].asString()
        val pInfo: PackageInfo =
            this.getPackageManager().getPackageInfo(this.getPackageName(), 1)
        val versionName: String = pInfo.versionName
        // Compared part by part: a remote value of 2.5 against versionName "2.4" sets
        // updateRequired, and "2.10" is above "2.9".
        updateRequired = (SplashScreen.compareVersions(updateAlert, versionName) > 0)
    }


    /**
     * The spinner stays visible from here through the token refresh and the request, and it is
     * hidden only by a token error or by one of the response listeners.
     */
    private fun getPatientDetailsAuth(){
        val authentication = AuthenticationSingleton(this)
        progressBar.visibility = View.VISIBLE
        authentication.checkAndRefreshToken(object : TokenCallback {
            override fun onTokenReceived(token: String) {
                val userName = msd.mobileNo
                getPatientDetails(userName, token) // Proceed to API call
            }

            override fun onError(error: String) {
                progressBar.visibility = View.GONE
                Log.e("API Error", error)
            }
        })
    }
    private fun getPatientDetails(userName: String, token: String) {
        progressBar.visibility = View.VISIBLE // Show progress bar

        val tempPatientList: MutableList<RegisteredPatientDetails?> =
            ArrayList<RegisteredPatientDetails?>()

        try {
            // The request identifies the patient only by the stored mobile number; the whole JSON
            // is encrypted before it is sent.
            val jsonRequest = JSONObject().apply {
                put("mobileNo", userName)
                put("umid", "")
                put("otp", "")
            }
            // The encrypted string becomes the raw request body through getBody, while the headers
            // still declare JSON.
            val encryptedData = AESUtils.encrypt(jsonRequest.toString(), this)

            val patientDetailsUrl = AppUtilityFunctions.getIp(
                this,
                null
            ) + "/HisServicesMobileApp/patient/getPatientDetailsFromMobileNo"
            val patientDetailsRequest: StringRequest =
                object : StringRequest(
                    Method.POST, patientDetailsUrl,
                    Response.Listener { response: String? ->
                        progressBar.visibility = View.GONE

                        try {
                            val mainResponse = JSONObject(response)
                            // optString returns an empty string when "valid" is absent, so a
                            // missing flag counts the same as a value other than "1".
                            val valid = mainResponse.optString("valid") // Use optString to avoid exceptions

                            val encryptedResponse = mainResponse.optString("encryptedData")
                            // getString throws when "message" is missing, which sends control to
                            // the catch block and the not-found dialog.
                            val message = mainResponse.getString("message")

                            // For any value other than "1", only the spinner is hidden; no dialog,
                            // toast or stored data change follows.
                            if ("1" == valid) {
                                val decryptedResponse = AESUtils.decrypt(encryptedResponse, this)

                                if (decryptedResponse != null) {
                                    Log.i("PatientDetails", "Decrypted response received")

                                    val decryptedJson = JSONObject(decryptedResponse)

                                    msd.mobileNo = userName

                                    // getJSONArray throws if "patientdetails" is missing or is not
                                    // an array, and that also ends in the not-found dialog.
                                    val patientDetailsArray = decryptedJson.getJSONArray("patientdetails")

                                    // An empty array means the number has no records, so the user
                                    // gets the dialog and a short toast instead of a login.
                                    if(patientDetailsArray.length()== 0){
                                        showUserNotFoundDialog()
                                        Toast.makeText(this, "No other record found", Toast.LENGTH_SHORT).show()
                                    }else{
                                        // The list is filled first because handlePatientLogin
                                        // searches it for the stored CR number.
                                        processPatientDetails(patientDetailsArray, tempPatientList)
                                        handlePatientLogin(msd, tempPatientList)
                                    }


                                } else {
                                    throw Exception("Decryption failed")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The callback can arrive after the activity is finishing, and showing
                            // a Dialog on a window that is going away would fail, so the dialog is
                            // skipped in that case.
                            if(!isFinishing && !isDestroyed){
                                showUserNotFoundDialog()
                            }
                            progressBar.visibility = View.GONE
                        }
                    },
                    Response.ErrorListener { error: VolleyError? ->
                        progressBar.visibility = View.GONE
                        if(!isFinishing && !isDestroyed){
                            showUserNotFoundDialog()
                        }
                        // The dialog is shown before the shared exception handler runs, so
                        // network, timeout and HTTP errors all end at the same user choice.
                        AppUtilityFunctions.handleExceptions(error, this)
                    }) {

                    override fun getBodyContentType(): String {
                        return "application/json"
                    }

                    @Throws(AuthFailureError::class)
                    override fun getBody(): ByteArray {
                        return encryptedData.toByteArray(Charsets.UTF_8)
                    }

                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers: MutableMap<String, String> =
                            HashMap()
                        headers["Authorization"] = "Bearer $token"
                        headers["Content-Type"] = "application/json"
                        return headers
                    }
                }
            patientDetailsRequest.retryPolicy = DefaultRetryPolicy(
                5000,
                1,
                1.0f
            )
            // This policy replaces the one set just above and is the one in effect when the
            // request is queued.
            patientDetailsRequest.retryPolicy = AppUtilityFunctions.CustomRetryPolicy(
                5000,
                2,
                1.0f
            )
            // Volley delivers both listeners on the main thread, which is what lets them change
            // views and show dialogs directly.
            MySingleton.getInstance(this)
                .addToRequestQueue(patientDetailsRequest)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    private fun processPatientDetails(
        patientDetailsArray: JSONArray,
        patientList: MutableList<RegisteredPatientDetails?>
    ) {
        Log.d("PatientDetails", "Starting to process ${patientDetailsArray.length()} patients.")

        // Both formats use the device locale, so the month abbreviation in the output depends on
        // the language setting.
        val dateFormatInput = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateFormatOutput = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())

        for (i in 0 until patientDetailsArray.length()) {
            val obj = patientDetailsArray.getJSONObject(i)
            Log.d("PatientDetails", "Processing patient $i")

            // Each missing key becomes an empty string instead of throwing, so partial records
            // still produce a patient entry.
            val crno = obj.optString("crno", "")
            val mobileNo = obj.optString("mobileNo", "")
            val firstName = obj.optString("firstName", "")
            val lastName = obj.optString("lastName", "")
            val middleName = obj.optString("middleName", "")
            val age = obj.optString("age", "")
            val gender = obj.optString("gender", "")
            val fatherName = obj.optString("fatherName", "")
            val motherName = obj.optString("motherName", "")
            val spouseName = obj.optString("spouseName", "")
            val city = obj.optString("city", "")
            val stateId = obj.optString("stateId", "")
            val districtId = obj.optString("districtId", "")
            val email = obj.optString("email", "")
            val ndhmHealthId = obj.optString("ndhmHealthId", "")
            val ndhmPatHealthId = obj.optString("ndhmPatHealthId", "")
            val regcardExp = obj.optString("regcardExp", "").trim()

            // The middle name is joined to the first name only, with the last name passed
            // separately; first "A" and middle "B" give "A B", while an empty middle gives just
            // "A".
            val fullName = if (middleName.isEmpty()) firstName else "$firstName $middleName"

            // Process expiry date
            var formattedExpiry = ""
            if (regcardExp.isNotEmpty()) {
                try {
                    // Only the part before the first space is parsed, so a value made of a
                    // yyyy-MM-dd date and a time keeps the date and comes out in dd-MMM-yyyy form.
                    val dateStr = regcardExp.split(" ")[0]
                    val date: Date? = dateFormatInput.parse(dateStr)
                    date?.let {
                        formattedExpiry = dateFormatOutput.format(it)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Log.e("PatientDetails", "Error parsing regcardExp: $regcardExp")
                }
            }

            Log.d("PatientDetails", "Formatted Expiry: $formattedExpiry")

            val patient = RegisteredPatientDetails(
                crno, mobileNo, fullName,lastName, age, gender, fatherName, motherName, spouseName,
                city, stateId, districtId, email, ndhmHealthId, ndhmPatHealthId, formattedExpiry,
            )

            patientList.add(patient)
            Log.d("PatientDetails", "Patient $i added to list.")
        }

        Log.d("PatientDetails", "Completed processing all patients.")
    }


    private fun handlePatientLogin(
        msd: ManagingSharedData,
        patientList: MutableList<RegisteredPatientDetails?>
    ) {
        Log.d("handlePatientLogin", "Setting login module to 'patientlogin' and isMultiCr to '1'")

        // These two values are stored before the search, so they are set even when no record
        // matches.
        msd.whichModuleToLogin = "patientlogin"
        msd.isMultiCr = "1"

        val patientPinNo = msd.crNo
        Log.d("handlePatientLogin", "Searching for patient in list of ${patientList.size} patients")

        // Takes the first record whose crno equals the stored crNo; a null stored crNo matches
        // nothing, because every parsed crno is at least an empty string.
        val patient = patientList.find { it?.crno == patientPinNo }
        if (patient != null) {

            // The full record is stored first, then the individual fields are written, with the
            // patient name run through capitalizeString.
            msd.setPatientDetails(patient)
            msd.patName = AppUtilityFunctions.capitalizeString(patient.fullName)
             msd.crNo = patient.crno

            msd.ndhmHealthId = patient.ndhmhealthid
            msd.regcardExp = patient.regcardExp


            Log.d("handlePatientLogin", "Set patName")
            Log.d("handlePatientLogin", "Set crNo")
            Log.d("handlePatientLogin", "Set ndhmHealthId")
            Log.d("handlePatientLogin", "Set regcardExp")
        } else {
            Log.i("Patient Filter", "No patient found with the selected PIN No")
            // On no match, the stored patient data is left unchanged and only this toast reports
            // the missing CR number.
            Toast.makeText(this, "Patient not found with PIN No: $patientPinNo", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * Name of the Remote Config parameter whose string value is compared against the installed
         * versionName.
         */
        private const val UPDATE_ALERT_KEY = "Android_Version"
    }

}
