/*
 * Runs a one-shot nearby-hospital lookup. checkCurrentLocation first checks that a location
 * provider is on, then reads a cached fix and hands its coordinates to getNearByHospital. That
 * method posts them through the shared Volley queue, and its listeners write the first result into
 * ManagingSharedData and report through the callback. isChecking is true only from the moment the
 * request is sent until either listener runs.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Log
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.example.aiims_rx_creation.util.AppUtilityFunctions
import com.example.aiims_rx_creation.util.MySingleton
import com.lanrano.statewidegenericandroid.util.ManagingSharedData
import com.lanrano.statewidegenericandroid.util.ServiceUrl
import org.json.JSONArray

/**
 * Finds the hospital nearest to the device: takes the last known location, asks
 * ServiceUrl.getNearByHospital (POST latitude, longitude; answer: array of hospCode, hospName,
 * hospAddr, latLong, nearest first) and stores the first as the chosen hospital. The search starts
 * when the service is made; checkCurrentLocation runs it again.
 */
class LocationService(private val context: Context, private val callBack: NearByHospitalCallBack) {
    var isChecking = false
        private set
    private val msd = ManagingSharedData(context)

    /**
     * The constructor starts the lookup, so the callback may be called before the constructor
     * returns and must be ready for that.
     */
    init {
        checkCurrentLocation()
    }

    fun checkCurrentLocation() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // When both the GPS and network providers are off, only the GPS settings dialog is
        // requested; hospitalResultReceived is not called on this path.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            callBack.displayGPSSettingsDialog()
            return
        }
        // The GPS fix is preferred, with the network fix as the fallback. A missing location
        // permission throws SecurityException, which is treated like having no fix and reported as
        // false.
        val location: Location? = try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        if (location == null) {
            callBack.hospitalResultReceived(false)
            return
        }
        isChecking = true
        getNearByHospital(location.latitude, location.longitude)
    }

    private fun getNearByHospital(latitude: Double, longitude: Double) {
        val request = object : StringRequest(
            Method.POST,
            AppUtilityFunctions.getIp(context, null) + ServiceUrl.getNearByHospital,
            Response.Listener { response ->
                isChecking = false
                // Any parse failure lands in the catch and reports false, including a first entry
                // without hospCode or hospName. latLong and hospAddr are read with optString, so
                // leaving them out does not fail.
                try {
                    val hospitals = JSONArray(response)
                    if (hospitals.length() > 0) {
                        val nearest = hospitals.getJSONObject(0)
                        msd.saveHospDetails(
                            nearest.getString("hospCode"),
                            nearest.getString("hospName"),
                            nearest.optString("latLong"),
                            nearest.optString("hospAddr")
                        )
                        msd.hospSelectedType = "Nearby Hospital"
                    }
                    // An empty array saves nothing and reports false.
                    callBack.hospitalResultReceived(hospitals.length() > 0)
                } catch (e: Exception) {
                    Log.e("LocationService", "Bad nearby hospital response", e)
                    callBack.hospitalResultReceived(false)
                }
            },
            Response.ErrorListener { error ->
                isChecking = false
                AppUtilityFunctions.handleExceptions(error, context)
                callBack.hospitalResultReceived(false)
            }) {
            override fun getParams(): Map<String, String> =
                mapOf("latitude" to latitude.toString(), "longitude" to longitude.toString())
        }
        MySingleton.getInstance(context).addToRequestQueue(request)
    }
}
